package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * Pairs a toolbar and a FrameLayout with a nested SwitchableViewHolder and a ShimmerBannerBinding
 * under a ConstraintLayout root.
 */
public final class ToolbarFrameBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final SwitchableViewHolder contentView;

    @NonNull
    public final RelativeLayout emptyContainer;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final ShimmerBannerBinding navigationPanel;

    /**
     * The contentView argument is a SwitchableViewHolder. Its own getRoot cast depends on the
     * viewType it was built with.
     */
    public ToolbarFrameBinding(@NonNull ConstraintLayout root,
            @NonNull SwitchableViewHolder contentView, @NonNull RelativeLayout emptyContainer,
            @NonNull MaterialToolbar toolbar, @NonNull FrameLayout contentFrame,
            @NonNull ShimmerBannerBinding navigationPanel) {
        this.root = root;
        this.contentView = contentView;
        this.emptyContainer = emptyContainer;
        this.toolbar = toolbar;
        this.contentFrame = contentFrame;
        this.navigationPanel = navigationPanel;
    }

    /**
     * Returns the ConstraintLayout root, not contentView's root.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
