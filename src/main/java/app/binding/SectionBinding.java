/*
 * Wraps any view as a binding whose only member is that root; bind does no lookups or casts, so it
 * accepts every view and never throws.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of an included section whose only bound view is its root.
 */
public final class SectionBinding implements ViewBinding {
    @NonNull
    public final View root;

    public SectionBinding(@NonNull View root) {
        this.root = root;
    }

    @NonNull
    public static SectionBinding bind(@NonNull View rootView) {
        return new SectionBinding(rootView);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
