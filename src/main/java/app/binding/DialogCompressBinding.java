/*
 * Holds the views of either the compress dialog or a play-queue row in one ViewBinding, depending
 * on which constructor runs. The constructor taking the dialog's nine views leaves the nine row
 * fields null, and the row constructor does the reverse. Callers must therefore know which layout
 * they bound before reading any field. getRoot returns the shared root in both cases.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * One binding class for two layouts: the compress dialog (name fields, compress and cancel) and a
 * row of the play queue (icon, name, size, menu). Each constructor fills its layout's views; the
 * other layout's fields stay null.
 */
public final class DialogCompressBinding implements ViewBinding {
    /**
     * The only field both constructors fill from a parameter, which is why it alone carries the
     * non-null mark.
     */
    @NonNull
    public final ConstraintLayout root;

    // The compress dialog
    public final MaterialButton cancel;
    public final MaterialButton compress;
    public final TextInputEditText etFileName;
    public final TextInputEditText etFolderName;
    public final TextInputLayout folderName;
    public final MaterialTextView lblFolderName;
    public final MaterialTextView lblPassword;
    public final TextInputLayout password;
    public final MaterialTextView title;

    // A play-queue row
    public final Barrier barrier;
    public final ImageView imgMove;
    public final ConstraintLayout layout;
    public final ImageView itemIcon;
    public final ImageView itemMenu;
    public final TextView itemName;
    public final TextView itemSize;
    public final View line;
    public final ImageView toggleFavorite;

    /**
     * Every field is final, so this constructor must still assign each row field, and it sets each
     * one to null explicitly. Reading itemName or barrier from a dialog binding therefore gives
     * null.
     */
    public DialogCompressBinding(@NonNull ConstraintLayout root, @NonNull MaterialButton cancel,
            @NonNull MaterialButton compress, @NonNull TextInputEditText etFileName,
            @NonNull TextInputEditText etFolderName, @NonNull TextInputLayout folderName,
            @NonNull MaterialTextView lblFolderName, @NonNull MaterialTextView lblPassword,
            @NonNull TextInputLayout password, @NonNull MaterialTextView title) {
        this.root = root;
        this.cancel = cancel;
        this.compress = compress;
        this.etFileName = etFileName;
        this.etFolderName = etFolderName;
        this.folderName = folderName;
        this.lblFolderName = lblFolderName;
        this.lblPassword = lblPassword;
        this.password = password;
        this.title = title;
        this.barrier = null;
        this.imgMove = null;
        this.layout = null;
        this.itemIcon = null;
        this.itemMenu = null;
        this.itemName = null;
        this.itemSize = null;
        this.line = null;
        this.toggleFavorite = null;
    }

    /**
     * Mirror of the dialog constructor: it fills the nine row views and nulls the nine dialog
     * fields, so compress or title read from a row binding is null. The layout parameter is
     * separate from root, so the two may be different views.
     */
    public DialogCompressBinding(@NonNull ConstraintLayout root, @NonNull Barrier barrier,
            @NonNull ImageView imgMove, @NonNull ConstraintLayout layout, @NonNull ImageView itemIcon,
            @NonNull ImageView itemMenu, @NonNull TextView itemName, @NonNull TextView itemSize,
            @NonNull View line, @NonNull ImageView toggleFavorite) {
        this.root = root;
        this.barrier = barrier;
        this.imgMove = imgMove;
        this.layout = layout;
        this.itemIcon = itemIcon;
        this.itemMenu = itemMenu;
        this.itemName = itemName;
        this.itemSize = itemSize;
        this.line = line;
        this.toggleFavorite = toggleFavorite;
        this.cancel = null;
        this.compress = null;
        this.etFileName = null;
        this.etFolderName = null;
        this.folderName = null;
        this.lblFolderName = null;
        this.lblPassword = null;
        this.password = null;
        this.title = null;
    }

    /**
     * Whichever constructor ran, this returns the ConstraintLayout passed as the first argument.
     */
    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
