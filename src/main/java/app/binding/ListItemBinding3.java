/*
 * Binds a photo-editor tool row, a LinearLayout holding an image and a title. The static inflate
 * builds it without a parent and passes the row as both root and container. getRoot returns the
 * root whatever the variant.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import androidx.viewbinding.ViewBinding;

import com.file.manager.file.organizer.file.explorer.manage.files.R;

public final class ListItemBinding3 implements ViewBinding {
    public final LinearLayout container;
    public final ShapeableImageView image;
    public final LinearLayout root;

    public final MaterialTextView title;
    public ListItemBinding3(LinearLayout root, ShapeableImageView image, MaterialTextView title, LinearLayout container, int variant) {
        this.variant = variant;
        this.root = root;
        this.image = image;
        this.title = title;
        this.container = container;
    }

    @Override
public final View getRoot() {
        int variant = this.variant;
        LinearLayout root = this.root;
        switch (variant) {
        default:
        return root;
        }
    }

    /**
     * inflate always sets this to 0, and getRoot ignores it.
     */
    public final int variant;

    /** A photo-editor tool row (item_photo_editor_tool), inflated without a parent. */
    public static ListItemBinding3 inflate(LayoutInflater inflater) {
        // The cast assumes item_photo_editor_tool has a LinearLayout root.
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.item_photo_editor_tool, null, false);
        // Plain findViewById is used here, so unlike the other bindings a missing toolImage or
        // toolTitle raises no error; the field is simply null.
        return new ListItemBinding3(root, (ShapeableImageView) root.findViewById(R.id.toolImage),
                (MaterialTextView) root.findViewById(R.id.toolTitle), root, 0);
    }
}
