/*
 * Gathers the storage browser's views into one object so screen code reaches them as fields
 * instead of searching by id. inflate builds the layout and looks up each view. It wraps the path
 * bar, the paste bar, the selection bar and the empty state in their own binding types and passes
 * everything to the constructor. It then fills three public fields that the constructor has no
 * parameters for. The final fields never change after construction, while pathBarBinding,
 * footerBinding and searchLayout stay null when the constructor is called directly.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.file.manager.file.organizer.file.explorer.manage.files.R;
import com.file.manager.file.organizer.file.explorer.manage.files.ui.custom.Breadcrumbs;
import com.google.android.material.textview.MaterialTextView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class BreadcrumbScreenBinding implements ViewBinding {
  @androidx.annotation.NonNull
  public final ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final Breadcrumbs breadcrumbs;

  @androidx.annotation.NonNull
  public final MaterialToolbar toolbar;

  @androidx.annotation.NonNull
  public final AppCompatEditText searchInput;

  @androidx.annotation.NonNull
  public final FooterBinding navigationBinding;

  @androidx.annotation.NonNull
  public final SectionBinding firstSectionBinding;

  @androidx.annotation.NonNull
  public final AppCompatImageView searchIcon;

  @androidx.annotation.NonNull
  public final NoItemFoundBinding emptyStateBinding;

  @androidx.annotation.NonNull
  public final LinearProgressIndicator progressIndicator;

  @androidx.annotation.NonNull
  public final RecyclerView listView;

  @androidx.annotation.NonNull
  public final ConstraintLayout contentLayout;

  @androidx.annotation.NonNull
  public final SectionBinding secondSectionBinding;

  /**
   * Stores each view as given, and callers must keep this parameter order, which differs from the
   * field order. rootView and contentLayout are both ConstraintLayout and the two SectionBinding
   * arguments share a type, so swapping either pair still compiles.
   */
  public BreadcrumbScreenBinding(@androidx.annotation.NonNull AppCompatEditText searchInput,
      @androidx.annotation.NonNull AppCompatImageView searchIcon,
      @androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull ConstraintLayout contentLayout,
      @androidx.annotation.NonNull RecyclerView listView,
      @androidx.annotation.NonNull FooterBinding navigationBinding,
      @androidx.annotation.NonNull SectionBinding firstSectionBinding,
      @androidx.annotation.NonNull SectionBinding secondSectionBinding,
      @androidx.annotation.NonNull NoItemFoundBinding emptyStateBinding,
      @androidx.annotation.NonNull Breadcrumbs breadcrumbs,
      @androidx.annotation.NonNull MaterialToolbar toolbar,
      @androidx.annotation.NonNull LinearProgressIndicator progressIndicator) {
    this.rootView = rootView;
    this.breadcrumbs = breadcrumbs;
    this.toolbar = toolbar;
    this.searchInput = searchInput;
    this.navigationBinding = navigationBinding;
    this.firstSectionBinding = firstSectionBinding;
    this.searchIcon = searchIcon;
    this.emptyStateBinding = emptyStateBinding;
    this.progressIndicator = progressIndicator;
    this.listView = listView;
    this.contentLayout = contentLayout;
    this.secondSectionBinding = secondSectionBinding;
  }

  /**
   * Returns rootView, which is the top of the inflated layout when the binding comes from inflate.
   */
  @Override
  @androidx.annotation.NonNull
  public final View getRoot() {
    return rootView;
  }


  /** The bar over the list: sort (first), list/grid toggle (second), search (cardView), new folder (last). */
  public FooterBinding pathBarBinding;

  /** The paste bar (cardView): paste (first), cancel (second), new folder (last). */
  public FooterBinding footerBinding;

  /** The search row that holds searchInput and searchIcon. */
  public View searchLayout;

  /**
   * Inflates the storage browser (fragment_device_storages). navigationBinding is the selection
   * bar; the path bar and the paste bar are firstSectionBinding and secondSectionBinding, and, with
   * their options, pathBarBinding and footerBinding.
   */
  @androidx.annotation.NonNull
  public static BreadcrumbScreenBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so that parent, if given, only supplies layout params.
    // The root is added by hand afterwards, so the method binds the new root rather than the
    // parent that the attaching form of inflate would return.
    View root = inflater.inflate(R.layout.fragment_device_storages, parent, false);
    // parent is not checked here, so passing attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both bars are kept in locals because each is wrapped twice: once as a SectionBinding for the
    // constructor and once through FooterBinding.bindOptions after it.
    View pathBar = root.findViewById(R.id.pathBar);
    View pasteBar = root.findViewById(R.id.pasteBar);
    // emptyState must exist, because its description child is looked up from it directly, and that
    // call on a null view would throw before the binding is built.
    View emptyState = root.findViewById(R.id.emptyState);
    BreadcrumbScreenBinding binding = new BreadcrumbScreenBinding(
        (AppCompatEditText) root.findViewById(R.id.searchInput),
        (AppCompatImageView) root.findViewById(R.id.searchIcon),
        (ConstraintLayout) root,
        (ConstraintLayout) root.findViewById(R.id.contentLayout),
        (RecyclerView) root.findViewById(R.id.listView),
        FooterBinding.bindOptions(root.findViewById(R.id.selectionBar)),
        SectionBinding.bind(pathBar),
        SectionBinding.bind(pasteBar),
        new NoItemFoundBinding((ViewGroup) emptyState,
            (MaterialTextView) emptyState.findViewById(R.id.description), 0),
        (Breadcrumbs) root.findViewById(R.id.breadcrumbs),
        (MaterialToolbar) root.findViewById(R.id.toolbar),
        (LinearProgressIndicator) root.findViewById(R.id.progressIndicator));
    // Set after construction because the constructor has no slot for these fields, which are null
    // until these lines run.
    binding.pathBarBinding = FooterBinding.bindOptions(pathBar);
    binding.footerBinding = FooterBinding.bindOptions(pasteBar);
    binding.searchLayout = root.findViewById(R.id.searchLayout);
    return binding;
  }

  /** The search field under its other name. */
  public AppCompatEditText getEdtSearch() {
    return searchInput;
  }

  /** The list under its other name. */
  public RecyclerView getRecyclerView() {
    return listView;
  }
}
