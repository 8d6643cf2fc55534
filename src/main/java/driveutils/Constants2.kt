/*
 * Maps MIME types to drawable icons and tells Drive's own Google-format files apart from folders.
 * Callers look up the icon map by a file's type and fall back on a miss. isGoogleDoc checks for
 * the Google apps prefix and then excludes the folder type.
 */
package driveutils

import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.google.api.services.drive.model.File

/**
 * File-type icons by MIME type, and which Drive files are Google Docs (they have no content of
 * their own and are read by exporting them).
 */
object Constants2 {

    /**
     * Every Google apps MIME type starts with this prefix, including folders; isGoogleDoc matches
     * against it.
     */
    private const val GOOGLE_APPS = "application/vnd.google-apps."
    /**
     * This is also a key of the icon map. isGoogleDoc needs it to leave folders out, because the
     * folder type also starts with the prefix.
     */
    private const val FOLDER = "application/vnd.google-apps.folder"

    /**
     * A new map each call; MIME types missing from it use the generic file icon.
     */
    @JvmStatic
    fun createMimeTypeIcons(): HashMap<String?, Int> = hashMapOf(
        FOLDER to R.drawable.ic_directory_normal,
        "application/pdf" to R.drawable.ic_file_pdf,
        "application/msword" to R.drawable.ic_file_docs,
        "application/vnd.openxmlformats-officedocument.wordprocessingml.document" to R.drawable.ic_file_docs,
        "application/vnd.google-apps.document" to R.drawable.ic_file_docs,
        "application/vnd.ms-excel" to R.drawable.ic_file_excel,
        "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet" to R.drawable.ic_file_excel,
        "application/vnd.google-apps.spreadsheet" to R.drawable.ic_file_excel,
        "application/vnd.ms-powerpoint" to R.drawable.ic_file_ppt,
        "application/vnd.openxmlformats-officedocument.presentationml.presentation" to R.drawable.ic_file_ppt,
        "application/vnd.google-apps.presentation" to R.drawable.ic_file_ppt,
        "text/plain" to R.drawable.ic_file_txt,
        "text/xml" to R.drawable.ic_file_xml,
        "application/xml" to R.drawable.ic_file_xml,
        "image/jpeg" to R.drawable.ic_pictures,
        "image/png" to R.drawable.ic_pictures,
        "image/gif" to R.drawable.ic_pictures,
        "image/webp" to R.drawable.ic_pictures,
        "video/mp4" to R.drawable.ic_videos,
        "video/x-matroska" to R.drawable.ic_videos,
        "video/3gpp" to R.drawable.ic_videos,
        "audio/mpeg" to R.drawable.ic_audios,
        "audio/mp4" to R.drawable.ic_audios,
        "audio/x-wav" to R.drawable.ic_audios,
        "audio/ogg" to R.drawable.ic_audios
    )

    /**
     * Google Docs, Sheets, Slides and the like; folders are not documents.
     */
    @JvmStatic
    fun isGoogleDoc(file: File): Boolean {
        // A null MIME type counts as not a document.
        val mimeType = file.mimeType ?: return false
        // For example, application/vnd.google-apps.spreadsheet gives true, the folder type gives
        // false, and application/pdf gives false because it lacks the prefix.
        return mimeType.startsWith(GOOGLE_APPS) && mimeType != FOLDER
    }
}
