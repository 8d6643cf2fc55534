/*
 * Wraps the shimmer placeholder layout, whose only bound view is its LinearLayout root, so no
 * child is looked up. inflate builds the root and passes it to bind, which casts it and wraps it.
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
 * View binding of shimmer_layout.xml.
 */
public final class ShimmerLayoutBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    private ShimmerLayoutBinding(@NonNull android.widget.LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShimmerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShimmerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated with the parent for its layout attributes but not attached, so the root itself
        // reaches bind; attachToParent true then needs a non-null parent.
        View root = inflater.inflate(com.file.manager.file.organizer.file.explorer.manage.files.R.layout.shimmer_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // Finds each view by its id; a missing one is reported by its resource name.
    @NonNull
    public static ShimmerLayoutBinding bind(@NonNull View rootView) {
        // A null root throws here with the message "rootView", before the cast is reached.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException if the root is not a LinearLayout.
        return new ShimmerLayoutBinding((android.widget.LinearLayout) rootView);
    }
}
