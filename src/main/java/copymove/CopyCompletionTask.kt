/*
 * Reports the end of a move through the host's copyResultNotifier, always with isCopy false. It
 * reads the shared fileCountToCopy counter when run executes, not when the task is built.
 */
package copymove

import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseActivity
import kotlin.jvm.internal.Ref

class CopyCompletionTask(
    private val host: BaseActivity,
    private val destination: String,
    private val updatedPaths: ArrayList<String>,
    private val fileCountToCopy: Ref.IntRef
) :Runnable{


    override fun run() {
        if (updatedPaths.isEmpty())
            host.copyResultNotifier.onCopyFinished(
                destinationPath = destination,
                isCopy = false,
                isCopyOperation = fileCountToCopy.element == 0,
                isOneFileOperation = false
            )
        else {


            // The result counts as complete when the counter is at most the number of updated
            // paths. For example, 2 counted with 3 paths is complete, while 3 counted with 2 paths
            // yields the partial message.
            host.copyResultNotifier.onCopyFinished(
                destinationPath = destination,
                isCopy = false,
                isCopyOperation = fileCountToCopy.element <= updatedPaths.size,
                isOneFileOperation = updatedPaths.size == 1
            )

        }
    }
}
