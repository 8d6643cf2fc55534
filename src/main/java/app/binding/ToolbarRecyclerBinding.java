package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * Groups a toolbar, a RecyclerView, a FrameLayout container and four nested bindings under one
 * ConstraintLayout root.
 */
public final class ToolbarRecyclerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ItemViewBinding contentPanel;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final DeleteRestoreBinding header;

    @NonNull
    public final NoItemFoundBinding sideMenu;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final ShimmerBannerBinding footer;

    /**
     * Stores each argument as given. Nested bindings are kept as binding objects, not as their
     * root views, so callers reach their children through them.
     */
    public ToolbarRecyclerBinding(@NonNull ConstraintLayout root,
            @NonNull ItemViewBinding contentPanel, @NonNull FrameLayout container,
            @NonNull DeleteRestoreBinding header, @NonNull NoItemFoundBinding sideMenu,
            @NonNull RecyclerView recyclerView, @NonNull MaterialToolbar toolbar,
            @NonNull ShimmerBannerBinding footer) {
        this.root = root;
        this.contentPanel = contentPanel;
        this.container = container;
        this.header = header;
        this.sideMenu = sideMenu;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.footer = footer;
    }

    /**
     * Returns the outer ConstraintLayout, never the root of a nested binding.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
