/*
 * Built directly from two frames the caller already holds, with no inflation, no lookup and no
 * check that adContainer lies inside root. getRoot returns root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The bottom banner area of the PDF and document viewers: its root frame (shown once a banner has
 * loaded) and the frame the banner view goes into. Where a layout has no inner frame, the banner
 * goes into the root itself and both fields hold the same view.
 */
public final class BottomBannerBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final FrameLayout adContainer;

    public BottomBannerBinding(@NonNull FrameLayout root, @NonNull FrameLayout adContainer) {
        this.root = root;
        this.adContainer = adContainer;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
