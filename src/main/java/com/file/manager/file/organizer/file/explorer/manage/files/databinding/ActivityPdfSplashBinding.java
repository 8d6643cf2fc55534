/*
 * View binding for activity_pdf_splash that holds nothing but the root FrameLayout. Each inflate
 * form goes through bind, whose cast throws ClassCastException if the layout's root has another
 * type.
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
 * Binds the PDF viewer's splash (PDFSplashActivity): the screen shown while the opened file is resolved and an ad may load.
 */
public final class ActivityPdfSplashBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private ActivityPdfSplashBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPdfSplashBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root is inflated with no layout parameters from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPdfSplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout parameters for the root; addView is a separate step taken
        // only when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_pdf_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPdfSplashBinding bind(@NonNull View rootView) {
        return new ActivityPdfSplashBinding((FrameLayout) rootView);
    }
}
