/*
 * Collects a list screen's views: two RecyclerViews, a toolbar with its LinearLayoutCompat
 * container, a container frame, and nested bindings for the header, the action bar, the empty
 * state and the navigation bar. It looks nothing up: the constructor stores what it is given and
 * getRoot returns rootView.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

public final class ListScreenBinding implements ViewBinding {
  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final ShimmerBannerBinding actionBarBinding;

  @androidx.annotation.NonNull
  public final FrameLayout containerFrame;

  @androidx.annotation.NonNull
  public final ItemViewBinding headerBinding;

  @androidx.annotation.NonNull
  public final NoItemFoundBinding emptyStateBinding;

  @androidx.annotation.NonNull
  public final FooterBinding navigationBinding;

  @androidx.annotation.NonNull
  public final RecyclerView primaryList;

  @androidx.annotation.NonNull
  public final RecyclerView secondaryList;

  @androidx.annotation.NonNull
  public final MaterialToolbar toolbar;

  @androidx.annotation.NonNull
  public final LinearLayoutCompat toolbarContainer;

  /**
   * Parameters start with containerFrame and toolbarContainer rather than rootView, and
   * primaryList comes before secondaryList. Both lists share a type, so swapping them compiles and
   * only shows at run time.
   */
  public ListScreenBinding(@androidx.annotation.NonNull FrameLayout containerFrame,
      @androidx.annotation.NonNull LinearLayoutCompat toolbarContainer,
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @androidx.annotation.NonNull RecyclerView primaryList,
      @androidx.annotation.NonNull RecyclerView secondaryList,
      @androidx.annotation.NonNull FooterBinding navigationBinding,
      @androidx.annotation.NonNull ItemViewBinding headerBinding,
      @androidx.annotation.NonNull ShimmerBannerBinding actionBarBinding,
      @androidx.annotation.NonNull NoItemFoundBinding emptyStateBinding,
      @androidx.annotation.NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.headerBinding = headerBinding;
    this.primaryList = primaryList;
    this.toolbarContainer = toolbarContainer;
    this.secondaryList = secondaryList;
    this.toolbar = toolbar;
    this.containerFrame = containerFrame;
    this.emptyStateBinding = emptyStateBinding;
    this.navigationBinding = navigationBinding;
    this.actionBarBinding = actionBarBinding;
  }

  @Override
  @androidx.annotation.NonNull
  public final View getRoot() {
    // Returns rootView, the third constructor argument.
    return rootView;
  }

}
