package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * Binds the screen whose footer is a delete/restore bar rather than the navigation footer the
 * other list screens use.
 */
public final class ToolbarScreenBinding implements ViewBinding {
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

  /**
   * A different binding type from navigationBinding in sibling screens, so code shared between
   * screens cannot assume a navigation footer here.
   */
  @androidx.annotation.NonNull
  public final DeleteRestoreBinding footerBinding;

  @androidx.annotation.NonNull
  public final RecyclerView listView;

  @androidx.annotation.NonNull
  public final MaterialToolbar toolbar;

  @androidx.annotation.NonNull
  public final LinearLayoutCompat toolbarContainer;

  /**
   * The root comes first, then header, frame, footer, empty state, banner, list, toolbar container
   * and toolbar.
   */
  public ToolbarScreenBinding(@androidx.annotation.NonNull
      androidx.constraintlayout.widget.ConstraintLayout rootView,
      @androidx.annotation.NonNull ItemViewBinding headerBinding,
      @androidx.annotation.NonNull FrameLayout containerFrame,
      @androidx.annotation.NonNull DeleteRestoreBinding footerBinding,
      @androidx.annotation.NonNull NoItemFoundBinding emptyStateBinding,
      @androidx.annotation.NonNull ShimmerBannerBinding actionBarBinding,
      @androidx.annotation.NonNull RecyclerView listView,
      @androidx.annotation.NonNull LinearLayoutCompat toolbarContainer,
      @androidx.annotation.NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.headerBinding = headerBinding;
    this.containerFrame = containerFrame;
    this.footerBinding = footerBinding;
    this.emptyStateBinding = emptyStateBinding;
    this.actionBarBinding = actionBarBinding;
    this.listView = listView;
    this.toolbarContainer = toolbarContainer;
    this.toolbar = toolbar;
  }

  @Override
  @androidx.annotation.NonNull
  public final View getRoot() {
    // Always the ConstraintLayout passed in.
    return rootView;
  }

}
