/*
 * Binds the video player screen from activity_video_player: a PlayerView and its frame, info and
 * controls bars, a title and two text views, a progress bar, an error overlay and buffering views.
 * inflate creates the layout and hands the root to bind. bind looks the views up from one id array
 * in a loop and builds the binding from that array by position, so the array order and the
 * constructor call's casts are tied together.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

public final class PlayerBinding implements ViewBinding {
  @androidx.annotation.NonNull
  public final FrameLayout rootView;

  @androidx.annotation.NonNull
  public final LinearLayout infoBar;

  @androidx.annotation.NonNull
  public final ProgressBar progressBar;

  @androidx.annotation.NonNull
  public final TextView titleText;

  @androidx.annotation.NonNull
  public final LinearLayout controlsBar;

  @androidx.annotation.NonNull
  public final MaterialTextView secondaryText;

  @androidx.annotation.NonNull
  public final MaterialTextView primaryText;

  @androidx.annotation.NonNull
  public final FrameLayout playerFrame;

  @androidx.annotation.NonNull
  public final PlayerView playerView;

  @androidx.annotation.NonNull
  public final LinearLayout errorOverlay;

  @androidx.annotation.NonNull
  public final ProgressBar bufferingProgressBar;

  @androidx.annotation.NonNull
  public final TextView bufferingText;

  /**
   * rootView is a FrameLayout here, not a ConstraintLayout, and the other arguments are stored
   * unchecked in the order given.
   */
  public PlayerBinding(@androidx.annotation.NonNull FrameLayout rootView,
      @androidx.annotation.NonNull LinearLayout infoBar,
      @androidx.annotation.NonNull ProgressBar progressBar,
      @androidx.annotation.NonNull TextView titleText,
      @androidx.annotation.NonNull LinearLayout controlsBar,
      @androidx.annotation.NonNull MaterialTextView secondaryText,
      @androidx.annotation.NonNull MaterialTextView primaryText,
      @androidx.annotation.NonNull FrameLayout playerFrame,
      @androidx.annotation.NonNull PlayerView playerView,
      @androidx.annotation.NonNull LinearLayout errorOverlay,
      @androidx.annotation.NonNull ProgressBar bufferingProgressBar,
      @androidx.annotation.NonNull TextView bufferingText) {
    this.rootView = rootView;
    this.infoBar = infoBar;
    this.progressBar = progressBar;
    this.titleText = titleText;
    this.controlsBar = controlsBar;
    this.secondaryText = secondaryText;
    this.primaryText = primaryText;
    this.playerFrame = playerFrame;
    this.playerView = playerView;
    this.errorOverlay = errorOverlay;
    this.bufferingProgressBar = bufferingProgressBar;
    this.bufferingText = bufferingText;
  }

  @Override
  @androidx.annotation.NonNull
  public final View getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static PlayerBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static PlayerBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root by hand so the new root is what gets bound, which
    // means attachToParent true requires a non-null parent.
    View root = inflater.inflate(com.file.manager.file.organizer.file.explorer.manage.files.R.layout.activity_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds the views of activity_video_player.xml by id; a missing one is named in the exception.
   */
  @androidx.annotation.NonNull
  public static PlayerBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each id's index here is its index in views below and must match the cast used for it in the
    // constructor call. Moving one id without moving its cast makes that cast throw
    // ClassCastException, or pass the wrong view when the two types agree.
    int[] ids = {
        com.file.manager.file.organizer.file.explorer.manage.files.R.id.infoBar,
        com.file.manager.file.organizer.file.explorer.manage.files.R.id.progressBar,
        com.file.manager.file.organizer.file.explorer.manage.files.R.id.titleText,
        com.file.manager.file.organizer.file.explorer.manage.files.R.id.controlsBar,
        com.file.manager.file.organizer.file.explorer.manage.files.R.id.secondaryText,
        com.file.manager.file.organizer.file.explorer.manage.files.R.id.primaryText,
        com.file.manager.file.organizer.file.explorer.manage.files.R.id.playerFrame,
        com.file.manager.file.organizer.file.explorer.manage.files.R.id.playerView,
        com.file.manager.file.organizer.file.explorer.manage.files.R.id.errorOverlay,
        com.file.manager.file.organizer.file.explorer.manage.files.R.id.bufferingProgressBar,
        com.file.manager.file.organizer.file.explorer.manage.files.R.id.bufferingText};
    View[] views = new View[ids.length];
    // Stops at the first absent id and throws with its resource name. For example, if only
    // bufferingText is missing, the first ten lookups succeed and the eleventh reports the name
    // ending in id/bufferingText.
    for (int i = 0; i < ids.length; i++) {
      // Found as plain View, so no type check happens here and a view of the wrong type fails only
      // at its cast below.
      views[i] = androidx.viewbinding.ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    // views[0] to views[10] map to the eleven arguments after rootView, and rootView itself must
    // be a FrameLayout or this cast throws.
    return new PlayerBinding((FrameLayout) rootView, (LinearLayout) views[0], (ProgressBar) views[1],
        (TextView) views[2], (LinearLayout) views[3], (MaterialTextView) views[4],
        (MaterialTextView) views[5], (FrameLayout) views[6], (PlayerView) views[7],
        (LinearLayout) views[8], (ProgressBar) views[9], (TextView) views[10]);
  }
}
