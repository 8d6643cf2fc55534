/*
 * Holds eight MaterialTextView references and their LinearLayout root. The constructor assigns
 * each argument to the field of the same name, and getRoot returns the root. The class does no
 * lookup of its own.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

public final class TextRowBinding implements ViewBinding {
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

    /**
     * The text parameters all share one type, so swapping two of them compiles but stores the
     * views under the wrong names.
     */
    public TextRowBinding(@NonNull LinearLayout root, @NonNull MaterialTextView titleText,
            @NonNull MaterialTextView subtitleText, @NonNull MaterialTextView primaryText,
            @NonNull MaterialTextView secondaryText, @NonNull MaterialTextView tertiaryText,
            @NonNull MaterialTextView valueText, @NonNull MaterialTextView labelText,
            @NonNull MaterialTextView hintText) {
        this.root = root;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
        this.valueText = valueText;
        this.labelText = labelText;
        this.hintText = hintText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
