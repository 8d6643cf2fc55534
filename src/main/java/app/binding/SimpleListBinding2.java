/*
 * Binds a ConstraintLayout root and the RecyclerView with id listView beneath it; bind finds the
 * list and throws with the id's resource name when it is absent.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class SimpleListBinding2 implements ViewBinding {
  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final RecyclerView listView;

  public SimpleListBinding2(@androidx.annotation.NonNull
      androidx.constraintlayout.widget.ConstraintLayout rootView,
      @androidx.annotation.NonNull RecyclerView listView) {
    this.rootView = rootView;
    this.listView = listView;
  }

  @Override
  @androidx.annotation.NonNull
  public final View getRoot() {
    return rootView;
  }

  // Binds a layout whose root (a ConstraintLayout) holds the list as listView.
  @androidx.annotation.NonNull
  public static SimpleListBinding2 bind(@androidx.annotation.NonNull View rootView) {
    int id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.listView;
    // findChildViewById searches only the root's descendants, so a root that itself carries the id
    // listView does not count.
    RecyclerView listView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    if (listView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a ConstraintLayout or this cast throws ClassCastException.
    return new SimpleListBinding2((ConstraintLayout) rootView, listView);
  }
}
