/*
 * Binds the download screen's layout: a toolbar, a bottom bar holding the selection bar, a
 * category chip list, the main list, a shimmer placeholder, an empty-state block and a frame for a
 * native ad. The inflate overloads hand the inflated root to bind. bind looks each view up, wraps
 * the shimmer and empty-state views in their own bindings and calls the constructor. The
 * constructor also binds the selection bar found inside the bottom bar and fills the alias fields,
 * so each alias points at the same view as its primary field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.file.manager.file.organizer.file.explorer.manage.files.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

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

  // The names DownloadFragment uses: the selection bar (inside bottomBar), the toolbar, the bar's
  // layout, the category chips, the empty state and the native ad frame.
  public final OptionsBarBinding selection;

  public final MaterialToolbar downloadToolbar;

  public final LinearLayoutCompat downloadMenuLayout;

  public final RecyclerView filter;

  public final NoItemFoundBinding noItemFound;

  public final FrameLayout layoutNative;

  /**
   * The container frame comes first and the root third, unlike the field order, so callers must
   * keep this argument order. The selection view is looked up inside bottomBar during
   * construction, so bottomBar cannot be null.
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
    // findViewById searches only bottomBar's subtree, so the selection bar has to sit inside the
    // bottom bar.
    this.selection = OptionsBarBinding.bind(bottomBar.findViewById(R.id.selection));
    // The aliases are assigned from the same arguments; for example, filter is the
    // recyclerViewGrid argument and layoutNative is the container.
    this.downloadToolbar = toolbar;
    this.downloadMenuLayout = bottomBar;
    this.filter = recyclerViewGrid;
    this.noItemFound = noItemFoundLayout;
    this.layoutNative = container;
  }

  public static MainScreenBinding inflate(LayoutInflater inflater) {
    // Inflates without a parent; the root is not attached.
    return inflate(inflater, null, false);
  }

  public static MainScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // parent gives layout params only; the root is added to it only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds the views of fragment_download.xml by id; a missing one is named in the exception. That
   * layout has no item row and no footer, so itemLayout and footerLayout stay null.
   */
  public static MainScreenBinding bind(View rootView) {
    // id keeps the id being looked up, so after a break it names the missing view.
    int id;
    missing: {
      id = R.id.layoutNative;
      FrameLayout layoutNative = ViewBindings.findChildViewById(rootView, id);
      if (layoutNative == null) {
        break missing;
      }
      id = R.id.downloadMenuLayout;
      LinearLayoutCompat downloadMenuLayout = ViewBindings.findChildViewById(rootView, id);
      if (downloadMenuLayout == null) {
        break missing;
      }
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missing;
      }
      id = R.id.filter;
      RecyclerView filter = ViewBindings.findChildViewById(rootView, id);
      if (filter == null) {
        break missing;
      }
      id = R.id.shimmerLayout;
      View shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missing;
      }
      id = R.id.noItemFound;
      ViewGroup noItemFound = ViewBindings.findChildViewById(rootView, id);
      if (noItemFound == null) {
        break missing;
      }
      // Looked up inside noItemFound rather than the root, so a messageView elsewhere in the
      // layout does not count.
      id = R.id.messageView;
      MaterialTextView messageView = ViewBindings.findChildViewById(noItemFound, id);
      if (messageView == null) {
        break missing;
      }
      id = R.id.downloadToolbar;
      MaterialToolbar downloadToolbar = ViewBindings.findChildViewById(rootView, id);
      if (downloadToolbar == null) {
        break missing;
      }
      // The filter list fills the recyclerViewGrid slot, and the empty-state wrapper is built from
      // noItemFound, messageView and the int 0.
      return new MainScreenBinding(layoutNative, downloadMenuLayout, (ConstraintLayout) rootView,
          recyclerView, filter, null, null, ShimmerBannerBinding.bind(shimmerLayout),
          new NoItemFoundBinding(noItemFound, messageView, 0), downloadToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
