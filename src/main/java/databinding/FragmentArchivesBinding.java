/*
 * Gives the archives screen typed handles to its toolbar, list, empty state and selection bar.
 * inflate creates the tree unattached and passes its root to bind, which fetches every view
 * through Views.require. The empty state and the selection bar are looked up first as containers,
 * and their children are then searched inside them rather than across the whole screen. The nested
 * holders keep their root and children but, unlike the screen binding, do not implement
 * ViewBinding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.file.manager.file.organizer.file.explorer.manage.files.R;

/**
 * Binds the archives screen (fragment_archives): toolbar, list, empty state and the selection bar.
 */
public final class FragmentArchivesBinding implements ViewBinding {
    /**
     * Kept as a plain View, so bind puts no constraint on the layout's root type.
     */
    @NonNull
    private final View rootView;
    @NonNull
    public final Toolbar archiveToolbar;
    @NonNull
    public final RecyclerView archiveRecyclerView;
    @NonNull
    public final NoItemFound noItemFound;
    @NonNull
    public final SelectionBar selection;

    private FragmentArchivesBinding(@NonNull View rootView, @NonNull Toolbar archiveToolbar,
            @NonNull RecyclerView archiveRecyclerView, @NonNull NoItemFound noItemFound,
            @NonNull SelectionBar selection) {
        this.rootView = rootView;
        this.archiveToolbar = archiveToolbar;
        this.archiveRecyclerView = archiveRecyclerView;
        this.noItemFound = noItemFound;
        this.selection = selection;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentArchivesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentArchivesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent only supplies layout params here; adding happens below so bind receives the
        // inflated root itself.
        View root = inflater.inflate(R.layout.fragment_archives, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentArchivesBinding bind(@NonNull View rootView) {
        // Fetched before the constructor call because their children are looked up inside them,
        // not in rootView.
        View empty = Views.require(rootView, R.id.noItemFound);
        View bar = Views.require(rootView, R.id.selection);
        // Arguments are evaluated left to right, so the toolbar and list are fetched before the
        // empty state's and bar's children.
        return new FragmentArchivesBinding(rootView,
                Views.<Toolbar>require(rootView, R.id.archiveToolbar),
                Views.<RecyclerView>require(rootView, R.id.archiveRecyclerView),
                new NoItemFound(empty, Views.<TextView>require(empty, R.id.appFolderName)),
                new SelectionBar(bar,
                        Views.require(bar, R.id.shareButton),
                        Views.require(bar, R.id.copyButton),
                        Views.require(bar, R.id.moveButton),
                        Views.require(bar, R.id.deleteButton),
                        Views.require(bar, R.id.moreButton)));
    }

    /** The empty state: shown when no archive is found. */
    public static final class NoItemFound {
        /**
         * The empty-state container, also returned by getRoot.
         */
        @NonNull
        public final View root;
        @NonNull
        public final TextView appFolderName;

        NoItemFound(@NonNull View root, @NonNull TextView appFolderName) {
            this.root = root;
            this.appFolderName = appFolderName;
        }

        @NonNull
        public View getRoot() {
            return root;
        }
    }

    /** The bar shown while items are selected. */
    public static final class SelectionBar {
        /**
         * The selection bar's container; its buttons are typed only as View, so callers must cast
         * for anything beyond View.
         */
        @NonNull
        public final View root;
        @NonNull
        public final View shareButton;
        @NonNull
        public final View copyButton;
        @NonNull
        public final View moveButton;
        @NonNull
        public final View deleteButton;
        @NonNull
        public final View moreButton;

        SelectionBar(@NonNull View root, @NonNull View shareButton, @NonNull View copyButton,
                @NonNull View moveButton, @NonNull View deleteButton, @NonNull View moreButton) {
            this.root = root;
            this.shareButton = shareButton;
            this.copyButton = copyButton;
            this.moveButton = moveButton;
            this.deleteButton = deleteButton;
            this.moreButton = moreButton;
        }

        @NonNull
        public View getRoot() {
            return root;
        }
    }
}
