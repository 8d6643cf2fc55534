package app.worker

import android.net.Uri
import androidx.lifecycle.Observer
import com.file.manager.file.organizer.file.explorer.manage.files.photoEditor.photoViewer.editor.FileSaveHelper

class FileMetaObserver(val saveHelper: FileSaveHelper) : Observer<Uri?> {
    /**
     * Intentionally empty; save results are read elsewhere, so observing them here causes no side
     * effects.
     */
    override fun onChanged(fileMeta: Uri?) {
        // The helper takes no action on the saved file's URI.
    }
}
