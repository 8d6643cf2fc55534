/*
 * Inflates the delete-confirmation dialog, checks its six views in a fixed order, and keeps the
 * cancel button, the forever checkbox and the delete button. A missing view ends the lookup early
 * and is reported by resource name through a NullPointerException. getActionText and getDelete
 * hand out the same delete button under two names, and getCancel returns the cancel button.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.d_2;
import com.file.manager.file.organizer.file.explorer.manage.files.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

public final class DeleteDialogBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final MaterialButton btnCancel;

  public final AppCompatCheckBox checkBoxForever;

  public final MaterialButton btnDelete;

  public DeleteDialogBinding(ConstraintLayout rootView, MaterialButton cancel,
      AppCompatCheckBox checkBoxForever, MaterialButton delete) {
    this.rootView = rootView;
    this.btnCancel = cancel;
    this.checkBoxForever = checkBoxForever;
    this.btnDelete = delete;
  }

  public static DeleteDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; only when attachToParent is true is it added to parent, which must then
    // be non-null.
    View root = inflater.inflate(R.layout.dialog_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // id carries the last id tried out of the labeled block, so the exception names the first
    // missing view.
    int id;
    missingId: {
      id = R.id.cancel;
      MaterialButton cancel = (MaterialButton) d_2.z(id, root);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.checkBoxForever;
      AppCompatCheckBox checkBoxForever = (AppCompatCheckBox) d_2.z(id, root);
      if (checkBoxForever == null) {
        break missingId;
      }

      id = R.id.delete;
      MaterialButton delete = (MaterialButton) d_2.z(id, root);
      if (delete == null) {
        break missingId;
      }

      // The icon and both labels must exist, but the binding does not keep them.
      id = R.id.icon;
      ImageView icon = (ImageView) d_2.z(id, root);
      if (icon == null) {
        break missingId;
      }

      id = R.id.lblDescription;
      MaterialTextView lblDescription = (MaterialTextView) d_2.z(id, root);
      if (lblDescription == null) {
        break missingId;
      }

      id = R.id.lblTitle;
      MaterialTextView lblTitle = (MaterialTextView) d_2.z(id, root);
      if (lblTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so the dialog layout's top element has to be one.
      return new DeleteDialogBinding((ConstraintLayout) root, cancel, checkBoxForever, delete);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * The delete button, whose label tells the chosen action (delete forever or move to trash).
   */
  public MaterialButton getActionText() {
    // This is the same object getDelete returns, so changing the text through either getter
    // changes the one button.
    return btnDelete;
  }

  // The two buttons under their ids, as the delete sheets call them.

  public MaterialButton getCancel() {
    return btnCancel;
  }

  public MaterialButton getDelete() {
    return btnDelete;
  }
}
