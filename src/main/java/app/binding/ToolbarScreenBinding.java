/*
 * Binds a list screen from toolbar_screen: a toolbar, a list, an empty-state group with its
 * description, a native ad place, and a bar inside the toolbar container that is wrapped as
 * DeleteRestoreBinding. bind finds each view in a fixed order and stops at the first absent one
 * with a NullPointerException naming it. Otherwise it builds the binding and sets
 * nativePlaceHolder afterwards. bind passes null for headerBinding, containerFrame and
 * actionBarBinding, so those read null on any binding it returns.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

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

  @androidx.annotation.NonNull
  public final DeleteRestoreBinding footerBinding;

  @androidx.annotation.NonNull
  public final RecyclerView listView;

  @androidx.annotation.NonNull
  public final MaterialToolbar toolbar;

  @androidx.annotation.NonNull
  public final LinearLayoutCompat toolbarContainer;

  /**
   * Stores every argument as given, nulls included, with no checks.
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
    return rootView;
  }

  /** The trash list's native ad place (toolbar_screen.xml); set by bind. */
  public app.nativead.NativeAdPlaceHolder nativePlaceHolder;

  @androidx.annotation.NonNull
  public static ToolbarScreenBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    // Shorthand with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ToolbarScreenBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root by hand so the returned binding wraps the new root,
    // which means attachToParent true requires a non-null parent.
    View root = inflater.inflate(com.file.manager.file.organizer.file.explorer.manage.files.R.layout.toolbar_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  // toolbar_screen.xml: toolbar, list, empty state, ad place and the delete / restore bar in its
  // container. The header, frame and banner of the other form are not part of it.
  @androidx.annotation.NonNull
  public static ToolbarScreenBinding bind(@androidx.annotation.NonNull View rootView) {
    // id is set before each lookup, so after a break it names the view that failed.
    int id = 0;
    missing: {
      id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.toolbar;
      MaterialToolbar toolbar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missing;
      }
      id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.listView;
      RecyclerView listView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missing;
      }
      id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.emptyState;
      View emptyState = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missing;
      }
      // description is searched inside emptyState, not the whole root, so a description view
      // elsewhere in the layout does not satisfy it.
      id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.description;
      com.google.android.material.textview.MaterialTextView description = androidx.viewbinding.ViewBindings.findChildViewById(emptyState, id);
      if (description == null) {
        break missing;
      }
      id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.nativePlaceHolder;
      app.nativead.NativeAdPlaceHolder nativePlaceHolder = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (nativePlaceHolder == null) {
        break missing;
      }
      id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.toolbarContainer;
      LinearLayoutCompat toolbarContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missing;
      }
      // footerBar is searched inside toolbarContainer, which is why toolbarContainer has to be
      // found first.
      id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.footerBar;
      View footerBar = androidx.viewbinding.ViewBindings.findChildViewById(toolbarContainer, id);
      if (footerBar == null) {
        break missing;
      }
      // Argument positions are: rootView, headerBinding null, containerFrame null, footer, empty
      // state, actionBarBinding null, list, container, toolbar.
      ToolbarScreenBinding binding = new ToolbarScreenBinding((ConstraintLayout) rootView, null, null,
          DeleteRestoreBinding.bind(footerBar),
          new NoItemFoundBinding((android.view.ViewGroup) emptyState, description, 0), null, listView,
          toolbarContainer, toolbar);
      // Set after construction because the constructor has no parameter for it, so a binding built
      // directly with the constructor leaves it null.
      binding.nativePlaceHolder = nativePlaceHolder;
      return binding;
    }
    // For example, if the layout lacks footerBar but has every view before it, id ends on
    // footerBar and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
