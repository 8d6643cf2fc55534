/*
 * Binds several layouts (a paste menu, a list toolbar, a grid file cell, a folder header and an
 * access sheet) through one class with four generic view slots and an int variant that records
 * which layout filled them. Each static factory looks up its required child views in a fixed order
 * and keeps the id it is on, so the first missing view is named in a NullPointerException. The
 * constructor a factory calls decides which view lands in which slot, and each named getter reads
 * a slot back correctly only for the variant it was written for. getRoot uses the variant to
 * choose the cast applied to the shared root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.d_2;
import com.file.manager.file.organizer.file.explorer.manage.files.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import androidx.viewbinding.ViewBinding;

public final class FileViewBinding implements ViewBinding {
    /**
     * Every variant shares this root, but its actual class differs by variant; it is cast only
     * when read through asLinearLayout, asConstraintLayout or getRoot.
     */
    public final ViewGroup root;
    /**
     * The slots are generic, so what each one holds depends on the factory. For example,
     * primaryView is the search text in the toolbar, the check image in a grid cell and the grant
     * button in the access sheet.
     */
    public final View primaryView;
    public final View quaternaryView;
    public final View secondaryView;
    public final View tertiaryView;

    /**
     * Overload resolution picks this constructor over the all-View one when the second and fourth
     * arguments are MaterialTextViews, as in bindMenu. Its argument order puts tertiaryView second
     * and quaternaryView fourth.
     */
    public FileViewBinding(ViewGroup root, MaterialTextView tertiaryView, View primaryView, MaterialTextView quaternaryView, View secondaryView, int variant) {
        this.variant = variant;
        this.root = root;
        this.tertiaryView = tertiaryView;
        this.primaryView = primaryView;
        this.quaternaryView = quaternaryView;
        this.secondaryView = secondaryView;
    }

    /**
     * Toolbar form with a LinearLayout root and variant fixed at 9. The arguments fill tertiary,
     * quaternary, primary and secondary, in that order.
     */
    public FileViewBinding(LinearLayout root, MaterialTextView tertiaryView, MaterialTextView quaternaryView, MaterialTextView primaryView, MaterialTextView secondaryView) {
        this.variant = 9;
        this.root = root;
        this.tertiaryView = tertiaryView;
        this.quaternaryView = quaternaryView;
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
    }

    /**
     * Variant is fixed at 8 with a ConstraintLayout root, so getRoot returns it through
     * asConstraintLayout.
     */
    public FileViewBinding(ConstraintLayout root, MaterialTextView tertiaryView, ConstraintLayout primaryView, LinearProgressIndicator secondaryView, MaterialTextView quaternaryView) {
        this.variant = 8;
        this.root = root;
        this.tertiaryView = tertiaryView;
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
        this.quaternaryView = quaternaryView;
    }

    /**
     * Plain positional form. It is chosen whenever an argument is not a MaterialTextView, as in
     * inflateGridItem, inflateHeader and the access-sheet inflate.
     */
    public FileViewBinding(ViewGroup root, View primaryView, View secondaryView, View tertiaryView, View quaternaryView, int variant) {
        this.variant = variant;
        this.root = root;
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
        this.tertiaryView = tertiaryView;
        this.quaternaryView = quaternaryView;
    }

    /**
     * Binds an already inflated paste menu. Cancel goes to tertiaryView, the root itself to
     * primaryView, createNewFolder to quaternaryView and paste to secondaryView, which are the
     * slots getBtnCopy, getBtnMove and getDelete read.
     */
    public static FileViewBinding bindMenu(View rootView) {
        int id = R.id.cancel;
        MaterialTextView cancel = (MaterialTextView) d_2.z(id, rootView);
        if (cancel != null) {
            // The cast runs only after cancel is found, so a root that is not a LinearLayout fails
            // with ClassCastException rather than the missing-view error.
            LinearLayout root = (LinearLayout) rootView;
            id = R.id.createNewFolder;
            MaterialTextView createNewFolder = (MaterialTextView) d_2.z(id, rootView);
            if (createNewFolder != null) {
                id = R.id.paste;
                MaterialTextView paste = (MaterialTextView) d_2.z(id, rootView);
                if (paste != null) {
                    return new FileViewBinding(root, cancel, root, createNewFolder, paste, 10);
                }
            }
        }
        // id still holds the id whose lookup came back null; for example, it is R.id.paste when
        // cancel and createNewFolder exist but paste does not.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Toolbar slots: search goes to primaryView, sortBy to secondaryView, layoutListType to
     * tertiaryView and newFolder to quaternaryView, with variant 9.
     */
    public static FileViewBinding bindToolbar(View rootView) {
        int id = R.id.layoutListType;
        MaterialTextView layoutListType = (MaterialTextView) d_2.z(id, rootView);
        if (layoutListType != null) {
            id = R.id.newFolder;
            MaterialTextView newFolder = (MaterialTextView) d_2.z(id, rootView);
            if (newFolder != null) {
                id = R.id.search;
                MaterialTextView search = (MaterialTextView) d_2.z(id, rootView);
                if (search != null) {
                    id = R.id.sortBy;
                    MaterialTextView sortBy = (MaterialTextView) d_2.z(id, rootView);
                    if (sortBy != null) {
                        return new FileViewBinding((LinearLayout) rootView, layoutListType, newFolder, search, sortBy);
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Inflates item_file_grid using the parent's layout params without attaching it. The slots
     * become check, root, icon and name with variant 5, the arrangement getNameText, getItemCheck
     * and getIconImage expect.
     */
    public static FileViewBinding inflateGridItem(LayoutInflater layoutInflater, ViewGroup root) {
        ImageView itemIcon;
        ImageView itemCheck;
        View rootView = layoutInflater.inflate(R.layout.item_file_grid, root, false);
        int id = R.id.item_check;
        itemCheck = (ImageView) d_2.z(id, rootView);
        if (itemCheck != null) {
            ConstraintLayout root2 = (ConstraintLayout) rootView;
            id = R.id.item_icon;
            itemIcon = (ImageView) d_2.z(id, rootView);
            if (itemIcon != null) {
                id = R.id.item_name;
                TextView itemName = (TextView) d_2.z(id, rootView);
                if (itemName != null) {
                    return new FileViewBinding(root2, itemCheck, root2, itemIcon, itemName, 5);
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Same pattern for item_header_new with variant 6: the checkbox goes to primaryView, the root
     * to secondaryView, the date to tertiaryView and the total item count to quaternaryView.
     */
    public static FileViewBinding inflateHeader(LayoutInflater layoutInflater, ViewGroup root) {
        int id;
        View rootView = layoutInflater.inflate(R.layout.item_header_new, root, false);
        id = R.id.checkboxMainFolder;
        AppCompatImageView checkbox = (AppCompatImageView) d_2.z(id, rootView);
        if (checkbox != null) {
            ConstraintLayout root2 = (ConstraintLayout) rootView;
            id = R.id.date;
            MaterialTextView date2 = (MaterialTextView) d_2.z(id, rootView);
            if (date2 != null) {
                id = R.id.totalItemsCount;
                MaterialTextView totalItemsCount = (MaterialTextView) d_2.z(id, rootView);
                if (totalItemsCount != null) {
                    return new FileViewBinding(root2, checkbox, root2, date2, totalItemsCount, 6);
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    // The grid cell (inflateGridItem, variant 5) under the names the Dropbox grid uses.
    public final TextView getNameText() { return (TextView) quaternaryView; }
    /**
     * These casts do not check the variant. On a toolbar binding (variant 9), primaryView is a
     * MaterialTextView, so this call throws ClassCastException.
     */
    public final ImageView getItemCheck() { return (ImageView) primaryView; }
    public final ImageView getIconImage() { return (ImageView) tertiaryView; }

    /** The row itself: a paste card is shown and hidden as a whole. */
    public final ViewGroup getCardView() { return root; }

    // The paste card (bindMenu, variant 10) under the names the Dropbox screen uses: btnCopy
    // pastes, btnMove makes a new folder to paste into, delete cancels the paste.
    public final MaterialTextView getBtnCopy() { return (MaterialTextView) secondaryView; }
    public final MaterialTextView getBtnMove() { return (MaterialTextView) quaternaryView; }
    public final MaterialTextView getDelete() { return (MaterialTextView) tertiaryView; }

    /**
     * Every branch performs the same cast, so the variant never changes the result. It throws
     * ClassCastException when root is a ConstraintLayout, as it is for grid cells and headers.
     */
    public final LinearLayout asLinearLayout() {
        int variant = this.variant;
        ViewGroup root = this.root;
        switch (variant) {
            case 2: return (LinearLayout) root;
            case 9: return (LinearLayout) root;
            default: return (LinearLayout) root;
        }
    }

    /**
     * Every branch performs the same cast, which fails for the LinearLayout roots of the toolbar
     * (9) and the paste menu (10).
     */
    public final ConstraintLayout asConstraintLayout() {
        int variant = this.variant;
        ViewGroup root = this.root;
        switch (variant) {
            case 0: return (ConstraintLayout) root;
            case 1: return (ConstraintLayout) root;
            case 3: return (ConstraintLayout) root;
            case 4: return (ConstraintLayout) root;
            case 5: return (ConstraintLayout) root;
            case 6: return (ConstraintLayout) root;
            case 7: return (ConstraintLayout) root;
            default: return (ConstraintLayout) root;
        }
    }

    /**
     * Variants 0, 1 and 3 through 8 go through asConstraintLayout, while 2, 9 and every other
     * value, including 10, go through asLinearLayout. For example, a bindMenu binding (10) returns
     * its LinearLayout root, so an access sheet root must also be a LinearLayout.
     */
    @Override
    public final View getRoot() {
        switch (variant) {
            case 0: return asConstraintLayout();
            case 1: return this.asConstraintLayout();
            case 2: return asLinearLayout();
            case 3: return this.asConstraintLayout();
            case 4: return this.asConstraintLayout();
            case 5: return this.asConstraintLayout();
            case 6: return this.asConstraintLayout();
            case 7: return this.asConstraintLayout();
            case 8: return this.asConstraintLayout();
            case 9: return asLinearLayout();
            default: return asLinearLayout();
        }
    }

    /**
     * Each constructor sets this once. The typed constructors fix it at 9 or 8; the others take it
     * as an argument, and the factories here pass 5, 6 and 10.
     */
    public final int variant;

    /** A grid cell, the layout the callers with a parent inflate. */
    public static FileViewBinding inflate(LayoutInflater layoutInflater, ViewGroup root) {
        // Delegates to inflateGridItem, so the result carries variant 5 and the call throws if the
        // check, icon or name view is missing.
        return inflateGridItem(layoutInflater, root);
    }

    /**
     * The access sheet of the viewers' splash screens (sheet_grant_access.xml, variant 10, a
     * LinearLayout root): title, description and the grant button.
     */
    public static FileViewBinding inflate(LayoutInflater layoutInflater) {
        // With no parent, the layout_ attributes on the sheet root are not turned into
        // LayoutParams, and the caller must host the view itself.
        View rootView = layoutInflater.inflate(R.layout.sheet_grant_access, null, false);
        int id = R.id.lblTitle;
        View lblTitle = d_2.z(id, rootView);
        if (lblTitle != null) {
            id = R.id.lblDescription;
            View lblDescription = d_2.z(id, rootView);
            if (lblDescription != null) {
                id = R.id.grant_access;
                View grantAccess = d_2.z(id, rootView);
                if (grantAccess != null) {
                    // The grant button goes to primaryView, the title to secondaryView and the
                    // description to tertiaryView. quaternaryView stays null, so getNameText or
                    // getBtnMove on this binding return null.
                    return new FileViewBinding((ViewGroup) rootView, grantAccess, lblTitle, lblDescription, null, 10);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * The grant button of the access sheet (variant 10).
     */
    public final View getGrantAccess() {
        // Reads primaryView without checking the variant; on a grid cell the same call returns the
        // check image.
        return primaryView;
    }
}
