/*
 * Holds a ConstraintLayout root and eighteen child views: two sliders, five VerticalSeekbars,
 * three switches, an apply button, a preview FrameLayout, an image view and five text views. All
 * of them are passed in by the caller. The class performs no inflation or lookups, and getRoot
 * returns the root given to the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.file.manager.file.organizer.file.explorer.manage.files.ui.custom.VerticalSeekbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.slider.Slider;
import com.google.android.material.textview.MaterialTextView;

public final class SettingsBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;

    public final AppCompatImageView avatarImage;

    public final Slider brightnessSlider;

    public final MaterialButton applyButton;

    public final FrameLayout previewFrame;

    /**
     * The five VerticalSeekbars are held as separate fields; nothing in this class links their
     * values or orders them.
     */
    public final VerticalSeekbar leftSeekbar;

    public final VerticalSeekbar midSeekbar;

    public final VerticalSeekbar rightSeekbar;

    public final VerticalSeekbar topSeekbar;

    public final VerticalSeekbar bottomSeekbar;

    public final MaterialTextView footerText;

    public final MaterialTextView hintText;

    public final MaterialSwitch enableSwitch;

    public final MaterialSwitch notifySwitch;

    public final MaterialSwitch vibrateSwitch;

    public final MaterialTextView subtitleText;

    public final MaterialTextView titleText;

    public final Slider volumeSlider;

    public final MaterialTextView valueText;

    /**
     * The parameter order differs from the field declaration order; for example, previewFrame
     * comes before applyButton and avatarImage, and volumeSlider comes after the seekbars. The
     * five VerticalSeekbars, three switches and five text views are same-typed, so callers must
     * pass them in exactly this order to avoid silent swaps.
     */
    public SettingsBinding(ConstraintLayout rootView, Slider brightnessSlider,
            FrameLayout previewFrame, MaterialButton applyButton, AppCompatImageView avatarImage,
            VerticalSeekbar leftSeekbar, VerticalSeekbar midSeekbar, VerticalSeekbar rightSeekbar,
            VerticalSeekbar topSeekbar, VerticalSeekbar bottomSeekbar, Slider volumeSlider,
            MaterialSwitch enableSwitch, MaterialSwitch notifySwitch, MaterialSwitch vibrateSwitch,
            MaterialTextView footerText, MaterialTextView hintText, MaterialTextView subtitleText,
            MaterialTextView titleText, MaterialTextView valueText) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.brightnessSlider = brightnessSlider;
        this.applyButton = applyButton;
        this.previewFrame = previewFrame;
        this.leftSeekbar = leftSeekbar;
        this.midSeekbar = midSeekbar;
        this.rightSeekbar = rightSeekbar;
        this.topSeekbar = topSeekbar;
        this.bottomSeekbar = bottomSeekbar;
        this.footerText = footerText;
        this.hintText = hintText;
        this.enableSwitch = enableSwitch;
        this.notifySwitch = notifySwitch;
        this.vibrateSwitch = vibrateSwitch;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.volumeSlider = volumeSlider;
        this.valueText = valueText;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
