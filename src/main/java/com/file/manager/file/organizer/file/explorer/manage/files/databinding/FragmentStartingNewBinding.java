/*
 * Wraps the inflated layout of the starting screen, whose only held view is its ConstraintLayout
 * root, so callers reach it through getRoot. The two inflate methods end in bind, which checks the
 * view for null and casts it; a root of any other type fails there with a ClassCastException.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding of fragment_starting_new.xml.
 */
public final class FragmentStartingNewBinding implements ViewBinding {
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    private FragmentStartingNewBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentStartingNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentStartingNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the inflater can build the root's layout params from it;
        // attaching is left to the next step so bind always receives the layout's own root rather
        // than the parent.
        View root = inflater.inflate(com.file.manager.file.organizer.file.explorer.manage.files.R.layout.fragment_starting_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // Finds each view by its id; a missing one is reported by its resource name.
    @NonNull
    public static FragmentStartingNewBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new FragmentStartingNewBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView);
    }
}
