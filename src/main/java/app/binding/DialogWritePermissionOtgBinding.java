/*
 * Binds the OTG variant of the write-permission dialog: a LinearLayout root with one text and one
 * image. inflate builds the view tree and passes it to bind. bind finds both children by id and
 * returns a binding only when both exist; otherwise it throws with the missing view's resource
 * name. The private constructor keeps bind as the single place where instances are made.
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
 * View binding of dialog_write_permission_otg.xml.
 */
public final class DialogWritePermissionOtgBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    @NonNull
    public final com.google.android.material.textview.MaterialTextView writePermissionsDialogOtgText;

    @NonNull
    public final android.widget.ImageView writePermissionsDialogOtgImage;

    private DialogWritePermissionOtgBinding(@NonNull android.widget.LinearLayout rootView, @NonNull com.google.android.material.textview.MaterialTextView writePermissionsDialogOtgText, @NonNull android.widget.ImageView writePermissionsDialogOtgImage) {
        this.rootView = rootView;
        this.writePermissionsDialogOtgText = writePermissionsDialogOtgText;
        this.writePermissionsDialogOtgImage = writePermissionsDialogOtgImage;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogWritePermissionOtgBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogWritePermissionOtgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false even when attaching, so the returned view is the layout's root and
        // not the parent. A given parent still supplies layout params.
        View root = inflater.inflate(com.file.manager.file.organizer.file.explorer.manage.files.R.layout.dialog_write_permission_otg, parent, false);
        // A true flag requires a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // Finds each view by its id; a missing one is reported by its resource name.
    @NonNull
    public static DialogWritePermissionOtgBinding bind(@NonNull View rootView) {
        // The text is checked before the image. If both are missing, the error names the text,
        // because the first break leaves id at the text's value.
        int id = 0;
        missing: {
            id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.writePermissionsDialogOtgText;
            com.google.android.material.textview.MaterialTextView writePermissionsDialogOtgText = ViewBindings.findChildViewById(rootView, id);
            if (writePermissionsDialogOtgText == null) {
                break missing;
            }
            id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.writePermissionsDialogOtgImage;
            android.widget.ImageView writePermissionsDialogOtgImage = ViewBindings.findChildViewById(rootView, id);
            if (writePermissionsDialogOtgImage == null) {
                break missing;
            }
            // The cast requires the root to be a LinearLayout, and it runs only after both
            // children are found.
            return new DialogWritePermissionOtgBinding((android.widget.LinearLayout) rootView, writePermissionsDialogOtgText, writePermissionsDialogOtgImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
