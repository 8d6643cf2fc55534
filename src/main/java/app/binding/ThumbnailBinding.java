/*
 * Holds an image cell's views in two forms marked by variant. Variant 1 uses four image views;
 * variant 0 uses a ConstraintLayout, a ProgressBar and a text view beside the badge image.
 * imageView, detailView and statusView are typed View so both forms fit, and badgeView is an
 * AppCompatImageView, which ShapeableImageView extends. inflate builds only variant 1, checking
 * each view through required.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class ThumbnailBinding implements ViewBinding {
  // Tells which of the two layouts this binding was built for (0 or 1).
  public final int variant;

  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final View imageView;

  @androidx.annotation.NonNull
  public final AppCompatImageView badgeView;

  @androidx.annotation.NonNull
  public final View detailView;

  @androidx.annotation.NonNull
  public final View statusView;

  public ThumbnailBinding(@androidx.annotation.NonNull
      androidx.constraintlayout.widget.ConstraintLayout rootView,
      @androidx.annotation.NonNull ImageView imageView,
      @androidx.annotation.NonNull ShapeableImageView badgeView,
      @androidx.annotation.NonNull ShapeableImageView detailView,
      @androidx.annotation.NonNull ShapeableImageView statusView) {
    this.variant = 1;
    this.rootView = rootView;
    this.imageView = imageView;
    this.badgeView = badgeView;
    this.detailView = detailView;
    this.statusView = statusView;
  }

  /**
   * Variant 0 takes badgeView second, before imageView, which is the reverse of the variant 1
   * constructor, so the two differ in parameter order as well as types.
   */
  public ThumbnailBinding(@androidx.annotation.NonNull
      androidx.constraintlayout.widget.ConstraintLayout rootView,
      @androidx.annotation.NonNull AppCompatImageView badgeView,
      @androidx.annotation.NonNull ConstraintLayout imageView,
      @androidx.annotation.NonNull ProgressBar detailView,
      @androidx.annotation.NonNull MaterialTextView statusView) {
    this.variant = 0;
    this.rootView = rootView;
    this.badgeView = badgeView;
    this.imageView = imageView;
    this.detailView = detailView;
    this.statusView = statusView;
  }

  /**
   * Inflates the image cell (item_image_normal) as variant 1: the checkbox, the thumbnail, the
   * video badge and the favourite star.
   */
  @androidx.annotation.NonNull
  public static ThumbnailBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.file.manager.file.organizer.file.explorer.manage.files.R.layout.item_image_normal, parent, false);
    // Unlike the other inflate methods, a null parent is tolerated here, and the root is then
    // simply not attached.
    if (attachToParent && parent != null) {
      parent.addView(root);
    }
    // By argument position, checkboxInnerFilesFolder goes to imageView, item_icon to badgeView,
    // player to detailView and toggle_favorite to statusView. Each cast throws ClassCastException
    // if the layout's view has another type.
    return new ThumbnailBinding(
        (ConstraintLayout) root,
        (ImageView) required(root, com.file.manager.file.organizer.file.explorer.manage.files.R.id.checkboxInnerFilesFolder),
        (ShapeableImageView) required(root, com.file.manager.file.organizer.file.explorer.manage.files.R.id.item_icon),
        (ShapeableImageView) required(root, com.file.manager.file.organizer.file.explorer.manage.files.R.id.player),
        (ShapeableImageView) required(root, com.file.manager.file.organizer.file.explorer.manage.files.R.id.toggle_favorite));
  }

  // A missing view is reported by its resource name, as generated view bindings do.
  private static View required(View root, int id) {
    // View.findViewById also matches root itself and searches all descendants, unlike
    // findChildViewById in the bind methods.
    View view = root.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
    return view;
  }

  @Override
  @androidx.annotation.NonNull
  public final View getRoot() {
    // Only a default branch, so every variant returns rootView.
    switch (variant) {
      default:
        return rootView;
    }
  }

}
