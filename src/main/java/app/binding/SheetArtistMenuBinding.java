/*
 * Holds the views of the artist menu sheet: a LinearLayout root and three MaterialTextView rows
 * for play next, add to queue and add to playlist. Both inflate overloads end in bind, which looks
 * each row up under the root by id. The binding is built only once all three are found, so its
 * public fields are never null.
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
 * View binding of sheet_artist_menu.xml.
 */
public final class SheetArtistMenuBinding implements ViewBinding {
    /**
     * bind casts the view it receives to LinearLayout, so a root of any other type throws
     * ClassCastException there.
     */
    @NonNull
    private final android.widget.LinearLayout rootView;

    @NonNull
    public final com.google.android.material.textview.MaterialTextView txtPlayNext;

    @NonNull
    public final com.google.android.material.textview.MaterialTextView txtAddToQueue;

    @NonNull
    public final com.google.android.material.textview.MaterialTextView txtAddToPlaylist;

    private SheetArtistMenuBinding(@NonNull android.widget.LinearLayout rootView, @NonNull com.google.android.material.textview.MaterialTextView txtPlayNext, @NonNull com.google.android.material.textview.MaterialTextView txtAddToQueue, @NonNull com.google.android.material.textview.MaterialTextView txtAddToPlaylist) {
        this.rootView = rootView;
        this.txtPlayNext = txtPlayNext;
        this.txtAddToQueue = txtAddToQueue;
        this.txtAddToPlaylist = txtAddToPlaylist;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SheetArtistMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SheetArtistMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent lets the root's layout attributes resolve against it, while attaching waits
        // for addView so that bind gets the root rather than the parent; attachToParent true needs
        // a non-null parent.
        View root = inflater.inflate(com.file.manager.file.organizer.file.explorer.manage.files.R.layout.sheet_artist_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // Finds each view by its id; a missing one is reported by its resource name.
    @NonNull
    public static SheetArtistMenuBinding bind(@NonNull View rootView) {
        // Always holds the id being looked up, so after a break it names the view that was not
        // found.
        int id = 0;
        // Every break lands after this block on the exception; only a full match returns from
        // inside it.
        missing: {
            id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.txtPlayNext;
            com.google.android.material.textview.MaterialTextView txtPlayNext = ViewBindings.findChildViewById(rootView, id);
            if (txtPlayNext == null) {
                break missing;
            }
            id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.txtAddToQueue;
            com.google.android.material.textview.MaterialTextView txtAddToQueue = ViewBindings.findChildViewById(rootView, id);
            if (txtAddToQueue == null) {
                break missing;
            }
            id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.txtAddToPlaylist;
            com.google.android.material.textview.MaterialTextView txtAddToPlaylist = ViewBindings.findChildViewById(rootView, id);
            if (txtAddToPlaylist == null) {
                break missing;
            }
            return new SheetArtistMenuBinding((android.widget.LinearLayout) rootView, txtPlayNext, txtAddToQueue, txtAddToPlaylist);
        }
        // For example, with txtAddToQueue absent, id still equals R.id.txtAddToQueue and the
        // message ends with that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
