/*
 * Binds the sorting row layout: a LinearLayout root holding a title and a subtitle
 * MaterialTextView. inflate creates the row, optionally adds it to a parent and hands it to bind,
 * which finds both texts by id under the root. The binding exists only when both are present, so
 * neither public field is ever null.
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
 * View binding of sorting_component_view.xml.
 */
public final class SortingComponentViewBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    @NonNull
    public final com.google.android.material.textview.MaterialTextView tvTitleSortingViewView;

    @NonNull
    public final com.google.android.material.textview.MaterialTextView tvSubTitleSortingViewView;

    private SortingComponentViewBinding(@NonNull android.widget.LinearLayout rootView, @NonNull com.google.android.material.textview.MaterialTextView tvTitleSortingViewView, @NonNull com.google.android.material.textview.MaterialTextView tvSubTitleSortingViewView) {
        this.rootView = rootView;
        this.tvTitleSortingViewView = tvTitleSortingViewView;
        this.tvSubTitleSortingViewView = tvSubTitleSortingViewView;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SortingComponentViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached and without a parent, for callers that place the root themselves.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SortingComponentViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is carried out by addView below rather than by inflate, so bind always
        // receives the row's root and not the parent.
        View root = inflater.inflate(com.file.manager.file.organizer.file.explorer.manage.files.R.layout.sorting_component_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // Finds each view by its id; a missing one is reported by its resource name.
    @NonNull
    public static SortingComponentViewBinding bind(@NonNull View rootView) {
        // Set before each lookup so that the error path can name the view that failed.
        int id = 0;
        // Reaching the end of this block means a break happened; the success path returns from
        // inside it.
        missing: {
            // The title is looked up first, so when both views are missing only the title is
            // reported.
            id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.tvTitleSortingViewView;
            com.google.android.material.textview.MaterialTextView tvTitleSortingViewView = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleSortingViewView == null) {
                break missing;
            }
            id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.tvSubTitleSortingViewView;
            com.google.android.material.textview.MaterialTextView tvSubTitleSortingViewView = ViewBindings.findChildViewById(rootView, id);
            if (tvSubTitleSortingViewView == null) {
                break missing;
            }
            return new SortingComponentViewBinding((android.widget.LinearLayout) rootView, tvTitleSortingViewView, tvSubTitleSortingViewView);
        }
        // getResourceName gives the id's full package:id/name form, e.g. ending in
        // "id/tvSubTitleSortingViewView" when only the subtitle is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
