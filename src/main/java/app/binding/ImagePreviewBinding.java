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

  public final GestureImageView imageViewer;

  public final DeleteRestoreBinding layoutRestore;

  public ImagePreviewBinding(ConstraintLayout rootView,
      GestureImageView imageFull,
      DeleteRestoreBinding deleteRestoreLayout) {
    this.rootView = rootView;
    this.imageViewer = imageFull;
    this.layoutRestore = deleteRestoreLayout;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
