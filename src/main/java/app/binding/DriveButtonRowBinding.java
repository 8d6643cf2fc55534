/*
 * Wraps one LinearLayout row as a ViewBinding whose four optional slots the caller fills from that
 * row. cardView and rootLayout both alias the row itself. Only root, cardView and rootLayout are
 * guaranteed non-null.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

/**
 * One row of buttons of the Google Drive screen (fragment_google_drive): the browse buttons, the
 * selection actions and the paste card. The row itself is both cardView and rootLayout; a slot
 * the row has no button for is null. secondaryView is a text button whose label the screen reads
 * or sets.
 */
public final class DriveButtonRowBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final View cardView;

    @NonNull
    public final View rootLayout;

    public final View primaryView;

    public final MaterialTextView secondaryView;

    public final View tertiaryView;

    public final View quaternaryView;

    /**
     * Any of the four slots may be passed as null. root, cardView and rootLayout end up as the
     * same object, so a listener set through one is set on all three.
     */
    public DriveButtonRowBinding(@NonNull LinearLayout root, View primaryView,
            MaterialTextView secondaryView, View tertiaryView, View quaternaryView) {
        this.root = root;
        this.cardView = root;
        this.rootLayout = root;
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
        this.tertiaryView = tertiaryView;
        this.quaternaryView = quaternaryView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
