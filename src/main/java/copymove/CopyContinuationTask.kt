/*
 * Resumes a multi-file copy at the next item by calling host.copyFiles with index + 1. It passes
 * along the same file list, destination, conflict resolutions and callback, so index 2 continues
 * from 3.
 */
package copymove

import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseActivity

class CopyContinuationTask(
    private val host: BaseActivity,
    private val files: ArrayList<String>,
    private val destinationPath: String,
    private val index: Int,
    private val conflictResolutions: LinkedHashMap<String, Any>,
    private val callback: (String) -> Unit
) : Runnable {
    override fun run() {
        host.copyFiles(
            files,
            destinationPath,
            index + 1,
            conflictResolutions,
            callback
        )
    }
}
