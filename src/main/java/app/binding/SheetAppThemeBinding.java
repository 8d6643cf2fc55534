/*
 * Binds the sheet_app_theme layout, a LinearLayout root holding a radio group and three radio
 * buttons. Both inflate overloads end in bind, which finds the group first and then the buttons.
 * It builds the binding only once all four exist, and otherwise throws a NullPointerException for
 * the first absent id.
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
 * View binding of sheet_app_theme.xml.
 */
public final class SheetAppThemeBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    @NonNull
    public final android.widget.RadioGroup radioTheme;

    @NonNull
    public final android.widget.RadioButton radioLight;

    @NonNull
    public final android.widget.RadioButton radioDark;

    @NonNull
    public final android.widget.RadioButton radioSystem;

    private SheetAppThemeBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.RadioGroup radioTheme, @NonNull android.widget.RadioButton radioLight, @NonNull android.widget.RadioButton radioDark, @NonNull android.widget.RadioButton radioSystem) {
        this.rootView = rootView;
        this.radioTheme = radioTheme;
        this.radioLight = radioLight;
        this.radioDark = radioDark;
        this.radioSystem = radioSystem;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SheetAppThemeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SheetAppThemeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater does not attach the root; the parent, if any, only provides layout params.
        View root = inflater.inflate(com.file.manager.file.organizer.file.explorer.manage.files.R.layout.sheet_app_theme, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // Finds each view by its id; a missing one is reported by its resource name.
    @NonNull
    public static SheetAppThemeBinding bind(@NonNull View rootView) {
        int id = 0;
        missing: {
            id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.radioTheme;
            android.widget.RadioGroup radioTheme = ViewBindings.findChildViewById(rootView, id);
            if (radioTheme == null) {
                break missing;
            }
            // The buttons are searched from the root, not from radioTheme, so any descendant with
            // a matching id is taken, whether or not it sits inside the group.
            id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.radioLight;
            android.widget.RadioButton radioLight = ViewBindings.findChildViewById(rootView, id);
            if (radioLight == null) {
                break missing;
            }
            id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.radioDark;
            android.widget.RadioButton radioDark = ViewBindings.findChildViewById(rootView, id);
            if (radioDark == null) {
                break missing;
            }
            // radioSystem is the last lookup. With radioDark missing, id keeps radioDark's id when
            // the block is left, and radioSystem is not looked up.
            id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.radioSystem;
            android.widget.RadioButton radioSystem = ViewBindings.findChildViewById(rootView, id);
            if (radioSystem == null) {
                break missing;
            }
            // The root must be a LinearLayout; any other layout type makes this cast throw
            // ClassCastException, even after all four views were found.
            return new SheetAppThemeBinding((android.widget.LinearLayout) rootView, radioTheme, radioLight, radioDark, radioSystem);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
