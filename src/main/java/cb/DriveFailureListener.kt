/*
 * Successful Drive tasks pass without a trace, and only a task that did not succeed is logged.
 */
package cb

import android.util.Log
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/**
 * Logs a Drive copy that did not succeed; success and failure are counted by other listeners.
 */
class DriveFailureListener<T> : OnCompleteListener<T> {
    override fun onComplete(task: Task<T>) {
        // A cancelled task is not successful either; its exception is then null, so that log line
        // has no stack trace.
        if (!task.isSuccessful) {
            Log.e("GoogleDriveFragment", "copy failed", task.exception)
        }
    }
}
