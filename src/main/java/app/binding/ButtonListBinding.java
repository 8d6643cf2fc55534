package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds a toolbar, a RecyclerView, two buttons, an icon, a title and a description under a
 * ConstraintLayout root.
 */
public final class ButtonListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final MaterialButton firstButton;

    @NonNull
    public final MaterialButton secondButton;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final MaterialTextView titleText;

    @NonNull
    public final MaterialTextView descriptionText;

    /**
     * firstButton and secondButton share a type, so their order must match the fields. The same
     * goes for titleText and descriptionText.
     */
    public ButtonListBinding(@NonNull ConstraintLayout root,
            @NonNull RecyclerView listView, @NonNull MaterialToolbar toolbar,
            @NonNull MaterialButton firstButton, @NonNull MaterialButton secondButton,
            @NonNull AppCompatImageView iconImage, @NonNull MaterialTextView titleText,
            @NonNull MaterialTextView descriptionText) {
        this.root = root;
        this.listView = listView;
        this.toolbar = toolbar;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
    }

    /**
     * Returns the ConstraintLayout root.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
