/*
 * Binds the image preview layout: a zoomable image view and an included delete and restore bar
 * wrapped in its own binding. The inflate overloads inflate the layout and hand the root to bind.
 * bind looks up each id under the root and throws a NullPointerException naming the first one
 * missing.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alexvasilkov.gestures.views.GestureImageView;

import androidx.viewbinding.ViewBinding;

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

  @androidx.annotation.NonNull
  public static ImagePreviewBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    // Null parent and no attachment, so the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  // image_preview.xml: the image and the included delete / restore bar.
  @androidx.annotation.NonNull
  public static ImagePreviewBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the view is added to it only when attachToParent is
    // true.
    View root = inflater.inflate(com.file.manager.file.organizer.file.explorer.manage.files.R.layout.image_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  // Finds each view by its id; a missing one is reported by its resource name.
  @androidx.annotation.NonNull
  public static ImagePreviewBinding bind(@androidx.annotation.NonNull View rootView) {
    // id keeps the last id tried, so after a break the message names the missing view.
    int id = 0;
    missing: {
      id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.imageViewer;
      GestureImageView imageViewer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imageViewer == null) {
        break missing;
      }
      id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.layoutRestore;
      // Found as a plain View and handed to DeleteRestoreBinding.bind, which binds the included
      // bar's own children.
      View layoutRestore = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (layoutRestore == null) {
        break missing;
      }
      // rootView is cast to ConstraintLayout, so the layout's root element must be one.
      return new ImagePreviewBinding((ConstraintLayout) rootView, imageViewer,
          DeleteRestoreBinding.bind(layoutRestore));
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
