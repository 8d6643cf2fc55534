/*
 * A non-cancelable bottom-sheet dialog built from FileViewBinding. Its grant button gets a
 * DispatchClickListener made with 22 and this dialog, and listener holds the callback given to
 * setCallback.
 */
package app.listeners3

import android.content.Context
import app.binding.FileViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.ui.listeners.DispatchClickListener

class PermissionDialog(context: Context) : BottomSheetDialog(context) {
    @JvmField
    var listener: Function0<Unit>? = null

    /**
     * Sets the listener the grant button runs.
     */
    fun setCallback(callback: () -> Unit) {
        listener = callback
    }

    init {
        val inflate = FileViewBinding.inflate(getLayoutInflater())
        setContentView(inflate.root)
        // With setCancelable(false), neither the back key nor a touch outside dismisses it.
        setCancelable(false)
        inflate.grantAccess.setOnClickListener(DispatchClickListener(22, this))
    }

    companion object {
        @JvmField
        val DEFAULT_FLAG: Int = 0
    }
}
