package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.file.manager.file.organizer.file.explorer.manage.files.ui.custom.Breadcrumbs;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

/**
 * Views of the file browser screen. fileListLayout and fileList are nested bindings for included
 * layouts, and emptyState and searchGroup are ConstraintLayout Groups, which change visibility for
 * all their referenced views together.
 */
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
   * Has nineteen positional parameters, many of them MaterialTextView, so swapping two neighbours
   * still compiles; callers have to follow this order exactly.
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
}
