/*
 * Inflates dialog_rename without attaching it and requires four child ids (cancel, fileFolderName,
 * rename, title), checked in that order. It stores the views with layoutType 1. The first null
 * lookup throws a NullPointerException naming its resource. The three-argument inflate adds the
 * root to parent when asked. getRoot returns rootView for every layoutType, so the stored type has
 * no effect in this class.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.file.manager.file.organizer.file.explorer.manage.files.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class RenameDialogBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;
    public final MaterialButton cancelButton;
    public final EditText nameField;
    public final MaterialButton confirmButton;
    public final MaterialTextView titleView;

    // Which of the layouts sharing this binding class is wrapped
    public final int layoutType;

    public static RenameDialogBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.dialog_rename, parent, false);
        int id;
        
        // id always holds the id being looked up, so the failure path reports the first view whose
        // lookup returned null.
        id = R.id.cancel;
        MaterialButton cancel = (MaterialButton) com.bumptech.glide.d_2.z(id, rootView);
        if (cancel != null) {
            id = R.id.fileFolderName;
            EditText fileFolderName = (EditText) com.bumptech.glide.d_2.z(id, rootView);
            if (fileFolderName != null) {
                id = R.id.rename;
                MaterialButton rename = (MaterialButton) com.bumptech.glide.d_2.z(id, rootView);
                if (rename != null) {
                    id = R.id.title;
                    MaterialTextView title = (MaterialTextView) com.bumptech.glide.d_2.z(id, rootView);
                    if (title != null) {
                        // The rename button becomes confirmButton and fileFolderName becomes
                        // nameField. The trailing 1 is stored as layoutType.
                        return new RenameDialogBinding((ConstraintLayout) rootView, cancel, fileFolderName, rename, title, 1);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public RenameDialogBinding(ConstraintLayout rootView, MaterialButton cancelButton, EditText nameField,
            MaterialButton confirmButton, MaterialTextView titleView, int layoutType) {
        this.layoutType = layoutType;
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.nameField = nameField;
        this.confirmButton = confirmButton;
        this.titleView = titleView;
    }

    @Override
    public final View getRoot() {
        switch (layoutType) {
            default: return rootView;
        }
    }

    public static RenameDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        RenameDialogBinding binding = inflate(inflater, parent);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true. With attachToParent false, a
            // null parent is accepted.
            parent.addView(binding.getRoot());
        }
        return binding;
    }
}
