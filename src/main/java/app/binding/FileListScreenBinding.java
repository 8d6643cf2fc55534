/*
 * Holds the views of a screen with a toolbar, a list, a container frame, a shimmer placeholder,
 * and nested header and footer bindings. It has no factory, so whoever builds it supplies every
 * view, and getRoot returns the constraint root passed in.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.file.manager.file.organizer.file.explorer.manage.files.core.componentView.recyclerView.view.MyCustomRecyclerView;
import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;

public final class FileListScreenBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final RecyclerView recyclerView;

  public final ItemViewBinding headerLayout;

  public final FooterBinding footerLayout;

  public final FrameLayout container;

  public final MyCustomRecyclerView fileList;

  public final ShimmerBannerBinding shimmerLayout;

  public final LinearLayoutCompat toolbarLayout;

  public final MaterialToolbar toolbar;

  /**
   * Assigns each argument to its field unchanged. No null check is made, so a null passed here
   * shows up only when that field is read.
   */
  public FileListScreenBinding(ConstraintLayout rootView,
      RecyclerView recyclerView, ItemViewBinding headerLayout,
      FooterBinding footerLayout, FrameLayout container,
      MyCustomRecyclerView fileList, ShimmerBannerBinding shimmerLayout,
      LinearLayoutCompat toolbarLayout, MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.headerLayout = headerLayout;
    this.footerLayout = footerLayout;
    this.container = container;
    this.fileList = fileList;
    this.shimmerLayout = shimmerLayout;
    this.toolbarLayout = toolbarLayout;
    this.toolbar = toolbar;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
