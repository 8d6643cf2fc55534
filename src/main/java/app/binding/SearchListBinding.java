package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * Holds a search field, a clear button, a filter bar, two RecyclerViews, a toolbar and a
 * FooterBinding under a ConstraintLayout root.
 */
public final class SearchListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatEditText searchInput;

    @NonNull
    public final RecyclerView firstList;

    @NonNull
    public final AppCompatImageView clearButton;

    @NonNull
    public final RecyclerView resultsList;

    @NonNull
    public final LinearLayoutCompat filterBar;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final FooterBinding emptyState;

    /**
     * firstList and resultsList are both RecyclerView. Swapping them compiles but attaches each
     * adapter to the wrong list.
     */
    public SearchListBinding(@NonNull ConstraintLayout root,
            @NonNull AppCompatEditText searchInput, @NonNull RecyclerView firstList,
            @NonNull AppCompatImageView clearButton, @NonNull RecyclerView resultsList,
            @NonNull LinearLayoutCompat filterBar, @NonNull MaterialToolbar toolbar,
            @NonNull FooterBinding emptyState) {
        this.root = root;
        this.searchInput = searchInput;
        this.firstList = firstList;
        this.clearButton = clearButton;
        this.resultsList = resultsList;
        this.filterBar = filterBar;
        this.toolbar = toolbar;
        this.emptyState = emptyState;
    }

    /**
     * Returns the ConstraintLayout root. The emptyState binding is reached through its own field.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
