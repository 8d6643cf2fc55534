/*
 * Gives the Artists tab a typed handle to its single list. inflate creates the tree unattached,
 * optionally adds it to a parent and passes its root to bind, which finds artistRecyclerView and
 * throws a NullPointerException naming it if it is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.file.manager.file.organizer.file.explorer.manage.files.R;

/**
 * The Artists tab (fragment_artist): one list of artists.
 */
public final class FragmentArtistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView artistRecyclerView;

  private FragmentArtistBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView artistRecyclerView) {
    this.rootView = rootView;
    this.artistRecyclerView = artistRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArtistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArtistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout params; attaching is separate so bind receives the layout's own
    // root.
    View root = inflater.inflate(R.layout.fragment_artist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every view by id; a missing one is named in the exception.
   */
  @NonNull
  public static FragmentArtistBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out here, skipping the return and reaching the throw with id still
    // set.
    missingId: {
      id = R.id.artistRecyclerView;
      RecyclerView artistRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (artistRecyclerView == null) {
        break missingId;
      }

      // The cast requires fragment_artist's root to be a ConstraintLayout.
      return new FragmentArtistBinding((ConstraintLayout) rootView, artistRecyclerView);
    }
    // With one view there is only one id this message can name: the app's id/artistRecyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
