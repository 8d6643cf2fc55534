/*
 * Holds nine MaterialTextView references and their LinearLayout root. The constructor stores each
 * argument in the field of the same name, and getRoot returns the root. There is no inflate or
 * bind, so the caller supplies every view.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

public final class TextGridBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final MaterialTextView titleText;

    @NonNull
    public final MaterialTextView subtitleText;

    @NonNull
    public final MaterialTextView primaryText;

    @NonNull
    public final MaterialTextView secondaryText;

    @NonNull
    public final MaterialTextView tertiaryText;

    @NonNull
    public final MaterialTextView valueText;

    @NonNull
    public final MaterialTextView labelText;

    @NonNull
    public final MaterialTextView hintText;

    @NonNull
    public final MaterialTextView actionText;

    /**
     * All nine text parameters share one type, so their order, title through action, is the only
     * thing that decides which view lands in which field.
     */
    public TextGridBinding(@NonNull LinearLayout root, @NonNull MaterialTextView titleText,
            @NonNull MaterialTextView subtitleText, @NonNull MaterialTextView primaryText,
            @NonNull MaterialTextView secondaryText, @NonNull MaterialTextView tertiaryText,
            @NonNull MaterialTextView valueText, @NonNull MaterialTextView labelText,
            @NonNull MaterialTextView hintText, @NonNull MaterialTextView actionText) {
        this.root = root;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
        this.valueText = valueText;
        this.labelText = labelText;
        this.hintText = hintText;
        this.actionText = actionText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
