/*
 * Holds a toolbar, a RecyclerView and two nested bindings, a NoItemFoundBinding and a
 * FooterBinding, under a ConstraintLayout root. The constructor only stores what it is given. No
 * inflate or bind is defined, so callers build the nested bindings themselves and pass them in.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

public final class ToolbarListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final NoItemFoundBinding sideMenu;

    @NonNull
    public final FooterBinding emptyState;

    public ToolbarListBinding(@NonNull ConstraintLayout root,
            @NonNull RecyclerView listView, @NonNull MaterialToolbar toolbar,
            @NonNull NoItemFoundBinding sideMenu, @NonNull FooterBinding emptyState) {
        this.root = root;
        this.listView = listView;
        this.toolbar = toolbar;
        this.sideMenu = sideMenu;
        this.emptyState = emptyState;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
