/*
 * View binding for activity_doc_splash that keeps only the root FrameLayout and no child views.
 * Both inflate forms end in bind, which casts the root, so a layout whose root is not a
 * FrameLayout throws ClassCastException.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.file.manager.file.organizer.file.explorer.manage.files.R;

/**
 * Binds the document viewer's splash (DocSplashActivity): the screen shown while the opened file is resolved and an ad may load.
 */
public final class ActivityDocSplashBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private ActivityDocSplashBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDocSplashBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root gets no layout parameters from one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDocSplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // When a parent is given, it is passed so the root gets layout parameters; attaching is
        // done separately, and only when asked.
        View root = inflater.inflate(R.layout.activity_doc_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDocSplashBinding bind(@NonNull View rootView) {
        return new ActivityDocSplashBinding((FrameLayout) rootView);
    }
}
