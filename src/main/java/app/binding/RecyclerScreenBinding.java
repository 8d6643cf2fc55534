/*
 * Holds a screen with a toolbar, a plain RecyclerView, a MyCustomRecyclerView named fileList, and
 * nested bindings for the empty state and the navigation bar. The constructor stores the views it
 * is given, and getRoot returns the ConstraintLayout root.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.file.manager.file.organizer.file.explorer.manage.files.core.componentView.recyclerView.view.MyCustomRecyclerView;
import com.google.android.material.appbar.MaterialToolbar;

public final class RecyclerScreenBinding implements ViewBinding {
  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final RecyclerView listView;

  @androidx.annotation.NonNull
  public final MyCustomRecyclerView fileList;

  @androidx.annotation.NonNull
  public final NoItemFoundBinding emptyStateBinding;

  @androidx.annotation.NonNull
  public final FooterBinding navigationBinding;

  @androidx.annotation.NonNull
  public final MaterialToolbar toolbar;

  /**
   * After fileList the arguments come as navigation, toolbar, empty state, which differs from the
   * field order, so callers must follow this signature rather than the field list.
   */
  public RecyclerScreenBinding(@androidx.annotation.NonNull
      androidx.constraintlayout.widget.ConstraintLayout rootView,
      @androidx.annotation.NonNull RecyclerView listView,
      @androidx.annotation.NonNull MyCustomRecyclerView fileList,
      @androidx.annotation.NonNull FooterBinding navigationBinding,
      @androidx.annotation.NonNull MaterialToolbar toolbar,
      @androidx.annotation.NonNull NoItemFoundBinding emptyStateBinding) {
    this.rootView = rootView;
    this.listView = listView;
    this.fileList = fileList;
    this.navigationBinding = navigationBinding;
    this.toolbar = toolbar;
    this.emptyStateBinding = emptyStateBinding;
  }

  @Override
  @androidx.annotation.NonNull
  public final View getRoot() {
    return rootView;
  }

}
