/*
 * Binds a row of five option views under a LinearLayout root into fields numbered 0 to 4. bind
 * looks the views up in a loop over a fixed id array and constructs the binding only after every
 * slot is filled. The public constructor lets a caller that already holds the views skip the
 * lookups.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.file.manager.file.organizer.file.explorer.manage.files.R;

/**
 * A selection bar of five buttons in a row (the downloads screen's share, copy, move, delete and
 * more), numbered in that order.
 */
public final class OptionsBarBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final View option0;

    @NonNull
    public final View option1;

    @NonNull
    public final View option2;

    @NonNull
    public final View option3;

    @NonNull
    public final View option4;

    public OptionsBarBinding(@NonNull LinearLayout root, @NonNull View option0, @NonNull View option1,
            @NonNull View option2, @NonNull View option3, @NonNull View option4) {
        this.root = root;
        this.option0 = option0;
        this.option1 = option1;
        this.option2 = option2;
        this.option3 = option3;
        this.option4 = option4;
    }

    // Finds the five buttons by their ids; a missing one is reported by its resource name.
    @NonNull
    public static OptionsBarBinding bind(@NonNull View rootView) {
        // The order of this array decides which field each view lands in: the view found for
        // ids[2] becomes option2, so reordering the ids reorders the buttons as callers see them.
        int[] ids = {R.id.option0, R.id.option1, R.id.option2, R.id.option3, R.id.option4};
        View[] options = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            options[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            // The loop throws at the first empty slot, so options never reaches the constructor
            // with a null element.
            if (options[i] == null) {
                String missingId = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        // The root must be a LinearLayout. This cast comes after the lookups, so a missing option
        // is reported before a wrong root type.
        return new OptionsBarBinding((LinearLayout) rootView, options[0], options[1], options[2],
                options[3], options[4]);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
