/*
 * Holds the search screen's views under a ConstraintLayout root, with the empty block wrapped in a
 * FooterBinding. inflate looks up each view through required, which throws with the resource name
 * of an absent id. The empty block's title is searched only inside the empty block. All fields are
 * final, so a holder stays tied to the one tree it was inflated from.
 */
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
     * Inflates the search screen (fragment_search): toolbar, search field with its clear button,
     * the extension chips (firstList), the sort bar (filterBar), the results and the empty block.
     */
    @NonNull
    public static SearchListBinding inflate(@NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(com.file.manager.file.organizer.file.explorer.manage.files.R.layout.fragment_search, parent, false);
        // A null parent leaves the root detached even when attachToParent is true. parent
        // otherwise only lends layout params, since the inflater is not asked to attach.
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        // Looked up before the other views because the FooterBinding argument needs it, so a
        // missing emptyState is reported ahead of any other missing view.
        View emptyState = required(root, com.file.manager.file.organizer.file.explorer.manage.files.R.id.emptyState);
        // After emptyState, the arguments are evaluated left to right, so the first missing id in
        // this list is the one named. emptyState must be a LinearLayout, and R.id.title is
        // searched only within it, so a title elsewhere on the screen does not count.
        return new SearchListBinding((ConstraintLayout) root,
                (AppCompatEditText) required(root, com.file.manager.file.organizer.file.explorer.manage.files.R.id.searchInput),
                (RecyclerView) required(root, com.file.manager.file.organizer.file.explorer.manage.files.R.id.firstList),
                (AppCompatImageView) required(root, com.file.manager.file.organizer.file.explorer.manage.files.R.id.clearButton),
                (RecyclerView) required(root, com.file.manager.file.organizer.file.explorer.manage.files.R.id.resultsList),
                (LinearLayoutCompat) required(root, com.file.manager.file.organizer.file.explorer.manage.files.R.id.filterBar),
                (MaterialToolbar) required(root, com.file.manager.file.organizer.file.explorer.manage.files.R.id.toolbar),
                new FooterBinding((android.widget.LinearLayout) emptyState,
                        (com.google.android.material.textview.MaterialTextView) required(emptyState, com.file.manager.file.organizer.file.explorer.manage.files.R.id.title)));
    }

    // A missing view is reported by its resource name, as generated view bindings do.
    private static View required(View root, int id) {
        // findViewById matches root itself or any descendant; a null result becomes the exception
        // below.
        View view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
