/*
 * Binds the password_prompt layout, a ConstraintLayout root holding a text field and three
 * buttons. Both inflate overloads end in bind, which finds the four views under the root in a
 * fixed order. It returns a binding only if all four exist, and otherwise throws a
 * NullPointerException for the first one that does not. The root is exposed twice, through getRoot
 * and asConstraintLayout, which return the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding of password_prompt.xml, the password question an extraction asks for an encrypted
 * archive: btnPositive shows or hides the password, btnNeutral confirms it, btnNegative cancels.
 */
public final class PasswordPromptBinding implements ViewBinding {
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText fieldView;

    @NonNull
    public final com.google.android.material.button.MaterialButton btnPositive;

    @NonNull
    public final com.google.android.material.button.MaterialButton btnNegative;

    @NonNull
    public final com.google.android.material.button.MaterialButton btnNeutral;

    private PasswordPromptBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
            @NonNull androidx.appcompat.widget.AppCompatEditText fieldView,
            @NonNull com.google.android.material.button.MaterialButton btnPositive,
            @NonNull com.google.android.material.button.MaterialButton btnNegative,
            @NonNull com.google.android.material.button.MaterialButton btnNeutral) {
        this.rootView = rootView;
        this.fieldView = fieldView;
        this.btnPositive = btnPositive;
        this.btnNegative = btnNegative;
        this.btnNeutral = btnNeutral;
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    /** The root, which a dialog takes as its content. */
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout asConstraintLayout() {
        return rootView;
    }

    @NonNull
    public static PasswordPromptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // Unlike the short form of the other bindings, this one takes a parent but never attaches.
        // The parent only lends its layout params, and the caller adds the root itself.
        return inflate(inflater, parent, false);
    }

    @NonNull
    public static PasswordPromptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The false stops the inflater from attaching the root on its own; the root is attached
        // below only when that is asked for.
        View root = inflater.inflate(com.file.manager.file.organizer.file.explorer.manage.files.R.layout.password_prompt, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent fails here, since addView is called without a
            // check.
            parent.addView(root);
        }
        return bind(root);
    }

    // Finds each view by its id; a missing one is reported by its resource name.
    @NonNull
    public static PasswordPromptBinding bind(@NonNull View rootView) {
        // Lookups run in the order fieldView, btnPositive, btnNegative, btnNeutral, and id holds
        // the current one when the block is left. With fieldView and btnPositive present but
        // btnNegative gone, the message names btnNegative and btnNeutral is never searched.
        int id = 0;
        missing: {
            id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.fieldView;
            // The field is searched among the root's descendants only. A view with this id that is
            // not an AppCompatEditText throws ClassCastException here instead of the missing-view
            // exception.
            androidx.appcompat.widget.AppCompatEditText fieldView = ViewBindings.findChildViewById(rootView, id);
            if (fieldView == null) {
                break missing;
            }
            id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.btnPositive;
            com.google.android.material.button.MaterialButton btnPositive = ViewBindings.findChildViewById(rootView, id);
            if (btnPositive == null) {
                break missing;
            }
            id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.btnNegative;
            com.google.android.material.button.MaterialButton btnNegative = ViewBindings.findChildViewById(rootView, id);
            if (btnNegative == null) {
                break missing;
            }
            id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.btnNeutral;
            com.google.android.material.button.MaterialButton btnNeutral = ViewBindings.findChildViewById(rootView, id);
            if (btnNeutral == null) {
                break missing;
            }
            // Reached only when all four views exist; a root that is not a ConstraintLayout still
            // makes this cast throw.
            return new PasswordPromptBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, fieldView,
                    btnPositive, btnNegative, btnNeutral);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
