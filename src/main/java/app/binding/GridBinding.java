package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binds a list with an empty state and the navigation footer.
 */
public final class GridBinding implements ViewBinding {
  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final NoItemFoundBinding noItemFound;

  @androidx.annotation.NonNull
  public final RecyclerView docRecyclerView;

  @androidx.annotation.NonNull
  public final FooterBinding selection;

  /**
   * The argument order is list, navigation, empty state, which differs from the field order.
   */
  public GridBinding(@androidx.annotation.NonNull
      androidx.constraintlayout.widget.ConstraintLayout rootView,
      @androidx.annotation.NonNull RecyclerView listView,
      @androidx.annotation.NonNull FooterBinding navigationBinding,
      @androidx.annotation.NonNull NoItemFoundBinding emptyStateBinding) {
    this.rootView = rootView;
    this.docRecyclerView = listView;
    this.selection = navigationBinding;
    this.noItemFound = emptyStateBinding;
  }

  @Override
  @androidx.annotation.NonNull
  public final View getRoot() {
    // Always the ConstraintLayout passed in.
    return rootView;
  }

}
