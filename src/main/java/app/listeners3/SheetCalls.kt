package app.listeners3

import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior

// The sheets' dialog and behaviour calls under the short names the sheet listeners use.

/** Closes the sheet (DialogFragment.dismiss()). */
fun DialogFragment.I() = dismiss()

/** Closes the sheet (DialogFragment.dismiss()). */
fun DialogFragment.J() = dismiss()

/** Sets the sheet's collapsed height (peekHeight). */
fun BottomSheetBehavior<*>.H(height: Int) {
    peekHeight = height
}

/** Sets the sheet's state (3 is STATE_EXPANDED). */
fun BottomSheetBehavior<*>.I(state: Int) {
    this.state = state
}
