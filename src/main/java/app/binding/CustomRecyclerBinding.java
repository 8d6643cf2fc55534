/*
 * Wraps the custom_recycler layout, a ConstraintLayout root holding one MyCustomRecyclerView. Both
 * inflate overloads inflate the layout and pass its root to bind. bind looks the list up by id and
 * throws a NullPointerException naming the id when it is absent.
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

public final class CustomRecyclerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final MyCustomRecyclerView recyclerView;

    public CustomRecyclerBinding(@NonNull ConstraintLayout root,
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
    public static CustomRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and false, the root gets no parent layout params and stays detached.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates custom_recycler.xml; with attachToParent the root is added to parent.
     */
    @NonNull
    public static CustomRecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the layout's own root, which bind
        // expects; parent only supplies layout params. Adding the root below needs a non-null
        // parent.
        View root = inflater.inflate(com.file.manager.file.organizer.file.explorer.manage.files.R.layout.custom_recycler, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds the list by its id; a missing one is named in the exception.
     */
    @NonNull
    public static CustomRecyclerBinding bind(@NonNull View rootView) {
        int id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.recyclerView;
        // Only the children of rootView and their descendants are searched. The generic result is
        // cast to MaterialCustomRecyclerView's type on assignment, so a view of another class with
        // this id throws ClassCastException.
        MyCustomRecyclerView recyclerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root cast requires the layout's root to be a ConstraintLayout.
        return new CustomRecyclerBinding((ConstraintLayout) rootView, recyclerView);
    }

}
