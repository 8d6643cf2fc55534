/*
 * Abstract data binding for a thumbnail cell with an image, a selection icon, name and size texts,
 * and the ThumbnailRequest it shows. setThumbnailRequest stores the request and asks for a full
 * re-bind, both at once and whenever the request's subtitle changes.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import componentmodels.ThumbnailRequest;

public abstract class ThumbnailViewHolderBinding extends ViewDataBinding {
  public static final int DEFAULT_TYPE;

  static {
    DEFAULT_TYPE = 0;
  }

  public ThumbnailRequest mRequest;

  public final ShapeableImageView thumbnail;

  public final ImageView selectionIcon;

  public final TextView nameText;

  public final TextView sizeText;

  public ThumbnailViewHolderBinding(View root,
      ShapeableImageView thumbnail, ImageView selectionIcon, TextView nameText, TextView sizeText) {
    super(root);
    this.thumbnail = thumbnail;
    this.selectionIcon = selectionIcon;
    this.nameText = nameText;
    this.sizeText = sizeText;
  }

  public ThumbnailRequest getThumbnailRequest() {
    return mRequest;
  }

  /** Binds the request and shows it; a later change of its subtitle is shown too. */
  public void setThumbnailRequest(ThumbnailRequest request) {
    // The field is stored before invalidateAll so that the re-bind reads the new request.
    mRequest = request;
    if (request != null) {
      // Each call adds one callback to the given request's subtitle, and none is removed here; a
      // null request only clears the field.
      request.getSubTitle().addOnChangedCallback(() -> {
        invalidateAll();
        return kotlin.Unit.INSTANCE;
      });
    }
    // Runs for null too, so clearing the request also refreshes the views.
    invalidateAll();
  }
}
