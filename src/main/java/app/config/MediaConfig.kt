/*
 * Holds the media constants the category screens share: dotted extension lists per file kind, MIME
 * type lists turned into MediaStore selections, the audio projection, the languages and the file
 * icon map. Its version checks gate storage and receiver behaviour on API level. A few helpers
 * list storage roots, sort listings, choose a thread and create the thumbnail folder. Properties
 * initialize top to bottom when the object is first used, so a query built from a list must stay
 * declared below that list.
 */
package app.config

import android.content.Context
import android.os.Build
import android.os.Looper
import android.provider.MediaStore
import app.model2.AppLanguage
import app.model2.MediaFileItem
import com.file.manager.file.organizer.file.explorer.manage.files.AppClass
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.config
import java.io.File

/**
 * The app's media constants (file kinds by extension and MIME type, the MediaStore selections of
 * the category screens, the languages) and its Android version checks.
 */
object MediaConfig {

    /** Preference key of the chosen language's index into [languages]. */
    const val LANGUAGE_KEY = "selected_language"
    /**
     * The same string as LANGUAGE_KEY, exposed as a plain field for Java callers.
     */
    @JvmField
    val languageKey = LANGUAGE_KEY

    // Extensions with their dot, for path.endsWith(ext, ignoreCase = true).
    private val IMAGE_EXTENSIONS = arrayOf(".jpg", ".jpeg", ".png", ".gif", ".bmp", ".webp", ".heic", ".heif", ".svg")
    private val VIDEO_EXTENSIONS = arrayOf(".mp4", ".mkv", ".webm", ".avi", ".3gp", ".mov", ".m4v", ".flv", ".wmv", ".ts", ".mpeg", ".mpg")
    private val AUDIO_EXTENSIONS = arrayOf(".mp3", ".wav", ".m4a", ".aac", ".ogg", ".oga", ".flac", ".amr", ".opus", ".wma", ".mid", ".midi")
    private val ARCHIVE_EXTENSIONS = arrayOf(".zip", ".rar", ".7z", ".tar", ".gz", ".tgz", ".bz2", ".xz", ".jar")
    private val DOCUMENT_EXTENSIONS = arrayOf(".pdf", ".doc", ".docx", ".xls", ".xlsx", ".ppt", ".pptx", ".txt", ".rtf", ".odt", ".ods", ".odp", ".csv", ".xml", ".html", ".htm", ".json", ".epub")
    /**
     * .epub is also in DOCUMENT_EXTENSIONS, so an epub file matches both lists.
     */
    private val EPUB_EXTENSIONS = arrayOf(".epub")

    /**
     * Each getter returns a fresh copy, so a caller that edits its array leaves the shared list,
     * and every other caller's result, unchanged.
     */
    @JvmStatic fun imageExtensions(): Array<String> = IMAGE_EXTENSIONS.copyOf()
    @JvmStatic fun videoExtensions(): Array<String> = VIDEO_EXTENSIONS.copyOf()
    @JvmStatic fun audioExtensions(): Array<String> = AUDIO_EXTENSIONS.copyOf()
    @JvmStatic fun archiveExtensions(): Array<String> = ARCHIVE_EXTENSIONS.copyOf()
    @JvmStatic fun documentExtensions(): Array<String> = DOCUMENT_EXTENSIONS.copyOf()
    @JvmStatic fun epubExtensions(): Array<String> = EPUB_EXTENSIONS.copyOf()

    /**
     * documentQuery compares these exactly, so only files stored under one of these spellings are
     * listed; XML appears as both text/xml and application/xml.
     */
    @JvmField
    val documentMimeTypes: List<String> = listOf(
        "application/pdf",
        "application/msword",
        "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
        "application/vnd.ms-excel",
        "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
        "application/vnd.ms-powerpoint",
        "application/vnd.openxmlformats-officedocument.presentationml.presentation",
        "application/vnd.oasis.opendocument.text",
        "application/vnd.oasis.opendocument.spreadsheet",
        "application/vnd.oasis.opendocument.presentation",
        "application/rtf",
        "application/epub+zip",
        "text/plain",
        "text/csv",
        "text/html",
        "text/xml",
        "application/xml",
        "application/json",
    )

