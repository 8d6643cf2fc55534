/*
 * Binds the selection_action_bar layout, whose root is a single MaterialTextView holding the
 * selection count. bind does no child lookups and only casts the root, so the root,
 * selectionCountText and getTitleText all refer to the same view.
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
 * View binding of selection_action_bar.xml.
 */
public final class SelectionActionBarBinding implements ViewBinding {
    @NonNull
    private final com.google.android.material.textview.MaterialTextView rootView;

    @NonNull
    public final com.google.android.material.textview.MaterialTextView selectionCountText;

    private SelectionActionBarBinding(@NonNull com.google.android.material.textview.MaterialTextView rootView, @NonNull com.google.android.material.textview.MaterialTextView selectionCountText) {
        // bind passes the same view for both parameters, so a text change made through either
        // field shows in the other.
        this.rootView = rootView;
        this.selectionCountText = selectionCountText;
    }

    @Override
    @NonNull
    public com.google.android.material.textview.MaterialTextView getRoot() {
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

    // The root is the count text itself.
    @NonNull
    public static SelectionActionBarBinding bind(@NonNull View rootView) {
        // No id lookup happens here, so the missing-view exception never arises; a root that is
        // not a MaterialTextView throws ClassCastException instead.
        com.google.android.material.textview.MaterialTextView text = (com.google.android.material.textview.MaterialTextView) rootView;
        return new SelectionActionBarBinding(text, text);
    }

    /** The count text, under the name the selection adapter uses. */
    @NonNull
    public com.google.android.material.textview.MaterialTextView getTitleText() {
        return selectionCountText;
    }
}
