/*
 * Holds a panel's views under a ConstraintLayout root: an action button, an icon, a progress
 * Slider with min and max labels, a title and a description. The constructor stores each argument
 * in the field of the same name without looking anything up. getRoot returns that root.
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

public final class SliderPanelBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final AppCompatImageView iconImage;

    /**
     * The Slider is held as given; reading or setting its value goes through the Slider itself.
     */
    @NonNull
    public final Slider progressSlider;

    @NonNull
    public final MaterialTextView minLabel;

    @NonNull
    public final MaterialTextView maxLabel;

    @NonNull
    public final MaterialTextView titleText;

    @NonNull
    public final MaterialTextView descriptionText;

    public SliderPanelBinding(@NonNull ConstraintLayout root,
            @NonNull MaterialButton actionButton, @NonNull AppCompatImageView iconImage,
            @NonNull Slider progressSlider, @NonNull MaterialTextView minLabel,
            @NonNull MaterialTextView maxLabel, @NonNull MaterialTextView titleText,
            @NonNull MaterialTextView descriptionText) {
        this.root = root;
        this.actionButton = actionButton;
        this.iconImage = iconImage;
        this.progressSlider = progressSlider;
        this.minLabel = minLabel;
        this.maxLabel = maxLabel;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
