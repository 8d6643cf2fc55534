/*
 * Binds the pattern-lock screen: a LinearLayout root with a title, a description and a
 * PatternLockView. The inflate overloads create the view tree and defer to bind. bind looks up the
 * three children by id in order and either returns a fully populated binding or throws, naming the
 * missing view. Instances exist only through these static methods, since the constructor is
 * private.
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
 * View binding of fragment_pattern_lock.xml.
 */
public final class FragmentPatternLockBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    @NonNull
    public final android.widget.TextView title;

    @NonNull
    public final android.widget.TextView description;

    @NonNull
    public final com.andrognito.patternlockview.PatternLockView patternLockView;

    private FragmentPatternLockBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView title, @NonNull android.widget.TextView description, @NonNull com.andrognito.patternlockview.PatternLockView patternLockView) {
        this.rootView = rootView;
        this.title = title;
        this.description = description;
        this.patternLockView = patternLockView;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPatternLockBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and with attaching turned off.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPatternLockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params here. Attaching is done separately so that bind
        // receives the layout's root and not the parent.
        View root = inflater.inflate(com.file.manager.file.organizer.file.explorer.manage.files.R.layout.fragment_pattern_lock, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // Finds each view by its id; a missing one is reported by its resource name.
    @NonNull
    public static FragmentPatternLockBinding bind(@NonNull View rootView) {
        // Example: if title and description are found but the pattern view is absent, id ends on
        // patternLockView's id and the thrown message names it.
        int id = 0;
        missing: {
            id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.title;
            android.widget.TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missing;
            }
            id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.description;
            android.widget.TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missing;
            }
            id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.patternLockView;
            com.andrognito.patternlockview.PatternLockView patternLockView = ViewBindings.findChildViewById(rootView, id);
            if (patternLockView == null) {
                break missing;
            }
            // The LinearLayout cast runs after the lookups, so a wrong root type fails here with
            // ClassCastException rather than with the missing-view message.
            return new FragmentPatternLockBinding((android.widget.LinearLayout) rootView, title, description, patternLockView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
