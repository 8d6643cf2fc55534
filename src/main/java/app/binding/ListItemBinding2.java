/*
 * Holds a ConstraintLayout root, a RecyclerView list and a nested NoItemFoundBinding, all supplied
 * by the caller. It does no lookups of its own, and getRoot returns that root.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ListItemBinding2 implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;

    public final NoItemFoundBinding itemHolder;

    public final RecyclerView listView;

    public ListItemBinding2(ConstraintLayout rootView, RecyclerView listView,
            NoItemFoundBinding itemHolder) {
        this.rootView = rootView;
        this.itemHolder = itemHolder;
        this.listView = listView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
