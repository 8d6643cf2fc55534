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

    // The same binding also holds a selection bar (selection_buttons.xml): its five buttons,
    // set by bindSelection; the sheet's fields above stay null there.
    public View shareButton;
    public View copyButton;
    public View moveButton;
    public View deleteButton;
    public View moreButton;

    /** Binds a selection bar whose root is [root] (a LinearLayout holding the five buttons). */
    @NonNull
    public static FooterBinding bindSelection(@NonNull View root) {
        FooterBinding binding = new FooterBinding((LinearLayout) root, null, null, null, null, null);
        binding.shareButton = androidx.viewbinding.ViewBindings.findChildViewById(root,
                com.file.manager.file.organizer.file.explorer.manage.files.R.id.shareButton);
        binding.copyButton = androidx.viewbinding.ViewBindings.findChildViewById(root,
                com.file.manager.file.organizer.file.explorer.manage.files.R.id.copyButton);
        binding.moveButton = androidx.viewbinding.ViewBindings.findChildViewById(root,
                com.file.manager.file.organizer.file.explorer.manage.files.R.id.moveButton);
        binding.deleteButton = androidx.viewbinding.ViewBindings.findChildViewById(root,
                com.file.manager.file.organizer.file.explorer.manage.files.R.id.deleteButton);
        binding.moreButton = androidx.viewbinding.ViewBindings.findChildViewById(root,
                com.file.manager.file.organizer.file.explorer.manage.files.R.id.moreButton);
        return binding;
    }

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
