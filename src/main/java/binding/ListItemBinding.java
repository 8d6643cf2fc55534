/*
 * Finds the installed-apps page's list and empty-state views once and holds them in final fields.
 * inflate builds the layout and hands its root to bind. bind looks each view up by id and throws a
 * NullPointerException naming the first id it cannot find. NoItemFound pairs the empty state's
 * root with its title.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.file.manager.file.organizer.file.explorer.manage.files.R;

/**
 * Binds the installed-apps page (fragment_installed_app): the list and its empty state.
 */
public final class ListItemBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final RecyclerView installedRecyclerView;
    @NonNull
    public final NoItemFound noItemFound;

    private ListItemBinding(@NonNull View rootView, @NonNull RecyclerView installedRecyclerView,
            @NonNull NoItemFound noItemFound) {
        this.rootView = rootView;
        this.installedRecyclerView = installedRecyclerView;
        this.noItemFound = noItemFound;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching, so bind always gets the layout's own root. When
        // attachToParent is true it is added here, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_installed_app, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemBinding bind(@NonNull View rootView) {
        View list = rootView.findViewById(R.id.installedRecyclerView);
        View empty = rootView.findViewById(R.id.noItemFound);
        // The title is looked up inside noItemFound, so a missing noItemFound also leaves title
        // null, and one test below covers both.
        View title = empty == null ? null : empty.findViewById(R.id.title);
        if (list == null || title == null) {
            // Blame goes in order: the list first, then noItemFound, then the title. With the list
            // present but noItemFound absent, the message names noItemFound.
            int missing = list == null ? R.id.installedRecyclerView : empty == null ? R.id.noItemFound : R.id.title;
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(missing));
        }
        // A view of another type under one of these ids makes the casts throw ClassCastException
        // here.
        return new ListItemBinding(rootView, (RecyclerView) list, new NoItemFound(empty, (TextView) title));
    }

    /** The empty state: shown when no app is installed. */
    public static final class NoItemFound {
        @NonNull
        public final View root;
        @NonNull
        public final TextView title;

        NoItemFound(@NonNull View root, @NonNull TextView title) {
            this.root = root;
            this.title = title;
        }

        @NonNull
        public View getRoot() {
            return root;
        }
    }
}
