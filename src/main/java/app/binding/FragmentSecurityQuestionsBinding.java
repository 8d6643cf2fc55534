/*
 * Holds the root of the fragment_security_questions layout with its toolbar, question text, answer
 * field and submit button. inflate creates the layout and passes its root to bind, and bind also
 * serves a root inflated elsewhere. bind looks the four views up below the root in declared order
 * and throws a NullPointerException for the first one absent, so a returned binding never holds a
 * missing view.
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
 * View binding of fragment_security_questions.xml.
 */
public final class FragmentSecurityQuestionsBinding implements ViewBinding {
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @NonNull
    public final com.google.android.material.appbar.MaterialToolbar questionToolbar;

    @NonNull
    public final com.google.android.material.textview.MaterialTextView question;

    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText answer;

    @NonNull
    public final com.google.android.material.button.MaterialButton submit;

    private FragmentSecurityQuestionsBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull com.google.android.material.appbar.MaterialToolbar questionToolbar, @NonNull com.google.android.material.textview.MaterialTextView question, @NonNull androidx.appcompat.widget.AppCompatEditText answer, @NonNull com.google.android.material.button.MaterialButton submit) {
        this.rootView = rootView;
        this.questionToolbar = questionToolbar;
        this.question = question;
        this.answer = answer;
        this.submit = submit;
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSecurityQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
        // The one-argument form inflates detached, with no parent layout params, for a root that
        // the caller adds to the hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSecurityQuestionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params here; the false means the inflater never attaches
        // the root, whatever attachToParent says.
        View root = inflater.inflate(com.file.manager.file.organizer.file.explorer.manage.files.R.layout.fragment_security_questions, parent, false);
        if (attachToParent) {
            // With attachToParent true, the root is added as the parent's last child before its
            // views are looked up; a null parent in that case fails at this call.
            parent.addView(root);
        }
        return bind(root);
    }

    // Finds each view by its id; a missing one is reported by its resource name.
    @NonNull
    public static FragmentSecurityQuestionsBinding bind(@NonNull View rootView) {
        // ViewBindings.findChildViewById searches the root's descendants but not the root itself,
        // and it finds nothing when the root is not a ViewGroup. In that case the first lookup
        // fails and the message names questionToolbar.
        int id = 0;
        missing: {
            id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.questionToolbar;
            com.google.android.material.appbar.MaterialToolbar questionToolbar = ViewBindings.findChildViewById(rootView, id);
            if (questionToolbar == null) {
                break missing;
            }
            id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.question;
            com.google.android.material.textview.MaterialTextView question = ViewBindings.findChildViewById(rootView, id);
            if (question == null) {
                break missing;
            }
            id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.answer;
            // The answer view must be an AppCompatEditText or a subclass of it; a view of another
            // class under this id throws ClassCastException at this assignment rather than the
            // missing-view exception.
            androidx.appcompat.widget.AppCompatEditText answer = ViewBindings.findChildViewById(rootView, id);
            if (answer == null) {
                break missing;
            }
            id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.submit;
            com.google.android.material.button.MaterialButton submit = ViewBindings.findChildViewById(rootView, id);
            if (submit == null) {
                break missing;
            }
            // The root itself must be a ConstraintLayout; any other layout makes this cast throw
            // ClassCastException, even though every child was found.
            return new FragmentSecurityQuestionsBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, questionToolbar, question, answer, submit);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
