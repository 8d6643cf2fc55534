/*
 * Holds a thumbnail ShapeableImageView and an icon ImageView under a ConstraintLayout root, with
 * the caller choosing the variant number at construction.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

public final class PreviewBinding implements ViewBinding {
  // Tells which layout this binding was built for.
  public final int variant;

  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  @androidx.annotation.NonNull
  public final ShapeableImageView thumbnailView;

  @androidx.annotation.NonNull
  public final ImageView iconView;

  /**
   * variant is stored as given, with no range check.
   */
  public PreviewBinding(@androidx.annotation.NonNull
      androidx.constraintlayout.widget.ConstraintLayout rootLayout,
      @androidx.annotation.NonNull ShapeableImageView thumbnailView,
      @androidx.annotation.NonNull ImageView iconView,
      int variant) {
    this.variant = variant;
    this.rootLayout = rootLayout;
    this.thumbnailView = thumbnailView;
    this.iconView = iconView;
  }

  @Override
  @androidx.annotation.NonNull
  public final View getRoot() {
    // Every variant value reaches the default branch, so getRoot always returns rootLayout
    // whatever variant holds.
    switch (variant) {
      default:
        return rootLayout;
    }
  }

}
