/*
 * Binds the security_verification layout: a ConstraintLayout root with a question text, an answer
 * field, a verify button and a forgetPassword text. inflate builds the layout and hands the root
 * to bind, which can also take a root inflated elsewhere. bind looks each view up in field order
 * and throws a NullPointerException for the first one absent, so a returned binding always holds
 * all four.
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
 * View binding of security_verification.xml.
 */
public final class SecurityVerificationBinding implements ViewBinding {
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @NonNull
    public final com.google.android.material.textview.MaterialTextView question;

    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText answer;

    @NonNull
    public final com.google.android.material.button.MaterialButton verify;

    @NonNull
    public final com.google.android.material.textview.MaterialTextView forgetPassword;

    private SecurityVerificationBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull com.google.android.material.textview.MaterialTextView question, @NonNull androidx.appcompat.widget.AppCompatEditText answer, @NonNull com.google.android.material.button.MaterialButton verify, @NonNull com.google.android.material.textview.MaterialTextView forgetPassword) {
        this.rootView = rootView;
        this.question = question;
        this.answer = answer;
        this.verify = verify;
        this.forgetPassword = forgetPassword;
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SecurityVerificationBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no container layout params and is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SecurityVerificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is told not to attach the root; the parent only shapes the root's layout
        // params, and attaching happens below if requested.
        View root = inflater.inflate(com.file.manager.file.organizer.file.explorer.manage.files.R.layout.security_verification, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true; the root becomes the parent's
            // last child before its views are bound.
            parent.addView(root);
        }
        return bind(root);
    }

    // Finds each view by its id; a missing one is reported by its resource name.
    @NonNull
    public static SecurityVerificationBinding bind(@NonNull View rootView) {
        // Each failed lookup leaves the block with id still set to that view's id. If question and
        // answer are found but verify is not, the message names verify and forgetPassword is never
        // searched.
        int id = 0;
        missing: {
            id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.question;
            com.google.android.material.textview.MaterialTextView question = ViewBindings.findChildViewById(rootView, id);
            if (question == null) {
                break missing;
            }
            id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.answer;
            androidx.appcompat.widget.AppCompatEditText answer = ViewBindings.findChildViewById(rootView, id);
            if (answer == null) {
                break missing;
            }
            id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.verify;
            com.google.android.material.button.MaterialButton verify = ViewBindings.findChildViewById(rootView, id);
            if (verify == null) {
                break missing;
            }
            id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.forgetPassword;
            // forgetPassword is bound as a text view, not a button, so a layout that gives this id
            // to another class fails with ClassCastException at this assignment.
            com.google.android.material.textview.MaterialTextView forgetPassword = ViewBindings.findChildViewById(rootView, id);
            if (forgetPassword == null) {
                break missing;
            }
            // The root must itself be a ConstraintLayout; any other type fails this cast even
            // after all children were found.
            return new SecurityVerificationBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, question, answer, verify, forgetPassword);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
