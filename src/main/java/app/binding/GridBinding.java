/*
 * Binds the document folder screen: inflate builds fragment_document_folder and hands its root to
 * bind. bind finds the list, the selection frame and the empty-state group with its message text,
 * wraps the last two in PanelBinding and NoItemFoundBinding, and returns the assembled binding. A
 * missing view stops bind with a NullPointerException naming that view's id, so a layout edit that
 * drops or renames one of these ids fails at bind time.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class GridBinding implements ViewBinding {
  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final NoItemFoundBinding noItemFound;

  @androidx.annotation.NonNull
  public final RecyclerView docRecyclerView;

  @androidx.annotation.NonNull
  public final PanelBinding selection;

  /**
   * Parameter names differ from the fields: listView is stored as docRecyclerView,
   * navigationBinding as selection and emptyStateBinding as noItemFound.
   */
  public GridBinding(@androidx.annotation.NonNull
      androidx.constraintlayout.widget.ConstraintLayout rootView,
      @androidx.annotation.NonNull RecyclerView listView,
      @androidx.annotation.NonNull PanelBinding navigationBinding,
      @androidx.annotation.NonNull NoItemFoundBinding emptyStateBinding) {
    this.rootView = rootView;
    this.docRecyclerView = listView;
    this.selection = navigationBinding;
    this.noItemFound = emptyStateBinding;
  }

  @Override
  @androidx.annotation.NonNull
  public final View getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static GridBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // attachToParent false lets parent supply layout params only, and the root is added
    // afterwards, so passing attachToParent true requires a non-null parent.
    View root = inflater.inflate(com.file.manager.file.organizer.file.explorer.manage.files.R.layout.fragment_document_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds the views of fragment_document_folder.xml by id; a missing one is named in the exception.
   */
  @androidx.annotation.NonNull
  public static GridBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // id is written before each lookup, so a break out of this block leaves id on the view that
    // failed, and the lookup for tvMessage searches only inside noItemFound. For example, if only
    // tvMessage is absent, the message reads Missing required view with ID: followed by the
    // package-qualified name ending in id/tvMessage.
    missing: {
      id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.docRecyclerView;
      RecyclerView docRecyclerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (docRecyclerView == null) {
        break missing;
      }
      id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.selection;
      android.widget.FrameLayout selection = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (selection == null) {
        break missing;
      }
      id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.noItemFound;
      android.view.ViewGroup noItemFound = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (noItemFound == null) {
        break missing;
      }
      id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.tvMessage;
      com.google.android.material.textview.MaterialTextView tvMessage =
          androidx.viewbinding.ViewBindings.findChildViewById(noItemFound, id);
      if (tvMessage == null) {
        break missing;
      }
      return new GridBinding((ConstraintLayout) rootView, docRecyclerView, new PanelBinding(selection),
          new NoItemFoundBinding(noItemFound, tvMessage, 0));
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
