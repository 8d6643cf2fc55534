package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a RecyclerView plus two nested bindings, footer and header, under a ConstraintLayout root.
 */
public final class ListContentBinding implements ViewBinding {
    public final FooterBinding footer;

    public final NoItemFoundBinding header;

    public final RecyclerView list;
    public final ConstraintLayout root;

    /**
     * The footer comes before the header in the parameters. All four are stored.
     */
    public ListContentBinding(ConstraintLayout root, RecyclerView list, FooterBinding footer, NoItemFoundBinding header) {
        this.root = root;
        this.header = header;
        this.list = list;
        this.footer = footer;
    }

    @Override
    public final View getRoot() {
            return this.root;
    }}
