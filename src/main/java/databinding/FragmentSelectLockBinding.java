/*
 * Holds the three choice rows of the lock chooser as plain views, found once by bind after either
 * inflate overload. Every field and the root are typed View, so no cast to a narrower widget type
 * is made here.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.file.manager.file.organizer.file.explorer.manage.files.R;

/**
 * Binds the lock chooser (fragment_select_lock): the PIN, pattern and fingerprint choices.
 */
public final class FragmentSelectLockBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final View pin;
    @NonNull
    public final View pattern;
    @NonNull
    public final View fingerPrint;

    private FragmentSelectLockBinding(@NonNull View rootView, @NonNull View pin, @NonNull View pattern,
            @NonNull View fingerPrint) {
        this.rootView = rootView;
        this.pin = pin;
        this.pattern = pattern;
        this.fingerPrint = fingerPrint;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSelectLockBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout attributes are not turned into layout parameters, and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSelectLockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Calling this with attachToParent true needs a non-null parent, since addView is called
        // on it directly.
        View root = inflater.inflate(R.layout.fragment_select_lock, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSelectLockBinding bind(@NonNull View rootView) {
        // Looks up pin, pattern and fingerPrint in that order, inside the given root.
        return new FragmentSelectLockBinding(rootView,
                Views.require(rootView, R.id.pin),
                Views.require(rootView, R.id.pattern),
                Views.require(rootView, R.id.fingerPrint));
    }
}
