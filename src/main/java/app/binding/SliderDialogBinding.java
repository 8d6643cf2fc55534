/*
 * Holds a dialog's views under a ConstraintLayout root: a confirm button, an icon, a Slider with
 * min and max labels, a title, a description and a hint. Every field is final and set once by the
 * constructor, which does no lookup, so the caller chooses the views. getRoot returns the root it
 * was given.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;
import com.google.android.material.textview.MaterialTextView;

public final class SliderDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final MaterialButton confirmButton;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final Slider valueSlider;

    @NonNull
    public final MaterialTextView minLabel;

    @NonNull
    public final MaterialTextView maxLabel;

    @NonNull
    public final MaterialTextView titleText;

    @NonNull
    public final MaterialTextView descriptionText;

    /**
     * Compared with SliderPanelBinding, the hint text is the one field this holder adds.
     */
    @NonNull
    public final MaterialTextView hintText;

    public SliderDialogBinding(@NonNull ConstraintLayout root,
            @NonNull MaterialButton confirmButton, @NonNull AppCompatImageView iconImage,
            @NonNull Slider valueSlider, @NonNull MaterialTextView minLabel,
            @NonNull MaterialTextView maxLabel, @NonNull MaterialTextView titleText,
            @NonNull MaterialTextView descriptionText, @NonNull MaterialTextView hintText) {
        this.root = root;
        this.confirmButton = confirmButton;
        this.iconImage = iconImage;
        this.valueSlider = valueSlider;
        this.minLabel = minLabel;
        this.maxLabel = maxLabel;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.hintText = hintText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
