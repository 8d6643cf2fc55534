/*
 * Holds a screen under a LinearLayout root: a toolbar, a header ConstraintLayout, an options
 * group, three LinearLayout rows, two MaterialSwitch views and a summary text. The constructor
 * only stores the views it is handed, and nothing here inflates or looks them up, so whoever
 * builds the holder decides which views it holds.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textview.MaterialTextView;

public final class SettingsSwitchBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final LinearLayoutCompat optionsGroup;

    @NonNull
    public final LinearLayout firstRow;

    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final MaterialSwitch firstSwitch;

    @NonNull
    public final LinearLayout secondRow;

    @NonNull
    public final MaterialTextView summaryText;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * A separate field from firstSwitch. Both are final, so pointing either at another switch
     * needs a new holder.
     */
    @NonNull
    public final MaterialSwitch secondSwitch;

    @NonNull
    public final LinearLayout thirdRow;

    public SettingsSwitchBinding(@NonNull LinearLayout root,
            @NonNull LinearLayoutCompat optionsGroup, @NonNull LinearLayout firstRow,
            @NonNull ConstraintLayout headerLayout, @NonNull MaterialSwitch firstSwitch,
            @NonNull LinearLayout secondRow, @NonNull MaterialTextView summaryText,
            @NonNull MaterialToolbar toolbar, @NonNull MaterialSwitch secondSwitch,
            @NonNull LinearLayout thirdRow) {
        this.root = root;
        this.optionsGroup = optionsGroup;
        this.firstRow = firstRow;
        this.headerLayout = headerLayout;
        this.firstSwitch = firstSwitch;
        this.secondRow = secondRow;
        this.summaryText = summaryText;
        this.toolbar = toolbar;
        this.secondSwitch = secondSwitch;
        this.thirdRow = thirdRow;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the LinearLayout passed to the constructor as root.
        return root;
    }

}
