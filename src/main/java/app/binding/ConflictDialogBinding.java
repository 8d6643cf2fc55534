/*
 * Holds the conflict dialog's radio group, its three choices and the apply-to-all box as final
 * fields. bind looks up all five in field order and builds the object only when every one is
 * found; otherwise it throws, naming the missing id. inflate never lets the inflater attach, so
 * bind always receives the layout root.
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
 * View binding of dialog_conflict.xml.
 */
public final class ConflictDialogBinding implements ViewBinding {
    /**
     * The dialog layout's root, a LinearLayout, exposed only through getRoot.
     */
    @NonNull
    private final android.widget.LinearLayout rootView;

    /**
     * The group and its three buttons are bound separately, so callers can read the checked choice
     * from the group or test each button.
     */
    @NonNull
    public final android.widget.RadioGroup radioGroup;

    @NonNull
    public final android.widget.RadioButton radioReplace;

    @NonNull
    public final android.widget.RadioButton radioSkip;

    @NonNull
    public final android.widget.RadioButton radioRename;

    @NonNull
    public final android.widget.CheckBox applyToAllCheckBox;

    /**
     * Private, so instances come only from bind once all five views are found.
     */
    private ConflictDialogBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.RadioGroup radioGroup, @NonNull android.widget.RadioButton radioReplace, @NonNull android.widget.RadioButton radioSkip, @NonNull android.widget.RadioButton radioRename, @NonNull android.widget.CheckBox applyToAllCheckBox) {
        this.rootView = rootView;
        this.radioGroup = radioGroup;
        this.radioReplace = radioReplace;
        this.radioSkip = radioSkip;
        this.radioRename = radioRename;
        this.applyToAllCheckBox = applyToAllCheckBox;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ConflictDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's XML layout params are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConflictDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is never asked to attach, since it would then return the parent; the root
        // is added by hand instead.
        View root = inflater.inflate(com.file.manager.file.organizer.file.explorer.manage.files.R.layout.dialog_conflict, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // Finds each view by its id; a missing one is reported by its resource name.
    @NonNull
    public static ConflictDialogBinding bind(@NonNull View rootView) {
        // id holds the lookup in progress, so after a break it names the missing view.
        int id = 0;
        // Any null lookup breaks out of this block to the exception below; the return inside it is
        // reached only when all five views are found.
        missing: {
            id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.radioGroup;
            android.widget.RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
            if (radioGroup == null) {
                break missing;
            }
            id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.radioReplace;
            android.widget.RadioButton radioReplace = ViewBindings.findChildViewById(rootView, id);
            if (radioReplace == null) {
                break missing;
            }
            id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.radioSkip;
            android.widget.RadioButton radioSkip = ViewBindings.findChildViewById(rootView, id);
            if (radioSkip == null) {
                break missing;
            }
            id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.radioRename;
            android.widget.RadioButton radioRename = ViewBindings.findChildViewById(rootView, id);
            if (radioRename == null) {
                break missing;
            }
            id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.applyToAllCheckBox;
            android.widget.CheckBox applyToAllCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (applyToAllCheckBox == null) {
                break missing;
            }
            // The root is cast to LinearLayout, so a layout with another root class throws
            // ClassCastException.
            return new ConflictDialogBinding((android.widget.LinearLayout) rootView, radioGroup, radioReplace, radioSkip, radioRename, applyToAllCheckBox);
        }
        // With several views missing, the one reported is the first in lookup order, e.g.
        // radioGroup before radioSkip.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
