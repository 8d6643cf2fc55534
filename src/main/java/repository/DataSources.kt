package repository

import app.model2.App
import app.model2.Audio
import app.model2.DateGroupedItems
import app.model2.MediaFileItem
import com.file.manager.file.organizer.file.explorer.manage.files.data.repository.StorageInfo
import kotlinx.coroutines.flow.Flow
import java.io.File

/** The files of the device, by kind, read from the media store. */
interface FileUseCase {
    fun searchFiles(): Flow<ArrayList<MediaFileItem>>

    fun getAllFiles(): Flow<ArrayList<MediaFileItem>> = searchFiles()

    fun getAudios(): Flow<ArrayList<Audio>>

    fun getArchives(): Flow<ArrayList<MediaFileItem>>

    fun getDocuments(): Flow<ArrayList<MediaFileItem>>

    suspend fun picturesListGroupedByDate(): List<DateGroupedItems>

    fun getApk(): Flow<ArrayList<MediaFileItem>>

    fun getFilesFromFolder(path: File): Flow<ArrayList<MediaFileItem>>

    suspend fun getVideosListGroupedByDate(): List<DateGroupedItems>
}

/** The apps installed on the device. */
interface AppDataSource {
    fun getInstalledApp(): Flow<List<App>>
}

/** The favorite files, kept by path. */
interface LocalDataSource {
    suspend fun addOrRemoveFavorite(favoritesList: List<String>)

    suspend fun getFavoritePaths(): List<String>

    suspend fun removeFavorites(files: List<String>)
}

/** Used and free space of the storage volumes, with the share each kind of file takes. */
interface DropboxUseCase {
    fun collectStorageStats(
        result: (List<StorageInfo>) -> Unit,
        externalStorage: (List<StorageInfo>) -> Unit
    )
}
