/*
 * Wraps a message panel's root and its single text view, exposing that one view under several
 * field and getter names so that screens written against different names can share one binding.
 * There is no bind or inflate; a caller that already holds the root and the text view builds the
 * binding through the public constructor.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

/**
 * Binding of a message panel (an empty list's "no item found", the loading dialog's message): the
 * root and its one message text, which its callers name description, tvMessage, title or
 * messageView.
 */
public final class NoItemFoundBinding implements ViewBinding {
    @NonNull
    public final ViewGroup root;

    @NonNull
    public final MaterialTextView description;

    @NonNull
    public final MaterialTextView tvMessage;

    @NonNull
    public final MaterialTextView title;

    @NonNull
    public final MaterialTextView messageView;

    // Which of the layouts sharing this binding was bound
    public final int variant;

    /**
     * All four message fields are set to the same description view, so text set through tvMessage
     * is what title, messageView and both getters return. variant is stored exactly as passed,
     * with no range check.
     */
    public NoItemFoundBinding(@NonNull ViewGroup root, @NonNull MaterialTextView description, int variant) {
        this.root = root;
        this.description = description;
        this.tvMessage = description;
        this.title = description;
        this.messageView = description;
        this.variant = variant;
    }

    /** The message text, under the name the trash and not-installed screens use. */
    @NonNull
    public MaterialTextView getMessageText() {
        return description;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    /** The whole panel, shown in place of an empty list. */
    @NonNull
    public View getEmptyView() {
        return root;
    }

    /** The message text, under the name the loading dialog's callers use. */
    @NonNull
    public MaterialTextView getTxtDescription() {
        return description;
    }
}
