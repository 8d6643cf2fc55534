package app.worker

import android.content.ContentResolver
import android.content.ContentValues
import android.net.Uri
import com.file.manager.file.organizer.file.explorer.manage.files.photoEditor.photoViewer.editor.FileSaveHelper

// The photo editor's save steps under the names TaskRunnable (SAVE_FILE) calls them by.

/** The images collection a new picture goes to; values get the pending flag where it applies. */
fun FileSaveHelper.Companion.buildCollectionUri(values: ContentValues): Uri = getMediaContentUri(values)

/** Inserts the row for fileName into collectionUri and returns its uri. */
fun FileSaveHelper.createFileUri(fileName: String, values: ContentValues, collectionUri: Uri): Uri =
    insertImageUri(fileName, values, collectionUri)

/** The activity's content resolver the helper writes through. */
val FileSaveHelper.contentResolver: ContentResolver
    get() = mContentResolver
