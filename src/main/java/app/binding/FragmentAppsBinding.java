/*
 * Binds the apps screen: a ConstraintLayout root holding a toolbar, a RecyclerView and a
 * NoMoveableViewPager. inflate turns the layout into views and hands the root to bind. bind
 * resolves the three children by id in order and throws on the first absent one, so a returned
 * binding never has a null view. The private constructor leaves inflate and bind as the only entry
 * points.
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
 * View binding of fragment_apps.xml.
 */
public final class FragmentAppsBinding implements ViewBinding {
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @NonNull
    public final com.google.android.material.appbar.MaterialToolbar toolbar;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final com.file.manager.file.organizer.file.explorer.manage.files.ui.custom.NoMoveableViewPager viewPager;

    private FragmentAppsBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull com.google.android.material.appbar.MaterialToolbar toolbar, @NonNull androidx.recyclerview.widget.RecyclerView recyclerView, @NonNull com.file.manager.file.organizer.file.explorer.manage.files.ui.custom.NoMoveableViewPager viewPager) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAppsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, so the caller must add getRoot to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAppsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With attachToRoot false, the parent still lets the inflater give the root its layout
        // params, and the returned view is the root that bind expects.
        View root = inflater.inflate(com.file.manager.file.organizer.file.explorer.manage.files.R.layout.fragment_apps, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // Finds each view by its id; a missing one is reported by its resource name.
    @NonNull
    public static FragmentAppsBinding bind(@NonNull View rootView) {
        // Holds whichever id is being checked. When a lookup yields null, the break leaves id on
        // that value for the message.
        int id = 0;
        missing: {
            id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.toolbar;
            com.google.android.material.appbar.MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missing;
            }
            id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.recyclerView;
            androidx.recyclerview.widget.RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missing;
            }
            id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.viewPager;
            com.file.manager.file.organizer.file.explorer.manage.files.ui.custom.NoMoveableViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missing;
            }
            // The root is cast to ConstraintLayout only after all three children are found, so a
            // different root type throws ClassCastException here rather than the missing-view
            // error.
            return new FragmentAppsBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, toolbar, recyclerView, viewPager);
        }
        // getResourceName turns the int id into its package:id/name string. For example, when only
        // the pager is absent, the message ends in package:id/viewPager.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