    /**
     * Several formats are listed under two spellings, such as audio/wav and audio/x-wav, so a
     * check by exact type accepts either stored value.
     */
    @JvmField
    val audioMimeTypes: List<String> = listOf(
        "audio/mpeg", "audio/mp3", "audio/x-wav", "audio/wav", "audio/mp4", "audio/aac", "audio/x-aac",
        "audio/ogg", "audio/flac", "audio/x-flac", "audio/amr", "audio/opus", "audio/x-ms-wma", "audio/midi",
    )

    @JvmField
    val archiveMimeTypes: List<String> = listOf(
        "application/zip", "application/x-zip-compressed", "application/x-rar-compressed", "application/vnd.rar",
        "application/x-7z-compressed", "application/x-tar", "application/gzip", "application/x-gzip",
        "application/x-bzip2", "application/x-xz", "application/java-archive",
    )

    /**
     * The package archive type, used only to build apkQuery.
     */
    private const val APK_MIME_TYPE = "application/vnd.android.package-archive"

    /** The MIME types the trash and safe folder sort files into: images, videos, audio, documents. */
    @JvmField
    val mediaTypes: List<String> = listOf("image/", "video/", "audio/", "application/", "text/")

    /** Selection and its arguments for the documents screen (by MIME type). */
    @JvmField
    val documentQuery: Pair<String, Array<String>> = mimeSelection(documentMimeTypes)

    /** Selection and its arguments for the archives screen (by MIME type). */
    @JvmField
    val archiveQuery: Pair<String, Array<String>> = mimeSelection(archiveMimeTypes)

    /** Selection and its arguments for the APK list. */
    @JvmField
    val apkQuery: Pair<String, Array<String>> = mimeSelection(listOf(APK_MIME_TYPE))

    /**
     * Builds one placeholder per type, joined by OR and wrapped in parentheses so it can be
     * combined with other conditions. For example, two types give "(mime_type = ? OR mime_type =
     * ?)" with the two types as arguments in the same order. An empty list would give "()" with no
     * arguments, so it must be given at least one type.
     */
    private fun mimeSelection(types: List<String>): Pair<String, Array<String>> =
        types.joinToString(" OR ", "(", ")") { "${MediaStore.Files.FileColumns.MIME_TYPE} = ?" } to
            types.toTypedArray()

    /** The columns the audio list reads from MediaStore.Audio.Media. */
    @JvmField
    val audioProjection: List<String> = listOf(
        MediaStore.Audio.Media._ID,
        MediaStore.Audio.Media.DISPLAY_NAME,
        MediaStore.Audio.Media.DATA,
        MediaStore.Audio.Media.DATE_MODIFIED,
        MediaStore.Audio.Media.SIZE,
        MediaStore.Audio.Media.ALBUM_ID,
        MediaStore.Audio.Media.ALBUM,
        MediaStore.Audio.Media.ARTIST_ID,
        MediaStore.Audio.Media.ARTIST,
        MediaStore.Audio.Media.ALBUM_ARTIST,
        MediaStore.Audio.Media.TRACK,
        MediaStore.Audio.Media.YEAR,
        MediaStore.Audio.Media.DURATION,
    )

    /** The app's languages; the flag drawable is 0 where none is shown. */
    @JvmField
    val languages: List<AppLanguage> = listOf(
        AppLanguage(0, "en", "English", "English"),
        AppLanguage(0, "es", "Spanish", "Español"),
        AppLanguage(0, "fr", "French", "Français"),
        AppLanguage(0, "de", "German", "Deutsch"),
    )
    /**
     * The same list instance as languages, not a copy, so an index saved under LANGUAGE_KEY points
     * into either.
     */
    @JvmField
    val LANGUAGES: List<AppLanguage> = languages

