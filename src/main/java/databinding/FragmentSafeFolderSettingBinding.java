/*
 * Holds the views of the safe-folder settings screen, found once through bind after either inflate
 * overload. The rows are kept as plain View, so only the two switches, the toolbar and the
 * lock-type label are tied to a widget type. The root is stored uncast, so the layout may use any
 * root type without a cast failing here.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.file.manager.file.organizer.file.explorer.manage.files.R;

/**
 * Binds the safe-folder settings screen (fragment_safe_folder_setting): the tile switch, the lock
 * rows, the fingerprint row and the recovery rows.
 */
public final class FragmentSafeFolderSettingBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final Toolbar mainToolbar;
    @NonNull
    public final SwitchCompat safeFolderSwitch;
    @NonNull
    public final View changeLock;
    @NonNull
    public final TextView lockType;
    @NonNull
    public final View fingerprint;
    @NonNull
    public final SwitchCompat fingerprintSwitch;
    @NonNull
    public final View bottomLayout;
    @NonNull
    public final View securityQuestion;
    @NonNull
    public final View forgetLock;

    /**
     * Private so that instances come only from bind, with every field taken from the same view
     * tree.
     */
    private FragmentSafeFolderSettingBinding(@NonNull View rootView, @NonNull Toolbar mainToolbar,
            @NonNull SwitchCompat safeFolderSwitch, @NonNull View changeLock, @NonNull TextView lockType,
            @NonNull View fingerprint, @NonNull SwitchCompat fingerprintSwitch, @NonNull View bottomLayout,
            @NonNull View securityQuestion, @NonNull View forgetLock) {
        this.rootView = rootView;
        this.mainToolbar = mainToolbar;
        this.safeFolderSwitch = safeFolderSwitch;
        this.changeLock = changeLock;
        this.lockType = lockType;
        this.fingerprint = fingerprint;
        this.fingerprintSwitch = fingerprintSwitch;
        this.bottomLayout = bottomLayout;
        this.securityQuestion = securityQuestion;
        this.forgetLock = forgetLock;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSafeFolderSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSafeFolderSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent lets the root's layout attributes become layout parameters, while
        // attaching is done by hand below. Calling this with attachToParent true needs a non-null
        // parent, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_safe_folder_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSafeFolderSettingBinding bind(@NonNull View rootView) {
        // The explicit type witnesses name the widget type expected for each typed field, and the
        // rows bound as View take their type from the constructor parameter. Lookups run in
        // argument order, from mainToolbar down to forgetLock.
        return new FragmentSafeFolderSettingBinding(rootView,
                Views.<Toolbar>require(rootView, R.id.mainToolbar),
                Views.<SwitchCompat>require(rootView, R.id.safeFolderSwitch),
                Views.require(rootView, R.id.changeLock),
                Views.<TextView>require(rootView, R.id.lockType),
                Views.require(rootView, R.id.fingerprint),
                Views.<SwitchCompat>require(rootView, R.id.fingerprintSwitch),
                Views.require(rootView, R.id.bottomLayout),
                Views.require(rootView, R.id.securityQuestion),
                Views.require(rootView, R.id.forgetLock));
    }
}
