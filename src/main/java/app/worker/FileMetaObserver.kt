package app.worker

import androidx.lifecycle.Observer
import com.file.manager.file.organizer.file.explorer.manage.files.photoEditor.photoViewer.editor.FileSaveHelper

class FileMetaObserver(val saveHelper: FileSaveHelper) : Observer<FileListHolder> {
    /**
     * Intentionally empty; save results are read elsewhere, so observing them here causes no side
     * effects.
     */
    override fun onChanged(fileMeta: FileListHolder) {
        // The helper takes no action on the saved file's metadata.
    }
}
