/*
 * Gives typed access to the views of one item_audio row. inflate builds the row without attaching
 * it and looks up seven required child ids in a fixed order. It throws a NullPointerException
 * naming the first id whose lookup returned null. The barrier and the favorite toggle must be
 * present, but only the other views are stored. The three-argument inflate then adds the finished
 * row to parent on request, and getRoot and getRootView both return the same ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.file.manager.file.organizer.file.explorer.manage.files.R;

/**
 * Audio list row. contentLayout and rootLayout refer to the same view, as passed in inflate.
 */
public final class AudioItemBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootLayout;

    public final ConstraintLayout contentLayout;

    /**
     * dividerView holds the view found under R.id.line.
     */
    public final View dividerView;

    public final ImageView iconView;

    public final TextView nameText;

    public final TextView sizeText;

    public final ImageView menuView;

    /**
     * The parameter order differs from the field order. inflate passes the views positionally, so
     * swapping the two ImageViews or the two TextViews compiles but binds the wrong views.
     */
    public AudioItemBinding(ConstraintLayout rootView,
            ConstraintLayout contentLayout, ImageView iconView,
            ImageView menuView, TextView nameText, TextView sizeText,
            View dividerView) {
        this.rootLayout = rootView;
        this.contentLayout = contentLayout;
        this.iconView = iconView;
        this.menuView = menuView;
        this.nameText = nameText;
        this.sizeText = sizeText;
        this.dividerView = dividerView;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }

    public static AudioItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent) {
        // attachToRoot is false, so inflate returns the row's own root rather than parent. The
        // ConstraintLayout cast below relies on that.
        View root = inflater.inflate(R.layout.item_audio, parent, false);
        // id always holds the id being looked up. When a lookup yields null and control falls out
        // of the nested ifs, the error therefore names that view.
        int id;
        
                id = R.id.barrier;
                // The barrier is required but not kept in the binding, so a null result still
                // fails the whole inflate.
                Barrier barrier = (Barrier) com.bumptech.glide.d_2.z(id, root);
                if (barrier != null) {
                    // The cast requires item_audio's top element to be a ConstraintLayout. Any
                    // other root type throws ClassCastException before the remaining lookups run.
                    ConstraintLayout mainLayout = (ConstraintLayout) root;
                    id = R.id.item_icon;
                    ImageView itemIcon = (ImageView) com.bumptech.glide.d_2.z(id, root);
                    if (itemIcon != null) {
                        id = R.id.item_menu;
                        ImageView itemMenu = (ImageView) com.bumptech.glide.d_2.z(id, root);
                        if (itemMenu != null) {
                            id = R.id.item_name;
                            TextView itemName = (TextView) com.bumptech.glide.d_2.z(id, root);
                            if (itemName != null) {
                                id = R.id.item_size;
                                TextView itemSize = (TextView) com.bumptech.glide.d_2.z(id, root);
                                if (itemSize != null) {
                                    id = R.id.line;
                                    View line = com.bumptech.glide.d_2.z(id, root);
                                    if (line != null) {
                                        id = R.id.toggle_favorite;
                                        // Like the barrier, the favorite toggle only has to be
                                        // present and is dropped after this check.
                                        ImageView toggleFavorite = (ImageView) com.bumptech.glide.d_2.z(id, root);
                                        if (toggleFavorite != null) {
                                            // This is reached only when all seven lookups returned
                                            // non-null.
                                            return new AudioItemBinding(mainLayout, mainLayout, itemIcon, itemMenu, itemName, itemSize, line);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
        // getResourceName turns the numeric id into its package:type/name form. For example, a
        // missing item_size gives a message ending in id/item_size.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * The same row; with attachToParent the row is added to parent.
     */
    public static AudioItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        AudioItemBinding binding = inflate(inflater, parent);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, because addView is called on
            // it. The two-argument inflate itself accepts a null parent.
            parent.addView(binding.rootLayout);
        }
        return binding;
    }

    /**
     * The row's root, under the name the album rows use.
     */
    public final ConstraintLayout getRootView() {
        return rootLayout;
    }
}
