package runnables

import androidx.core.content.ContextCompat
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.lock.pin.PinLockFragment
import com.bumptech.glide.d_2

/**
 * A step posted to the main thread; [code] says which. 23: the PIN screen after a four-digit
 * entry (kept for confirmation, or refused): the entered digits are cleared, the code field's line
 * gets its normal colour back and the wrong-PIN label is hidden.
 */
class UiRunnable(private val code: Int, private val target: Any) : Runnable {
    override fun run() {
        when (code) {
            23 -> (target as PinLockFragment).apply {
                // Posted with a delay: the screen may have been left meanwhile.
                if (view == null) return
                title = ""
                showTitle()
                binding.otpView.setLineColor(ContextCompat.getColor(globalContext, R.color.outline_color))
                d_2.b(binding.labelWrongPassword)
            }
        }
    }
}
