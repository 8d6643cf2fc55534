package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding of selection_action_bar.xml, whose root is the count text: the action mode shows
 * that text as its custom view.
 */
public final class SelectionActionBarBinding implements ViewBinding {
    @NonNull
    private final android.view.View rootView;

    @NonNull
    public final com.google.android.material.textview.MaterialTextView selectionCountText;

    private SelectionActionBarBinding(@NonNull android.view.View rootView, @NonNull com.google.android.material.textview.MaterialTextView selectionCountText) {
        this.rootView = rootView;
        this.selectionCountText = selectionCountText;
    }

    @Override
    @NonNull
    public android.view.View getRoot() {
        return rootView;
    }

    @NonNull
    public static SelectionActionBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SelectionActionBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(com.file.manager.file.organizer.file.explorer.manage.files.R.layout.selection_action_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // Finds each view by its id; a missing one is reported by its resource name.
    @NonNull
    public static SelectionActionBarBinding bind(@NonNull View rootView) {
        int id = 0;
        missing: {
            id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.selectionCountText;
            com.google.android.material.textview.MaterialTextView selectionCountText = (com.google.android.material.textview.MaterialTextView) rootView;
            if (selectionCountText == null) {
                break missing;
            }
            return new SelectionActionBarBinding(rootView, selectionCountText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /** The count text, under the name the selection adapter uses. */
    @NonNull
    public com.google.android.material.textview.MaterialTextView getTitleText() {
        return selectionCountText;
    }
}
