/*
 * Holds a toolbar and a RecyclerView under a ConstraintLayout root. There is no inflate or bind,
 * so the caller of the constructor supplies all three views, and getRoot returns the root given
 * there.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

public final class ToolbarListOnlyBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final MaterialToolbar toolbar;

    public ToolbarListOnlyBinding(@NonNull ConstraintLayout root,
            @NonNull RecyclerView listView, @NonNull MaterialToolbar toolbar) {
        this.root = root;
        this.listView = listView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
