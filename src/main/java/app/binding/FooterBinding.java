/*
 * One ViewBinding class is reused for several LinearLayout-rooted blocks. The six-argument
 * constructor binds the destination sheet, the two-argument one binds the empty-results block, and
 * bindSelection and bindOptions bind the selection and option bars. The final fields are fixed at
 * construction. The bar fields are plain mutable fields that the two static factories assign
 * afterwards, so they stay null on any binding made by a constructor alone. Callers must know
 * which shape they built, because fields belonging to the other shapes are null.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.file.manager.file.organizer.file.explorer.manage.files.R;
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
        // The final fields can only be assigned in a constructor, so the binding is first built
        // with null sheet views and the bar fields are filled afterwards.
        FooterBinding binding = new FooterBinding((LinearLayout) root, null, null, null, null, null);
        // findChildViewById returns null for an id it does not find below root. Nothing here
        // checks the result, so an absent button leaves its field null instead of throwing.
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

    /**
     * The search screen's empty-results block (emptyState in fragment_search): its root and its
     * message. It has no destination cards, so those fields are left null there.
     */
    public FooterBinding(@NonNull LinearLayout root, @NonNull MaterialTextView title) {
        this.root = root;
        this.dropBox = null;
        this.externalStorage = null;
        this.googleDrive = null;
        this.internalStorage = null;
        this.title = title;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    // The same binding also holds a row of options (the storage browser's path bar, paste bar and
    // selection bar); each bar has the options its layout holds, the others stay null.

    /** The card that holds the bar (paste bar) or its search entry (path bar). */
    public View cardView;

    public View firstOption;

    /** The path bar's list/grid toggle shows its label and icon here. */
    public TextView secondOption;

    public View thirdOption;

    public View fourthOption;

    public View lastOption;

    /** Binds a bar of options whose root is [root] (a LinearLayout). */
    @NonNull
    public static FooterBinding bindOptions(@NonNull View root) {
        // Same pattern as bindSelection, but View.findViewById also matches root itself. A bar
        // that lacks, say, fourthOption leaves that field null.
        FooterBinding binding = new FooterBinding((LinearLayout) root, null, null, null, null, null);
        binding.cardView = root.findViewById(R.id.cardView);
        binding.firstOption = root.findViewById(R.id.firstOption);
        // The result is assigned to a TextView field, so whatever view carries the secondOption id
        // must be a TextView, or this line throws ClassCastException.
        binding.secondOption = root.findViewById(R.id.secondOption);
        binding.thirdOption = root.findViewById(R.id.thirdOption);
        binding.fourthOption = root.findViewById(R.id.fourthOption);
        binding.lastOption = root.findViewById(R.id.lastOption);
        return binding;
    }
}
