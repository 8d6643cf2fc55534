/*
 * Holds the views of one image cell that exists in two layouts, and the constructor used sets
 * variant. One constructor takes a ConstraintLayout, a ProgressBar and a text view and marks
 * variant 0; the other takes three ShapeableImageView views and marks variant 1. The shared fields
 * are typed View so either set fits, which means a caller must check variant before casting
 * rootLayout, progressCircular or textView to a concrete type.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class ImageStateBinding implements ViewBinding {
  // Tells which of the two layouts this binding was built for (0 or 1).
  public final int variant;

  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final AppCompatImageView checkboxInnerFilesFolder;

  @androidx.annotation.NonNull
  public final View rootLayout;

  @androidx.annotation.NonNull
  public final View progressCircular;

  @androidx.annotation.NonNull
  public final View textView;

  /**
   * Variant 0: rootLayout holds a ConstraintLayout, progressCircular a ProgressBar and textView a
   * MaterialTextView, and changeImage is stored as checkboxInnerFilesFolder.
   */
  public ImageStateBinding(@androidx.annotation.NonNull
      androidx.constraintlayout.widget.ConstraintLayout rootView,
      @androidx.annotation.NonNull AppCompatImageView changeImage,
      @androidx.annotation.NonNull ConstraintLayout rootLayout,
      @androidx.annotation.NonNull ProgressBar progressCircular,
      @androidx.annotation.NonNull MaterialTextView textView) {
    this.variant = 0;
    this.rootView = rootView;
    this.checkboxInnerFilesFolder = changeImage;
    this.rootLayout = rootLayout;
    this.progressCircular = progressCircular;
    this.textView = textView;
  }

  /**
   * Variant 1: all three shared fields hold ShapeableImageView views, while changeImage again goes
   * to checkboxInnerFilesFolder.
   */
  public ImageStateBinding(@androidx.annotation.NonNull
      androidx.constraintlayout.widget.ConstraintLayout rootView,
      @androidx.annotation.NonNull AppCompatImageView changeImage,
      @androidx.annotation.NonNull ShapeableImageView rootLayout,
      @androidx.annotation.NonNull ShapeableImageView progressCircular,
      @androidx.annotation.NonNull ShapeableImageView textView) {
    this.variant = 1;
    this.rootView = rootView;
    this.checkboxInnerFilesFolder = changeImage;
    this.rootLayout = rootLayout;
    this.progressCircular = progressCircular;
    this.textView = textView;
  }

  @Override
  @androidx.annotation.NonNull
  public final View getRoot() {
    // Both variants fill the same root field, so every variant value, 0, 1 or any other, returns
    // rootView.
    switch (variant) {
      default:
        return rootView;
    }
  }

}
