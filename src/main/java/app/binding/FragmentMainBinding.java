/*
 * Binds the main screen: a ConstraintLayout root with a ViewPager, a bottom navigation view and a
 * toolbar. inflate creates the views, and bind finds each child by id, throwing on the first one
 * that is absent. The pager is stored in two fields, mainViewPager and viewPager, which always
 * refer to the same object, so either name can be used.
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
 * View binding of fragment_main.xml.
 */
public final class FragmentMainBinding implements ViewBinding {
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @NonNull
    public final androidx.viewpager.widget.ViewPager mainViewPager;

    /** The same pager, under the name some callers use. */
    @NonNull
    public final androidx.viewpager.widget.ViewPager viewPager;

    @NonNull
    public final com.google.android.material.bottomnavigation.BottomNavigationView navView;

    @NonNull
    public final com.google.android.material.appbar.MaterialToolbar mainToolbar;

    private FragmentMainBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull androidx.viewpager.widget.ViewPager mainViewPager, @NonNull com.google.android.material.bottomnavigation.BottomNavigationView navView, @NonNull com.google.android.material.appbar.MaterialToolbar mainToolbar) {
        this.rootView = rootView;
        this.mainViewPager = mainViewPager;
        // Aliases the same pager. A change made through viewPager, such as setting the current
        // item, is seen through mainViewPager too.
        this.viewPager = mainViewPager;
        this.navView = navView;
        this.mainToolbar = mainToolbar;
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout root; any attaching happens
        // just below.
        View root = inflater.inflate(com.file.manager.file.organizer.file.explorer.manage.files.R.layout.fragment_main, parent, false);
        // When true, this needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // Finds each view by its id; a missing one is reported by its resource name.
    @NonNull
    public static FragmentMainBinding bind(@NonNull View rootView) {
        // Lookups run pager, then nav view, then toolbar. If both navView and mainToolbar are
        // absent, the message names navView, the first failure.
        int id = 0;
        missing: {
            id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.mainViewPager;
            androidx.viewpager.widget.ViewPager mainViewPager = ViewBindings.findChildViewById(rootView, id);
            if (mainViewPager == null) {
                break missing;
            }
            id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.navView;
            com.google.android.material.bottomnavigation.BottomNavigationView navView = ViewBindings.findChildViewById(rootView, id);
            if (navView == null) {
                break missing;
            }
            id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.mainToolbar;
            com.google.android.material.appbar.MaterialToolbar mainToolbar = ViewBindings.findChildViewById(rootView, id);
            if (mainToolbar == null) {
                break missing;
            }
            // The viewPager alias is set by the constructor rather than looked up, so only three
            // ids are ever checked.
            return new FragmentMainBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, mainViewPager, navView, mainToolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
