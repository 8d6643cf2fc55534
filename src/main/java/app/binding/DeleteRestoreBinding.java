/*
 * Holds a root view group, two views of a bar with a delete and a restore button, and an int
 * naming the class of the root. bind passes the two button ids to d_2.z, stops on the first null
 * result, and builds the holder with type 3. getBtn1 and getBtn2 return the two stored views, and
 * getRoot uses the type to cast the root back. The second constructor stores the same four fields
 * from a different parameter order.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.d_2;
import com.file.manager.file.organizer.file.explorer.manage.files.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class DeleteRestoreBinding implements ViewBinding {
    // Selects which layout type the root view group is cast to.
    public final int layoutType;

    @NonNull
    public final ViewGroup rootGroup;

    @NonNull
    public final TextView titleText;

    /**
     * Stored as Object because the second constructor accepts any Object here. getBtn2 casts it
     * back to View.
     */
    @NonNull
    public final Object contentView;

    public DeleteRestoreBinding(@NonNull ViewGroup rootGroup, @NonNull TextView titleText,
            @NonNull View contentView, int layoutType) {
        this.layoutType = layoutType;
        this.rootGroup = rootGroup;
        this.titleText = titleText;
        this.contentView = contentView;
    }

    @NonNull
    public static DeleteRestoreBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the lookup in progress, so after a break the message names the button whose
        // result was null.
        missingId:{
            id = R.id.btnDelete;
            // A null result passes the cast unchanged and is caught by the check below.
            MaterialButton btnDelete = (MaterialButton) d_2.z(R.id.btnDelete, rootView);
            if (btnDelete == null) {
               break missingId;
            }

            id = R.id.btnRestore;
            MaterialButton btnRestore = (MaterialButton) d_2.z(R.id.btnRestore, rootView);
            if (btnRestore == null) {
               break missingId;
            }

            // btnDelete is stored as titleText and btnRestore as contentView, which is where
            // getBtn1 and getBtn2 read them. Type 3 makes getRoot cast the root to
            // LinearLayoutCompat.
            return new DeleteRestoreBinding((LinearLayoutCompat) rootView, btnDelete, btnRestore,
                    3);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /** The bar's first button (delete), under the name the safe folder's header uses. */
    @NonNull
    public final View getBtn1() {
        return titleText;
    }

    /** The bar's second button (restore); contentView is a view in the bars that use this name. */
    @NonNull
    public final View getBtn2() {
        return (View) contentView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Type 0 casts to CoordinatorLayout, 2 to ConstraintLayout and 3 to LinearLayoutCompat.
        // Type 1 and any unlisted value go through getContentLayout. A type that does not match
        // the root's real class throws ClassCastException.
        switch (layoutType) {
            case 0:
                return (CoordinatorLayout) rootGroup;
            case 1:
                return getContentLayout();
            case 2:
                return (ConstraintLayout) rootGroup;
            case 3:
                return (LinearLayoutCompat) rootGroup;
            default:
                return getContentLayout();
        }
    }

    @NonNull
    public final LinearLayout getContentLayout() {
        // Both branches cast rootGroup to LinearLayout, so the result does not depend on
        // layoutType, and a root that is not a LinearLayout throws ClassCastException.
        switch (layoutType) {
            case 1:
                return (LinearLayout) rootGroup;
            default:
                return (LinearLayout) rootGroup;
        }
    }

    /**
     * Fills the same four fields as the first constructor. contentView may be any Object and
     * titleText must be a MaterialTextView; the two overloads differ in parameter types and order.
     */
    public DeleteRestoreBinding(@NonNull ViewGroup rootGroup, @NonNull Object contentView,
            @NonNull MaterialTextView titleText, int layoutType) {
        this.layoutType = layoutType;
        this.rootGroup = rootGroup;
        this.contentView = contentView;
        this.titleText = titleText;
    }

}
