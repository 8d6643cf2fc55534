/*
 * Finds a view under a root by id and returns it cast to the caller's type, or throws
 * NullPointerException naming the missing id.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * View lookup for the bindings of this package: a view the layout lacks is reported by its
 * resource name.
 */
final class Views {
    private Views() {
    }

    @NonNull
    @SuppressWarnings("unchecked")
    static <T extends View> T require(@NonNull View root, int id) {
        View view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        // The cast is unchecked, so a view of another type fails with ClassCastException where the
        // caller assigns it.
        return (T) view;
    }
}
