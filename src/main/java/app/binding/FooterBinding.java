package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.file.manager.file.organizer.file.explorer.manage.files.core.componentView.HomeComponentView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding of the copy/move destination sheet: its title and one card per destination.
 */
public final class FooterBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final HomeComponentView dropBox;

    @NonNull
    public final HomeComponentView externalStorage;

    @NonNull
    public final HomeComponentView googleDrive;

    @NonNull
    public final HomeComponentView internalStorage;

    @NonNull
    public final MaterialTextView title;

    public FooterBinding(@NonNull LinearLayout root, @NonNull HomeComponentView dropBox,
            @NonNull HomeComponentView externalStorage, @NonNull HomeComponentView googleDrive,
            @NonNull HomeComponentView internalStorage, @NonNull MaterialTextView title) {
        this.root = root;
        this.dropBox = dropBox;
        this.externalStorage = externalStorage;
        this.googleDrive = googleDrive;
        this.internalStorage = internalStorage;
        this.title = title;
    }

    // The Drive screen's button rows share this binding too (a LinearLayout row of buttons: the
    // browse buttons, the selection actions, the paste card). These are null in the destination
    // sheet, and the sheet's cards and title are null in a row.
    public View cardView;
    public View rootLayout;
    public View primaryView;
    public MaterialTextView secondaryView;
    public View tertiaryView;
    public View quaternaryView;

    /**
     * A row of buttons: the row itself is both cardView and rootLayout; a slot the row has no
     * button for is null.
     */
    public FooterBinding(@NonNull LinearLayout root, View primaryView, MaterialTextView secondaryView,
            View tertiaryView, View quaternaryView) {
        this.root = root;
        this.dropBox = null;
        this.externalStorage = null;
        this.googleDrive = null;
        this.internalStorage = null;
        this.title = null;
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
