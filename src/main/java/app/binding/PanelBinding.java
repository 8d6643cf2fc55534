/*
 * Wraps a FrameLayout root with no child lookups, so building it never fails; the caller can only
 * show, hide or reach into the panel through root and getRoot, which return the same view.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * A panel that a screen only shows and hides (the document folder screen's selection panel, shown
 * while items are selected).
 */
public final class PanelBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    public PanelBinding(@NonNull FrameLayout root) {
        this.root = root;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
