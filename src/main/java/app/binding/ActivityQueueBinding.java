/*
 * Holds the queue screen's toolbar and list as final fields. bind looks them up in that order, and
 * a missing one throws with its resource name, so an instance always has both. inflate never lets
 * the inflater attach; it adds the root by hand, so bind gets the layout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding of activity_queue.xml.
 */
public final class ActivityQueueBinding implements ViewBinding {
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @NonNull
    public final com.google.android.material.appbar.MaterialToolbar queueToolbar;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView queueRecyclerView;

    private ActivityQueueBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull com.google.android.material.appbar.MaterialToolbar queueToolbar, @NonNull androidx.recyclerview.widget.RecyclerView queueRecyclerView) {
        this.rootView = rootView;
        this.queueToolbar = queueToolbar;
        this.queueRecyclerView = queueRecyclerView;
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityQueueBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching: the root's XML layout params go unused.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityQueueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating against parent without attaching lets its layout params apply, while the
        // inflater still returns the layout's own root.
        View root = inflater.inflate(com.file.manager.file.organizer.file.explorer.manage.files.R.layout.activity_queue, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // Finds each view by its id; a missing one is reported by its resource name.
    @NonNull
    public static ActivityQueueBinding bind(@NonNull View rootView) {
        // id tracks the current lookup, so after a break it names the view that was missing.
        int id = 0;
        // Reaching the return inside the block means both views were found; any break skips to the
        // exception.
        missing: {
            id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.queueToolbar;
            com.google.android.material.appbar.MaterialToolbar queueToolbar = ViewBindings.findChildViewById(rootView, id);
            if (queueToolbar == null) {
                break missing;
            }
            id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.queueRecyclerView;
            androidx.recyclerview.widget.RecyclerView queueRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (queueRecyclerView == null) {
                break missing;
            }
            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new ActivityQueueBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, queueToolbar, queueRecyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
