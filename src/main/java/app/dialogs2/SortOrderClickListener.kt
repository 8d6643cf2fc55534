/*
 * Maps option 0, 1, 2 and any other value to sort order 1, 2, 4 and 16 and hands it to the
 * SortingDialog.
 */
package app.dialogs2

import android.view.View

class SortOrderClickListener(val dialog: SortingDialog, val option :Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when(option){
            0-> dialog.applySortOrder(1)
            1-> dialog.applySortOrder(2)
            2-> dialog.applySortOrder(4)
            else-> dialog.applySortOrder(16)
        }
    }

}
