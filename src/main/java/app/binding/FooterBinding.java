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

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
