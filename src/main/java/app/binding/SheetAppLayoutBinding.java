/*
 * Binds the sheet_app_layout layout, a LinearLayout root with five text views for install,
 * uninstall, trash, share and details. Either inflate overload ends in bind, and bind also accepts
 * a root inflated elsewhere. bind searches the root's descendants for the five ids in field order
 * and constructs the binding only if every one is found. Otherwise it throws a
 * NullPointerException naming the first absent id.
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
 * View binding of sheet_app_layout.xml.
 */
public final class SheetAppLayoutBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    @NonNull
    public final com.google.android.material.textview.MaterialTextView txtInstall;

    @NonNull
    public final com.google.android.material.textview.MaterialTextView txtUnInstall;

    @NonNull
    public final com.google.android.material.textview.MaterialTextView txtTrash;

    @NonNull
    public final com.google.android.material.textview.MaterialTextView txtShare;

    @NonNull
    public final com.google.android.material.textview.MaterialTextView txtDetails;

    private SheetAppLayoutBinding(@NonNull android.widget.LinearLayout rootView, @NonNull com.google.android.material.textview.MaterialTextView txtInstall, @NonNull com.google.android.material.textview.MaterialTextView txtUnInstall, @NonNull com.google.android.material.textview.MaterialTextView txtTrash, @NonNull com.google.android.material.textview.MaterialTextView txtShare, @NonNull com.google.android.material.textview.MaterialTextView txtDetails) {
        this.rootView = rootView;
        this.txtInstall = txtInstall;
        this.txtUnInstall = txtUnInstall;
        this.txtTrash = txtTrash;
        this.txtShare = txtShare;
        this.txtDetails = txtDetails;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SheetAppLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // The short form inflates with no parent, leaving the root detached and without container
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SheetAppLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false keeps the inflater from attaching the root; a given parent only supplies its
        // layout params.
        View root = inflater.inflate(com.file.manager.file.organizer.file.explorer.manage.files.R.layout.sheet_app_layout, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent fails at this call, so callers that attach
            // must pass a parent.
            parent.addView(root);
        }
        return bind(root);
    }

    // Finds each view by its id; a missing one is reported by its resource name.
    @NonNull
    public static SheetAppLayoutBinding bind(@NonNull View rootView) {
        // findChildViewById never matches the root itself and returns null for a root that is not
        // a ViewGroup. A bare view passed here therefore fails at the first lookup, txtInstall.
        int id = 0;
        missing: {
            id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.txtInstall;
            com.google.android.material.textview.MaterialTextView txtInstall = ViewBindings.findChildViewById(rootView, id);
            if (txtInstall == null) {
                break missing;
            }
            id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.txtUnInstall;
            com.google.android.material.textview.MaterialTextView txtUnInstall = ViewBindings.findChildViewById(rootView, id);
            if (txtUnInstall == null) {
                break missing;
            }
            id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.txtTrash;
            com.google.android.material.textview.MaterialTextView txtTrash = ViewBindings.findChildViewById(rootView, id);
            if (txtTrash == null) {
                break missing;
            }
            id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.txtShare;
            com.google.android.material.textview.MaterialTextView txtShare = ViewBindings.findChildViewById(rootView, id);
            if (txtShare == null) {
                break missing;
            }
            // txtDetails is looked up last. When txtShare is missing, id still holds txtShare's id
            // as the block is left, and txtDetails is never searched.
            id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.txtDetails;
            com.google.android.material.textview.MaterialTextView txtDetails = ViewBindings.findChildViewById(rootView, id);
            if (txtDetails == null) {
                break missing;
            }
            // All five text views were found; the root must be a LinearLayout, or this cast throws
            // ClassCastException.
            return new SheetAppLayoutBinding((android.widget.LinearLayout) rootView, txtInstall, txtUnInstall, txtTrash, txtShare, txtDetails);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
