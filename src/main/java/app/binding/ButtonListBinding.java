/*
 * Holds the views of the button_list layout: a toolbar, a list, two buttons, an icon and two text
 * lines under a ConstraintLayout root. Callers can inflate the layout, which passes the new root
 * to bind, or they can call bind on a root they already have. bind looks up each child by id and
 * builds the holder only when all of them are present. Every field is final, so a holder keeps
 * pointing at the one view tree it was bound to.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.file.manager.file.organizer.file.explorer.manage.files.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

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

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the ConstraintLayout that bind cast from the root it was given.
        return root;
    }

    @NonNull
    public static ButtonListBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root gets no layout params from a parent and is
        // not attached to anything.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates button_list.xml; with attachToParent the root is added to parent.
     */
    @NonNull
    public static ButtonListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here, because an attaching inflate returns the parent
        // rather than the layout's own root, and bind needs the layout's root. The parent, when
        // given, only supplies layout params.
        View root = inflater.inflate(R.layout.button_list, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, and parent is dereferenced here, so that
            // case needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds every view by its id; the first missing one is named in the exception.
     */
    @NonNull
    public static ButtonListBinding bind(@NonNull View rootView) {
        int id;
        // id is assigned before each lookup, so after a break it still holds the id that failed.
        // For example, if listView and toolbar are found but firstButton is not, id is
        // R.id.firstButton when the block ends.
        missingId: {
            id = R.id.listView;
            // ViewBindings.findChildViewById searches the children of rootView and their
            // descendants, not rootView itself, and returns null when nothing matches.
            RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.firstButton;
            MaterialButton firstButton = ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }

            id = R.id.secondButton;
            MaterialButton secondButton = ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }

            id = R.id.iconImage;
            AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.titleText;
            MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.descriptionText;
            MaterialTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeed. The cast requires the layout's root to
            // be a ConstraintLayout and throws ClassCastException otherwise.
            return new ButtonListBinding((ConstraintLayout) rootView, listView, toolbar, firstButton,
                    secondButton, iconImage, titleText, descriptionText);
        }
        // getResourceName turns the numeric id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
