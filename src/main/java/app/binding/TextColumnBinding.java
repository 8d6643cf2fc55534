/*
 * Holds eleven MaterialTextView references and their LinearLayout root. The constructor stores
 * each argument in the field of the same name, and getRoot returns the root. The class has no
 * inflate or bind, so whoever calls the constructor finds the views.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

public final class TextColumnBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final MaterialTextView titleText;

    @NonNull
    public final MaterialTextView subtitleText;

    @NonNull
    public final MaterialTextView summaryText;

    @NonNull
    public final MaterialTextView valueText;

    @NonNull
    public final MaterialTextView labelText;

    @NonNull
    public final MaterialTextView hintText;

    @NonNull
    public final MaterialTextView detailText;

    @NonNull
    public final MaterialTextView noteText;

    @NonNull
    public final MaterialTextView actionText;

    @NonNull
    public final MaterialTextView statusText;

    @NonNull
    public final MaterialTextView footerText;

    /**
     * Parameters run in field order, from titleText down to footerText. Swapping two arguments of
     * the same type compiles but binds the wrong text views.
     */
    public TextColumnBinding(@NonNull LinearLayout root, @NonNull MaterialTextView titleText,
            @NonNull MaterialTextView subtitleText, @NonNull MaterialTextView summaryText,
            @NonNull MaterialTextView valueText, @NonNull MaterialTextView labelText,
            @NonNull MaterialTextView hintText, @NonNull MaterialTextView detailText,
            @NonNull MaterialTextView noteText, @NonNull MaterialTextView actionText,
            @NonNull MaterialTextView statusText, @NonNull MaterialTextView footerText) {
        this.root = root;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.summaryText = summaryText;
        this.valueText = valueText;
        this.labelText = labelText;
        this.hintText = hintText;
        this.detailText = detailText;
        this.noteText = noteText;
        this.actionText = actionText;
        this.statusText = statusText;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
