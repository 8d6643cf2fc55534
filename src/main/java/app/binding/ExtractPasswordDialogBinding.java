/*
 * Holds the views of several layouts in one class by storing them in loosely typed slots, with
 * layoutType recording which constructor filled them. inflate builds dialog_extract_password,
 * looks up six required ids in order and passes them to the ConstraintLayout-and-buttons
 * constructor, which sets layoutType to 1. Other constructors set 3 or 4, and the first
 * constructor takes the type from its caller. getRoot uses layoutType to choose whether to cast
 * rootView to LinearLayout or to ConstraintLayout, so a type that does not match the real root
 * throws ClassCastException. A missing view ends inflate with a NullPointerException naming its
 * resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.file.manager.file.organizer.file.explorer.manage.files.R;
import com.file.manager.file.organizer.file.explorer.manage.files.ui.custom.Breadcrumbs;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

public final class ExtractPasswordDialogBinding implements androidx.viewbinding.ViewBinding {
    /**
     * rootView is typed ViewGroup because the constructors store either a LinearLayout or a
     * ConstraintLayout here. getRoot, asLinearLayout and asConstraintLayout cast it back.
     */
    public final ViewGroup rootView;
    public final TextView actionView;
    public final TextView messageView;
    public final View detailView;
    public final View fieldView;
    /**
     * extraView holds the password EditText in type 1, a LinearProgressIndicator in type 3 and a
     * MaterialTextView in type 4, so callers must know layoutType before casting it.
     */
    public final View extraView;
    public final View contentView;

    // Which of the layouts sharing this binding class is wrapped
    public final int layoutType;

    /**
     * The caller picks layoutType. Because rootView is a LinearLayout here, passing 1 or 3 would
     * make getRoot cast it to ConstraintLayout and throw ClassCastException.
     */
    public ExtractPasswordDialogBinding(LinearLayout rootView, Button actionView, TextView messageView,
            TextView detailView, TextView fieldView, TextView extraView, View contentView, int layoutType) {
        this.layoutType = layoutType;
        this.rootView = rootView;
        this.actionView = actionView;
        this.messageView = messageView;
        this.detailView = detailView;
        this.fieldView = fieldView;
        this.extraView = extraView;
        this.contentView = contentView;
    }

    public static ExtractPasswordDialogBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so the returned view is the dialog's own root, which is cast to
        // ConstraintLayout when the binding is built.
        View rootView = inflater.inflate(R.layout.dialog_extract_password, parent, false);
        // id always holds the id being looked up, so the failure path below names the first view
        // whose lookup returned null.
        int id;
        
        id = R.id.btnCancel;
        MaterialButton btnCancel = (MaterialButton) com.bumptech.glide.d_2.z(id, rootView);
        if (btnCancel != null) {
            id = R.id.btnCompress;
            MaterialButton btnCompress = (MaterialButton) com.bumptech.glide.d_2.z(id, rootView);
            if (btnCompress != null) {
                id = R.id.btnShowPass;
                MaterialButton btnShowPass = (MaterialButton) com.bumptech.glide.d_2.z(id, rootView);
                if (btnShowPass != null) {
                    id = R.id.edtPassword;
                    AppCompatEditText edtPassword = (AppCompatEditText) com.bumptech.glide.d_2.z(id, rootView);
                    if (edtPassword != null) {
                        id = R.id.passLayout;
                        ConstraintLayout passLayout = (ConstraintLayout) com.bumptech.glide.d_2.z(id, rootView);
                        if (passLayout != null) {
                            id = R.id.txtCompressLbl;
                            MaterialTextView txtCompressLbl = (MaterialTextView) com.bumptech.glide.d_2.z(id, rootView);
                            if (txtCompressLbl != null) {
                                // The arguments map btnCancel to actionView, btnCompress to
                                // detailView, btnShowPass to fieldView, edtPassword to extraView,
                                // passLayout to contentView and txtCompressLbl to messageView.
                                return new ExtractPasswordDialogBinding((ConstraintLayout) rootView, btnCancel, btnCompress, btnShowPass, edtPassword, passLayout, txtCompressLbl);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the package:id/name form of the missing id. For example, a missing
        // passLayout reports a name ending in id/passLayout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        // Types 0 and 2, and any value without a case such as 4, go to the LinearLayout cast.
        // Types 1 and 3 go to the ConstraintLayout cast.
        switch (layoutType) {
            case 0: return asLinearLayout();
            case 1: return asConstraintLayout();
            case 2: return asLinearLayout();
            case 3: return asConstraintLayout();
            default: return asLinearLayout();
        }
    }

    /**
     * Every branch performs the same cast, so the result does not depend on layoutType. It throws
     * ClassCastException when the root is a ConstraintLayout.
     */
    public LinearLayout asLinearLayout() {
        switch (layoutType) {
            case 0: return (LinearLayout) rootView;
            case 2: return (LinearLayout) rootView;
            default: return (LinearLayout) rootView;
        }
    }

    /**
     * Both branches cast the same way, so this succeeds only when rootView really is a
     * ConstraintLayout, as in types 1 and 3.
     */
    public ConstraintLayout asConstraintLayout() {
        switch (layoutType) {
            case 1: return (ConstraintLayout) rootView;
            default: return (ConstraintLayout) rootView;
        }
    }

    /**
     * This constructor takes six MaterialTextViews and stores the last one as actionView, so in
     * this variant actionView is a text view, not a button.
     */
    public ExtractPasswordDialogBinding(LinearLayout rootView, MaterialTextView messageView,
            MaterialTextView detailView, MaterialTextView fieldView, MaterialTextView extraView,
            MaterialTextView contentView, MaterialTextView actionView) {
        // This layout has only text views plus a LinearLayout root, so getRoot() takes the default
        // LinearLayout branch.
        layoutType = 4;
        this.rootView = rootView;
        this.messageView = messageView;
        this.detailView = detailView;
        this.fieldView = fieldView;
        this.extraView = extraView;
        this.contentView = contentView;
        this.actionView = actionView;
    }

    /**
     * inflate uses this constructor. Setting layoutType to 1 sends getRoot to the ConstraintLayout
     * cast, which matches the root type this signature requires.
     */
    public ExtractPasswordDialogBinding(ConstraintLayout rootView, MaterialButton actionView,
            MaterialButton detailView, MaterialButton fieldView, AppCompatEditText extraView,
            ConstraintLayout contentView, MaterialTextView messageView) {
        layoutType = 1;
        this.rootView = rootView;
        this.actionView = actionView;
        this.detailView = detailView;
        this.fieldView = fieldView;
        this.extraView = extraView;
        this.contentView = contentView;
        this.messageView = messageView;
    }

    /**
     * In type 3 the Breadcrumbs goes in fieldView, the RecyclerView in contentView and the
     * progress indicator in extraView, under a ConstraintLayout root.
     */
    public ExtractPasswordDialogBinding(ConstraintLayout rootView, ConstraintLayout detailView,
            Breadcrumbs fieldView, MaterialTextView messageView, MaterialButton actionView,
            LinearProgressIndicator extraView, RecyclerView contentView) {
        layoutType = 3;
        this.rootView = rootView;
        this.detailView = detailView;
        this.fieldView = fieldView;
        this.messageView = messageView;
        this.actionView = actionView;
        this.extraView = extraView;
        this.contentView = contentView;
    }

    /** The first view handed to the constructor (the password dialog's cancel button), as the dialog calls it. */
    public View getConfirmButton() {
        return actionView;
    }
}
