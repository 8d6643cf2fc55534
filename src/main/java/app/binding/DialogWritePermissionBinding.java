/*
 * Binds the write-permission dialog's layout: a LinearLayout root holding one text and two images.
 * The inflate overloads create the view tree and hand its root to bind. bind looks up each child
 * by id in a fixed order and either builds the binding or throws, so every instance has all three
 * views set. The constructor is private, so inflate and bind are the only ways to get an instance.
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
 * View binding of dialog_write_permission.xml.
 */
public final class DialogWritePermissionBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    @NonNull
    public final com.google.android.material.textview.MaterialTextView writePermissionsDialogText;

    @NonNull
    public final android.widget.ImageView writePermissionsDialogImage;

    @NonNull
    public final android.widget.ImageView writePermissionsDialogImageSd;

    private DialogWritePermissionBinding(@NonNull android.widget.LinearLayout rootView, @NonNull com.google.android.material.textview.MaterialTextView writePermissionsDialogText, @NonNull android.widget.ImageView writePermissionsDialogImage, @NonNull android.widget.ImageView writePermissionsDialogImageSd) {
        this.rootView = rootView;
        this.writePermissionsDialogText = writePermissionsDialogText;
        this.writePermissionsDialogImage = writePermissionsDialogImage;
        this.writePermissionsDialogImageSd = writePermissionsDialogImageSd;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogWritePermissionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the caller must add getRoot to a hierarchy
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogWritePermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root.
        // attachToRoot is false so the call returns the layout's own root rather than the parent,
        // and that root is what bind needs.
        View root = inflater.inflate(com.file.manager.file.organizer.file.explorer.manage.files.R.layout.dialog_write_permission, parent, false);
        // A true flag needs a non-null parent, because addView is called on it without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // Finds each view by its id; a missing one is reported by its resource name.
    @NonNull
    public static DialogWritePermissionBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so after a break it names the first view that was missing.
        // The 0 is always overwritten before any break can happen.
        int id = 0;
        missing: {
            id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.writePermissionsDialogText;
            // ViewBindings.findChildViewById searches below rootView, child by child, and returns
            // null when rootView is not a ViewGroup. In that case bind stops at this first lookup.
            com.google.android.material.textview.MaterialTextView writePermissionsDialogText = ViewBindings.findChildViewById(rootView, id);
            if (writePermissionsDialogText == null) {
                break missing;
            }
            id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.writePermissionsDialogImage;
            android.widget.ImageView writePermissionsDialogImage = ViewBindings.findChildViewById(rootView, id);
            if (writePermissionsDialogImage == null) {
                break missing;
            }
            id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.writePermissionsDialogImageSd;
            android.widget.ImageView writePermissionsDialogImageSd = ViewBindings.findChildViewById(rootView, id);
            if (writePermissionsDialogImageSd == null) {
                break missing;
            }
            // Reached only when all three lookups succeed. The cast expects the layout's root to
            // be a LinearLayout and throws ClassCastException otherwise.
            return new DialogWritePermissionBinding((android.widget.LinearLayout) rootView, writePermissionsDialogText, writePermissionsDialogImage, writePermissionsDialogImageSd);
        }
        // Example: if the text is found but writePermissionsDialogImage is not, id still holds
        // that image's id at the break, and the message ends with its
        // package:id/writePermissionsDialogImage name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
