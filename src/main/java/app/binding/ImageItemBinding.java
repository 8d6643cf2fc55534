/*
 * Holds a LinearLayout row with an icon ImageView and a badge ImageView, both found by the caller
 * and passed in; getRoot returns the row.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class ImageItemBinding implements ViewBinding {
    public final LinearLayout root;

    public final ImageView badge;
    public final ImageView icon;

    public ImageItemBinding(LinearLayout root, ImageView icon, ImageView badge) {
        this.root = root;
        this.icon = icon;
        this.badge = badge;
    }

    @Override
public final View getRoot() {
        return this.root;
    }}
