/*
 * Gives typed access to the Tracks tab's views: the track list and the action bar with its
 * playlist, queue, delete and more labels. Both inflate overloads end in bind. bind finds each
 * view among the root's children with ViewBindings.findChildViewById and reports the first missing
 * one by resource name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.file.manager.file.organizer.file.explorer.manage.files.R;

/**
 * The Tracks tab (fragment_tracks): the track list and the bar of actions on the selected tracks.
 */
public final class FragmentTracksBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout audioMenu;

  @NonNull
  public final TextView txtPlaylist;

  @NonNull
  public final TextView txtQueue;

  @NonNull
  public final TextView txtDelete;

  @NonNull
  public final TextView txtMore;

  @NonNull
  public final RecyclerView audioRecyclerView;

  /**
   * Private so that every instance comes from bind, with all six views already found.
   */
  private FragmentTracksBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout audioMenu, @NonNull TextView txtPlaylist, @NonNull TextView txtQueue, @NonNull TextView txtDelete, @NonNull TextView txtMore, @NonNull RecyclerView audioRecyclerView) {
    this.rootView = rootView;
    this.audioMenu = audioMenu;
    this.txtPlaylist = txtPlaylist;
    this.txtQueue = txtQueue;
    this.txtDelete = txtDelete;
    this.txtMore = txtMore;
    this.audioRecyclerView = audioRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTracksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTracksBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches the view itself. Calling this with attachToParent true and a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_tracks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every view by id; a missing one is named in the exception.
   */
  @NonNull
  public static FragmentTracksBinding bind(@NonNull View rootView) {
    // Always holds the id being looked up, so after a break it names the view that was not found.
    int id;
    // Each failed lookup breaks out of this labelled block instead of throwing inline, so one
    // shared throw below turns the id into a message.
    missingId: {
      id = R.id.audioMenu;
      // findChildViewById searches the root's children and their subtrees, not the root itself, so
      // none of these ids may sit on the root.
      LinearLayout audioMenu = ViewBindings.findChildViewById(rootView, id);
      if (audioMenu == null) {
        break missingId;
      }

      id = R.id.txtPlaylist;
      TextView txtPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (txtPlaylist == null) {
        break missingId;
      }

      id = R.id.txtQueue;
      TextView txtQueue = ViewBindings.findChildViewById(rootView, id);
      if (txtQueue == null) {
        break missingId;
      }

      id = R.id.txtDelete;
      TextView txtDelete = ViewBindings.findChildViewById(rootView, id);
      if (txtDelete == null) {
        break missingId;
      }

      id = R.id.txtMore;
      TextView txtMore = ViewBindings.findChildViewById(rootView, id);
      if (txtMore == null) {
        break missingId;
      }

      id = R.id.audioRecyclerView;
      RecyclerView audioRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (audioRecyclerView == null) {
        break missingId;
      }

      return new FragmentTracksBinding((ConstraintLayout) rootView, audioMenu, txtPlaylist, txtQueue, txtDelete, txtMore, audioRecyclerView);
    }
    // getResourceName gives the full name. For example, a missing txtQueue yields a message ending
    // in :id/txtQueue after the package.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
