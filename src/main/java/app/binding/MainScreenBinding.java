package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the main screen's views. itemLayout, footerLayout, noItemFoundLayout and shimmerLayout are
 * nested bindings for included layouts, not plain views.
 */
public final class MainScreenBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final LinearLayoutCompat bottomBar;

  public final FrameLayout container;

  public final ItemViewBinding itemLayout;

  public final RecyclerView recyclerView;

  public final FooterBinding footerLayout;

  public final NoItemFoundBinding noItemFoundLayout;

  public final RecyclerView recyclerViewGrid;

  public final ShimmerBannerBinding shimmerLayout;

  public final MaterialToolbar toolbar;

  /**
   * The argument order is not the same as the field order; container comes before rootView, so
   * callers must match this parameter list.
   */
  public MainScreenBinding(FrameLayout container,
      LinearLayoutCompat bottomBar, ConstraintLayout rootView,
      RecyclerView recyclerView, RecyclerView recyclerViewGrid,
      FooterBinding footerLayout, ItemViewBinding itemLayout,
      ShimmerBannerBinding shimmerLayout, NoItemFoundBinding noItemFoundLayout,
      MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.container = container;
    this.itemLayout = itemLayout;
    this.recyclerView = recyclerView;
    this.footerLayout = footerLayout;
    this.noItemFoundLayout = noItemFoundLayout;
    this.recyclerViewGrid = recyclerViewGrid;
    this.shimmerLayout = shimmerLayout;
    this.toolbar = toolbar;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
