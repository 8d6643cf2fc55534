/*
 * Gives the exit dialog typed handles to its views: a nested LayoutNativeExitBinding for the
 * included native layout, and the exit text. inflate creates the tree unattached and passes its
 * root to bind, which finds the included view first and hands it to the nested binding's bind
 * before looking for the text.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding of dialog_exit_native.xml.
 */
public final class DialogExitNativeBinding implements ViewBinding {
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @NonNull
    public final databinding.LayoutNativeExitBinding layoutNative;

    @NonNull
    public final com.google.android.material.textview.MaterialTextView txtExitNative;

    private DialogExitNativeBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull databinding.LayoutNativeExitBinding layoutNative, @NonNull com.google.android.material.textview.MaterialTextView txtExitNative) {
        this.rootView = rootView;
        this.layoutNative = layoutNative;
        this.txtExitNative = txtExitNative;
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogExitNativeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogExitNativeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached with parent used only for layout params; attaching is done
        // separately so bind gets the dialog's own root.
        View root = inflater.inflate(com.file.manager.file.organizer.file.explorer.manage.files.R.layout.dialog_exit_native, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // Finds each view by its id; a missing one is reported by its resource name.
    @NonNull
    public static DialogExitNativeBinding bind(@NonNull View rootView) {
        // Starts at 0 but is set before any break, so the throw always names a real id.
        int id = 0;
        missing: {
            id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.layoutNative;
            // Found as a plain View because its inner views are bound by LayoutNativeExitBinding,
            // whose own bind decides what a missing child does.
            View layoutNativeView = ViewBindings.findChildViewById(rootView, id);
            if (layoutNativeView == null) {
                break missing;
            }
            // Bound before txtExitNative is searched, so the included layout is checked first.
            databinding.LayoutNativeExitBinding layoutNative = databinding.LayoutNativeExitBinding.bind(layoutNativeView);
            id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.txtExitNative;
            com.google.android.material.textview.MaterialTextView txtExitNative = ViewBindings.findChildViewById(rootView, id);
            if (txtExitNative == null) {
                break missing;
            }
            // The cast requires dialog_exit_native's root to be a ConstraintLayout.
            return new DialogExitNativeBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, layoutNative, txtExitNative);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
