/*
 * Holds the settings tab's views under a ScrollView root. inflate inflates the layout and passes
 * each id to required, which throws with the resource name when a view is absent. The results are
 * cast into the constructor in its parameter order. Java evaluates arguments left to right, so the
 * first missing id in that order is the one reported.
 */
package app.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textview.MaterialTextView;

public final class ScrollSettingsBinding implements ViewBinding {
    @NonNull
    public final ScrollView scrollRoot;

    @NonNull
    public final LinearLayoutCompat optionsGroup;

    @NonNull
    public final MaterialTextView firstLabel;

    @NonNull
    public final ConstraintLayout firstSection;

    @NonNull
    public final MaterialTextView secondLabel;

    @NonNull
    public final MaterialTextView thirdLabel;

    @NonNull
    public final MaterialSwitch toggleSwitch;

    @NonNull
    public final MaterialTextView fourthLabel;

    @NonNull
    public final ConstraintLayout secondSection;

    @NonNull
    public final MaterialTextView footerText;

    public ScrollSettingsBinding(@NonNull ScrollView scrollRoot,
            @NonNull LinearLayoutCompat optionsGroup, @NonNull MaterialTextView firstLabel,
            @NonNull ConstraintLayout firstSection, @NonNull MaterialTextView secondLabel,
            @NonNull MaterialTextView thirdLabel, @NonNull MaterialSwitch toggleSwitch,
            @NonNull MaterialTextView fourthLabel, @NonNull ConstraintLayout secondSection,
            @NonNull MaterialTextView footerText) {
        this.scrollRoot = scrollRoot;
        this.optionsGroup = optionsGroup;
        this.firstLabel = firstLabel;
        this.firstSection = firstSection;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.toggleSwitch = toggleSwitch;
        this.fourthLabel = fourthLabel;
        this.secondSection = secondSection;
        this.footerText = footerText;
    }

    /**
     * Inflates the settings tab (fragment_settings): the language row (optionsGroup, with the
     * current language in secondLabel), the theme row (secondSection, theme in footerText), the
     * show-hidden switch, the safe-folder row (firstSection) and the privacy, terms and share rows
     * (firstLabel, fourthLabel, thirdLabel).
     */
    @NonNull
    public static ScrollSettingsBinding inflate(@NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate gets the tab's own root back; parent, if any, only
        // supplies layout params.
        View root = inflater.inflate(com.file.manager.file.organizer.file.explorer.manage.files.R.layout.fragment_settings, parent, false);
        // With a null parent the root stays detached even when attachToParent is true.
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        // The root must be a ScrollView. Each result of required is cast to its parameter's class,
        // so a view of another class throws ClassCastException.
        return new ScrollSettingsBinding((ScrollView) root,
                (LinearLayoutCompat) required(root, com.file.manager.file.organizer.file.explorer.manage.files.R.id.optionsGroup),
                (MaterialTextView) required(root, com.file.manager.file.organizer.file.explorer.manage.files.R.id.firstLabel),
                (ConstraintLayout) required(root, com.file.manager.file.organizer.file.explorer.manage.files.R.id.firstSection),
                (MaterialTextView) required(root, com.file.manager.file.organizer.file.explorer.manage.files.R.id.secondLabel),
                (MaterialTextView) required(root, com.file.manager.file.organizer.file.explorer.manage.files.R.id.thirdLabel),
                (MaterialSwitch) required(root, com.file.manager.file.organizer.file.explorer.manage.files.R.id.toggleSwitch),
                (MaterialTextView) required(root, com.file.manager.file.organizer.file.explorer.manage.files.R.id.fourthLabel),
                (ConstraintLayout) required(root, com.file.manager.file.organizer.file.explorer.manage.files.R.id.secondSection),
                (MaterialTextView) required(root, com.file.manager.file.organizer.file.explorer.manage.files.R.id.footerText));
    }

    // A missing view is reported by its resource name, as generated view bindings do.
    private static View required(View root, int id) {
        // findViewById checks root itself first and then its descendants.
        View view = root.findViewById(id);
        if (view == null) {
            // The message carries the full resource name of id.
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return scrollRoot;
    }

}
