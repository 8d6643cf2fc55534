package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alexvasilkov.gestures.views.GestureImageView;

import androidx.viewbinding.ViewBinding;

/**
 * The delete and restore controls are reached through the nested deleteRestoreLayout binding.
 */
public final class ImagePreviewBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final GestureImageView imageFull;

  public final DeleteRestoreBinding deleteRestoreLayout;

  public ImagePreviewBinding(ConstraintLayout rootView,
      GestureImageView imageFull,
      DeleteRestoreBinding deleteRestoreLayout) {
    this.rootView = rootView;
    this.imageFull = imageFull;
    this.deleteRestoreLayout = deleteRestoreLayout;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