    /** MediaStore has the bucket (folder) name column for files from Android 10. */
    @JvmStatic fun hasBucketColumn(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

    /**
     * From Android 11 the app reaches every file through the all-files permission, so SD card
     * files are written directly rather than through the storage access framework.
     */
    @JvmStatic fun isScopedStorage(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
    /**
     * These three give the same answer as isScopedStorage: true from Android 11 (API 30) on.
     */
    @JvmStatic fun isSafeTrash(): Boolean = isScopedStorage()
    @JvmStatic fun isLegacyStorage(): Boolean = isScopedStorage()
    @JvmStatic fun usesDocumentTree(): Boolean = isScopedStorage()
    /**
     * Same threshold as isScopedStorage, checked directly.
     */
    @JvmStatic fun isAndroidROrAbove(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
    /** The all-files access screen replaces the storage permission from Android 11. */
    @JvmStatic fun isManageStorageRequired(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
    /**
     * TIRAMISU is Android 13, API 33.
     */
    @JvmStatic fun isAtLeastTiramisu(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
    /** Receivers registered at run time state whether they are exported from Android 13. */
    @JvmStatic fun supportsReceiverFlags(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU

    /** Runs [action] off the main thread: on a new thread when called on the main thread, else in place. */
    @JvmStatic
    fun runInBackground(action: () -> Unit) {
        // Only the main thread's looper equals the main looper. A background thread, even one
        // without a looper, runs action in place and blocks until it finishes. Each main-thread
        // call starts its own new thread, not a pooled one.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Thread { action() }.start()
        } else {
            action()
        }
    }

    /** Orders a loaded folder listing: folders first, then by name (FileDirItem's order). */
    @JvmStatic
    fun processItems(items: ArrayList<MediaFileItem>): ArrayList<MediaFileItem> {
        // Sorts in place by MediaFileItem's natural order and returns the same list, so the
        // caller's list is reordered too.
        items.sort()
        return items
    }

    /** The roots of the storages files can be restored to: internal storage, then the SD card if any. */
    @JvmStatic
    fun getPaths(): ArrayList<String> {
        val paths = arrayListOf<String>()
        // Before the application instance exists, the list comes back empty.
        val context = AppClass.instance ?: return paths
        paths.add(context.config.internalStoragePath)
        val sdCard = context.config.sdCardPath
        // An empty sdCardPath means no SD card, so the list then holds only internal storage.
        if (sdCard.isNotEmpty()) paths.add(sdCard)
        return paths
    }

    /** The icon of each file extension (lower case, without the dot) that has its own icon. */
    @JvmStatic
    fun loadIconMap(context: Context): HashMap<String, Int> = hashMapOf(
        "pdf" to R.drawable.ic_file_pdf,
        "doc" to R.drawable.ic_file_docs,
        "docx" to R.drawable.ic_file_docs,
        "odt" to R.drawable.ic_file_docs,
        "rtf" to R.drawable.ic_file_docs,
        "xls" to R.drawable.ic_file_excel,
        "xlsx" to R.drawable.ic_file_excel,
        "ods" to R.drawable.ic_file_excel,
        "csv" to R.drawable.ic_file_excel,
        "ppt" to R.drawable.ic_file_ppt,
        "pptx" to R.drawable.ic_file_ppt,
        "odp" to R.drawable.ic_file_ppt,
        "txt" to R.drawable.ic_file_txt,
        "log" to R.drawable.ic_file_txt,
        "xml" to R.drawable.ic_file_xml,
        "html" to R.drawable.ic_file_xml,
        "htm" to R.drawable.ic_file_xml,
        "json" to R.drawable.ic_file_xml,
        "mp3" to R.drawable.ic_audios,
        "wav" to R.drawable.ic_audios,
        "m4a" to R.drawable.ic_audios,
        "ogg" to R.drawable.ic_audios,
        "flac" to R.drawable.ic_audios,
        "aac" to R.drawable.ic_audios,
        "zip" to R.drawable.ic_file_generic,
    )

    /** The folder where the app keeps its file thumbnails (created when missing). */
    @JvmStatic
    fun loadCache(context: Context): File {
        // Lies inside the app's cache directory, which the system may clear; each call recreates
        // the folder if it is gone.
        val dir = File(context.cacheDir, "thumbnails")
        if (!dir.exists()) dir.mkdirs()
        return dir
    }
}
