/*
 * Holds the root of the fragment_reset_safe_folder layout with its confirmation check box and its
 * delete and cancel buttons, so a screen reaches them through fields instead of repeated lookups.
 * Both inflate overloads end in bind, which finds the three views under the root in a fixed order.
 * It builds the binding only if all three are present, and otherwise throws a NullPointerException
 * for the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding of fragment_reset_safe_folder.xml.
 */
public final class FragmentResetSafeFolderBinding implements ViewBinding {
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @NonNull
    public final android.widget.CheckBox confirmDeletion;

    @NonNull
    public final com.google.android.material.button.MaterialButton delete;

    @NonNull
    public final com.google.android.material.button.MaterialButton cancel;

    private FragmentResetSafeFolderBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull android.widget.CheckBox confirmDeletion, @NonNull com.google.android.material.button.MaterialButton delete, @NonNull com.google.android.material.button.MaterialButton cancel) {
        this.rootView = rootView;
        this.confirmDeletion = confirmDeletion;
        this.delete = delete;
        this.cancel = cancel;
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentResetSafeFolderBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root takes no layout params from a container and is left
        // detached for the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentResetSafeFolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing the parent lets the inflater build layout params for the root, while false keeps
        // the inflater from attaching it; if attaching is asked for, it is done just below.
        View root = inflater.inflate(com.file.manager.file.organizer.file.explorer.manage.files.R.layout.fragment_reset_safe_folder, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent, since addView is called on it
            // directly.
            parent.addView(root);
        }
        return bind(root);
    }

    // Finds each view by its id; a missing one is reported by its resource name.
    @NonNull
    public static FragmentResetSafeFolderBinding bind(@NonNull View rootView) {
        // id is set before each lookup, and the labelled block is left at the first failure, so id
        // still holds the id that was not found. If confirmDeletion is present but delete is not,
        // the message names delete and cancel is never searched.
        int id = 0;
        missing: {
            id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.confirmDeletion;
            android.widget.CheckBox confirmDeletion = ViewBindings.findChildViewById(rootView, id);
            if (confirmDeletion == null) {
                break missing;
            }
            id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.delete;
            com.google.android.material.button.MaterialButton delete = ViewBindings.findChildViewById(rootView, id);
            if (delete == null) {
                break missing;
            }
            id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.cancel;
            com.google.android.material.button.MaterialButton cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missing;
            }
            // Reached only when all three lookups found a view; the root itself must be a
            // ConstraintLayout, or this cast throws ClassCastException.
            return new FragmentResetSafeFolderBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, confirmDeletion, delete, cancel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
