/*
 * Ends a copy or move on the host by showing a result toast and then clearing the host's copy
 * state. Both failures and completions call endCopyOperation and set copyCallback to null.
 */
package copymove

import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseActivity
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.toast

class CopyResultNotifier(private val host: BaseActivity) {

        fun onCopyFailed() {
            host.toast(R.string.copy_move_failed, 0)
            host.endCopyOperation()
            host.copyCallback = null
        }

        fun onCopyFinished(
            destinationPath: String,
            isCopy: Boolean,
            isCopyOperation: Boolean,
            isOneFileOperation: Boolean
        ) {
            // isCopy picks the copying or moving string set. Within that set, isCopyOperation with
            // isOneFileOperation gives the single-file message, isCopyOperation alone gives the
            // general one, and anything else gives the partial one, even for one file.
            if (isCopy) {
                host.toast(
                    when {
                        isCopyOperation && isOneFileOperation -> R.string.copying_success_one
                        isCopyOperation -> R.string.copying_success
                        else -> R.string.copying_success_partial
                    },
                    0
                )
            } else {
                host.toast(
                    when {
                        isCopyOperation && isOneFileOperation -> R.string.moving_success_one
                        isCopyOperation -> R.string.moving_success
                        else -> R.string.moving_success_partial
                    },
                    0
                )
            }

            // The callback receives the destination path before endCopyOperation runs. It is
            // cleared afterwards, so it fires at most once per operation.
            host.copyCallback?.invoke(destinationPath)
            host.endCopyOperation()
            host.copyCallback = null
        }
    }
