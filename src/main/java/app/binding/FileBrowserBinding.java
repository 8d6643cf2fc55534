/*
 * Binds the file browsing layout: its breadcrumb path, toolbar, search box, list, empty state,
 * selection actions and paste card. inflate inflates the layout and defers to bind. bind looks up
 * each required view through find, wraps nested rows in NoItemFoundBinding and FileViewBinding,
 * then sets the public non-final fields the constructor does not take. Several constructor slots
 * are passed null, so only the views bind supplies are usable. The getters expose the same views
 * under the names the browsing screen's code reads.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.file.manager.file.organizer.file.explorer.manage.files.R;
import com.file.manager.file.organizer.file.explorer.manage.files.ui.custom.Breadcrumbs;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FileBrowserBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final Breadcrumbs breadcrumbs;

  public final MaterialTextView emptyText;

  public final MaterialTextView headerTextInfo;

  public final MaterialToolbar toolBar;

  public final AppCompatEditText searchBox;

  public final Group emptyState;

  public final Group searchGroup;

  public final AppCompatImageView searchIcon;

  public final MaterialTextView selectItemsCount;

  public final MaterialTextView selectStatus;

  public final MaterialTextView subTitle;

  public final NoItemFoundBinding fileListLayout;

  public final RecyclerView recyclerView;

  public final MaterialTextView title;

  public final ConstraintLayout filesActions;

  public final FileViewBinding fileList;

  public final MaterialTextView infoText;

  public final MaterialTextView countText;

  /**
   * Stores the views as given, without checks, and accepts null for any slot. The fields that bind
   * sets afterwards stay null on an instance built only through this constructor.
   */
  public FileBrowserBinding(ConstraintLayout rootView,
      Breadcrumbs breadcrumbs, MaterialTextView emptyText,
      MaterialTextView headerTextInfo, MaterialToolbar toolBar,
      AppCompatEditText searchBox, Group emptyState, Group searchGroup,
      AppCompatImageView searchIcon, MaterialTextView selectItemsCount,
      MaterialTextView selectStatus, MaterialTextView subTitle,
      NoItemFoundBinding fileListLayout, RecyclerView recyclerView,
      MaterialTextView title, ConstraintLayout filesActions, FileViewBinding fileList,
      MaterialTextView infoText, MaterialTextView countText) {
    this.rootView = rootView;
    this.breadcrumbs = breadcrumbs;
    this.emptyText = emptyText;
    this.headerTextInfo = headerTextInfo;
    this.toolBar = toolBar;
    this.searchBox = searchBox;
    this.emptyState = emptyState;
    this.searchGroup = searchGroup;
    this.searchIcon = searchIcon;
    this.selectItemsCount = selectItemsCount;
    this.selectStatus = selectStatus;
    this.subTitle = subTitle;
    this.fileListLayout = fileListLayout;
    this.recyclerView = recyclerView;
    this.title = title;
    this.filesActions = filesActions;
    this.fileList = fileList;
    this.infoText = infoText;
    this.countText = countText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  // The Dropbox screen's views beyond the constructor's, set by bind: the search bar's back
  // button, the selection's actions (in filesActions) and the paste card (FileViewBinding.bindMenu).
  public View searchBackButton;
  /**
   * copy, delete, more and shareBtn are found inside filesActions, not by searching the whole
   * root.
   */
  public View copy;
  public View delete;
  public View more;
  public View shareBtn;
  public FileViewBinding selectedItemAction;

  // The browse row (fileList, bound by FileViewBinding.bindToolbar) by its buttons' names.
  public View getSearch() { return fileList.primaryView; }
  /**
   * These getters read slots of fileList, so they need a binding made by bind; with fileList null
   * they throw NullPointerException.
   */
  public View getSortBy() { return fileList.secondaryView; }
  /**
   * The cast assumes bindToolbar put a MaterialTextView in tertiaryView.
   */
  public MaterialTextView getLayoutListType() { return (MaterialTextView) fileList.tertiaryView; }
  public View getNewFolder() { return fileList.quaternaryView; }

  // The same views under the names the Dropbox screen's code gives them.
  public Breadcrumbs getBreadCrumb() { return breadcrumbs; }
  /**
   * Both spellings return the same breadcrumbs view.
   */
  public Breadcrumbs getBreadcrumb() { return breadcrumbs; }
  public MaterialToolbar getDropBoxToolbar() { return toolBar; }
  public Group getSearchLayout() { return searchGroup; }
  public AppCompatEditText getEdtSearch() { return searchBox; }

  public static FileBrowserBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; a true attachToParent adds it to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.fragment_drop_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds fragment_drop_box. The header texts, the empty-state group and the counters of the
   * first commit's binding are read by no code, so the layout leaves them out and they are null.
   */
  public static FileBrowserBinding bind(View rootView) {
    // The empty-state container is found before the constructor call so that its description child
    // can be looked up inside it.
    LinearLayout emptyView = find(rootView, R.id.fileListLayout);
    // Kept in a local because the four selection buttons are searched within it after
    // construction.
    ConstraintLayout filesActions = find(rootView, R.id.filesActions);
    // Arguments are evaluated left to right, so when views are missing the first failing find
    // decides which id the exception names.
    FileBrowserBinding binding = new FileBrowserBinding((ConstraintLayout) rootView,
        find(rootView, R.id.breadcrumbs), null,
        null, find(rootView, R.id.toolBar),
        find(rootView, R.id.searchBox), null, find(rootView, R.id.searchGroup),
        null, null,
        null, null,
        new NoItemFoundBinding(emptyView, find(emptyView, R.id.description), 1), find(rootView, R.id.recyclerView),
        null, filesActions, FileViewBinding.bindToolbar(find(rootView, R.id.fileList)),
        null, null);
    // These assignments run after construction because the constructor has no parameters for them.
    // Any missing id here throws before the binding is returned.
    binding.searchBackButton = find(rootView, R.id.searchBackButton);
    binding.copy = find(filesActions, R.id.copy);
    binding.delete = find(filesActions, R.id.delete);
    binding.more = find(filesActions, R.id.more);
    binding.shareBtn = find(filesActions, R.id.shareBtn);
    binding.selectedItemAction = FileViewBinding.bindMenu(find(rootView, R.id.selectedItemAction));
    return binding;
  }

  // A required view under parent; a missing one is reported by its resource name.
  private static <T extends View> T find(View parent, int id) {
    // findChildViewById searches parent's descendants. T is inferred from the caller's assignment,
    // so a view of another type fails with ClassCastException at the call site rather than here.
    T view = ViewBindings.findChildViewById(parent, id);
    if (view == null) {
      // The name comes from parent's resources. For example, a missing R.id.copy under
      // filesActions is reported by copy's full resource name.
      String missingId = parent.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }
}
