/*
 * Supplies the More screen's tile list.
 */
package more

import android.content.Context
import androidx.lifecycle.ViewModel
import app.model2.Folder
import com.file.manager.file.organizer.file.explorer.manage.files.R

/**
 * The tiles of the More screen. Names are the localized labels MoreFragment matches on; a null
 * entry is an empty row that spans the grid and separates the working tiles from the ones still
 * to come.
 */
class MoreViewModel : ViewModel() {

    /**
     * Builds a new list on each call, with labels read from the given context, so they follow the
     * current locale. Entries 0 to 9 are the working tiles, such as images and trash. Index 10 is
     * null and acts as the spanning separator. Indices 11 to 14 are the tiles still to come, 15
     * entries in all. A caller must handle the null entry, since the list type allows it.
     */
    fun getFolders(context: Context): ArrayList<Folder?> = arrayListOf(
        Folder(context.getString(R.string.images), R.drawable.ic_images),
        Folder(context.getString(R.string.videos), R.drawable.ic_videos),
        Folder(context.getString(R.string.audio), R.drawable.ic_audios),
        Folder(context.getString(R.string.documents), R.drawable.ic_documents),
        Folder(context.getString(R.string.downloads), R.drawable.ic_downloads),
        Folder(context.getString(R.string.apps), R.drawable.ic_apps),
        Folder(context.getString(R.string.archives), R.drawable.ic_archives),
        Folder(context.getString(R.string.favorite), R.drawable.ic_favorite),
        Folder(context.getString(R.string.trash), R.drawable.ic_trash),
        Folder(context.getString(R.string.safe_folder), R.drawable.ic_safe_folder),
        null,
        Folder(context.getString(R.string.quick_access), R.drawable.ic_quick_access),
        Folder(context.getString(R.string.clean_junk), R.drawable.ic_clean_junk),
        Folder(context.getString(R.string.cloud_storage), R.drawable.ic_cloud_storage),
        Folder(context.getString(R.string.file_transfer), R.drawable.ic_file_transfer),
    )
}
