/*
 * Data-binding row for a grid thumbnail. The constructor maps the layout's tagged views into a
 * five-slot array, hands slots 1 to 4 to the ThumbnailViewHolderBinding superclass, clears their
 * tags and registers itself on the root. It then invalidates, so that executeBindings fills the
 * views from mRequest. executeBindings copies the request's icon, title and subtitle and shows or
 * hides the subtitle and selection icon; with no request it leaves the views as they are.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.file.manager.file.organizer.file.explorer.manage.files.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class GridItemBinding extends ThumbnailViewHolderBinding {
    public long mDirtyFlags = -1L;

    public GridItemBinding(View rootView) {
        this(rootView, mapBindings(rootView));
    }

    private GridItemBinding(View rootView, Object[] bindings) {
        // The slot order is: 0 the root ConstraintLayout, 1 the thumbnail, 2 the size text, 3 the
        // name text, 4 the selection icon.
        super(rootView, (ShapeableImageView) bindings[1], (ImageView) bindings[4], (TextView) bindings[3], (TextView) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.thumbnail.setTag(null);
        this.selectionIcon.setTag(null);
        this.nameText.setTag(null);
        this.sizeText.setTag(null);
        rootView.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        componentmodels.ThumbnailRequest request = mRequest;
        if (request == null) return;
        thumbnail.setImageDrawable(request.getIcon());
        nameText.setText(request.getTitle());
        sizeText.setText(request.getSubTitle().get());
        sizeText.setVisibility(request.getShowSubTitle() ? View.VISIBLE : View.GONE);
        selectionIcon.setVisibility(request.getShowArrow() ? View.VISIBLE : View.GONE);
    }

    // Collects the layout's tagged views into an array indexed by binding position
    private static Object[] mapBindings(View rootView) {
        Object[] bindings = new Object[5];
        androidx.databinding.ViewDataBinding.mapBindings(rootView, bindings, true);
        return bindings;
    }
}
