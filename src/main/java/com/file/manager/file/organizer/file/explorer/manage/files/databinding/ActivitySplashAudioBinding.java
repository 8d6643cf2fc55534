/*
 * View binding for activity_splash_audio, holding the root ConstraintLayout, the logo image and
 * the text. bind looks up each child by id, and the labeled block lets any failed lookup jump to
 * one shared error path.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.file.manager.file.organizer.file.explorer.manage.files.R;

/**
 * The splash shown while a file opened from another app is looked up (activity_splash_audio).
 */
public final class ActivitySplashAudioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView splashLogo;

  @NonNull
  public final TextView splashText;

  private ActivitySplashAudioBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView splashLogo, @NonNull TextView splashText) {
    this.rootView = rootView;
    this.splashLogo = splashLogo;
    this.splashText = splashText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashAudioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against the parent without attaching gives the root the parent's layout
    // parameters; addView follows only on request.
    View root = inflater.inflate(R.layout.activity_splash_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every view by id; a missing one is named in the exception.
   */
  @NonNull
  public static ActivitySplashAudioBinding bind(@NonNull View rootView) {
    // id always holds the id looked up last, so after a break it names the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.splashLogo;
      ImageView splashLogo = ViewBindings.findChildViewById(rootView, id);
      if (splashLogo == null) {
        break missingId;
      }

      id = R.id.splashText;
      TextView splashText = ViewBindings.findChildViewById(rootView, id);
      if (splashText == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the root is cast here, so a root of another type
      // throws ClassCastException.
      return new ActivitySplashAudioBinding((ConstraintLayout) rootView, splashLogo, splashText);
    }
    // Example: with no splashText in the layout, id is R.id.splashText at this point, and the
    // message ends in its resource name, of the form package:id/splashText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
