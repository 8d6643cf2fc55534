/*
 * Inflates the new-folder dialog layout, checks that its views are present, and keeps the two
 * buttons and the name field for the caller. A labeled block runs the lookups in order and jumps
 * out on the first null. The last id tried is then turned into its resource name for the
 * exception.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.d_2;
import com.file.manager.file.organizer.file.explorer.manage.files.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

public final class CreateFolderDialogBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final MaterialButton btnCancel;

  public final MaterialButton btnCreate;

  public final TextInputEditText name;

  public CreateFolderDialogBinding(ConstraintLayout rootView,
      MaterialButton cancel, MaterialButton create,
      TextInputEditText name) {
    this.rootView = rootView;
    this.btnCancel = cancel;
    this.btnCreate = create;
    this.name = name;
  }

  public static CreateFolderDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent for its layout params but attached only on request. A
    // true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_create_new_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Holds the id being looked up, so when a break leaves the block it still names the view that
    // was missing.
    int id;
    missingId: {
      id = R.id.cancel;
      MaterialButton cancel = (MaterialButton) d_2.z(id, root);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.create;
      MaterialButton create = (MaterialButton) d_2.z(id, root);
      if (create == null) {
        break missingId;
      }

      // lblFolderName, textField and title are only checked for presence; no field keeps them.
      id = R.id.lblFolderName;
      MaterialTextView lblFolderName = (MaterialTextView) d_2.z(id, root);
      if (lblFolderName == null) {
        break missingId;
      }

      id = R.id.name;
      TextInputEditText name = (TextInputEditText) d_2.z(id, root);
      if (name == null) {
        break missingId;
      }

      id = R.id.textField;
      TextInputLayout textField = (TextInputLayout) d_2.z(id, root);
      if (textField == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = (MaterialTextView) d_2.z(id, root);
      if (title == null) {
        break missingId;
      }

      return new CreateFolderDialogBinding((ConstraintLayout) root, cancel, create, name);
    }
    // Example: if create is absent, id still equals R.id.create here, and the message ends in that
    // view's resource name.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
