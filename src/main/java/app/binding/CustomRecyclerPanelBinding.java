/*
 * Wraps the custom_recycler_panel layout: a ConstraintLayout root with one MyCustomRecyclerView.
 * The inflate overloads inflate that layout and hand the root to bind. bind finds the list by id
 * among the root's children and throws a NullPointerException carrying the resource name when the
 * list is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.file.manager.file.organizer.file.explorer.manage.files.core.componentView.recyclerView.view.MyCustomRecyclerView;

public final class CustomRecyclerPanelBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final MyCustomRecyclerView recyclerView;

    public CustomRecyclerPanelBinding(@NonNull ConstraintLayout root,
            @NonNull MyCustomRecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static CustomRecyclerPanelBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and false mean no parent layout params and no attaching.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates custom_recycler_panel.xml; with attachToParent the root is added to parent.
     */
    @NonNull
    public static CustomRecyclerPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is never asked to attach, so it returns the panel's own root for bind; the
        // manual addView below needs parent to be non-null when attachToParent is true.
        View root = inflater.inflate(com.file.manager.file.organizer.file.explorer.manage.files.R.layout.custom_recycler_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds the list by its id; a missing one is named in the exception.
     */
    @NonNull
    public static CustomRecyclerPanelBinding bind(@NonNull View rootView) {
        int id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.recyclerView;
        // findChildViewById skips rootView itself and returns null when no child or descendant has
        // this id.
        MyCustomRecyclerView recyclerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Reached only after the list is found. The cast requires the panel's root to be a
        // ConstraintLayout.
        return new CustomRecyclerPanelBinding((ConstraintLayout) rootView, recyclerView);
    }

}
