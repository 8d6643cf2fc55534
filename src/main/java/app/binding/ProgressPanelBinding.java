/*
 * Holds one of two view trees behind a single type. One is a LinearLayout with three text views;
 * the other is a ConstraintLayout with a nested ConstraintLayout, an image and a progress bar.
 * Each constructor records its variant in layoutType, and getRoot casts the root back to the
 * matching class.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

public final class ProgressPanelBinding implements ViewBinding {
  @NonNull
  public final ViewGroup rootGroup;

  @NonNull
  public final View firstView;

  @NonNull
  public final View secondView;

  @NonNull
  public final View thirdView;

  // 0 for the ConstraintLayout variant, 1 for the LinearLayout variant.
  public final int layoutType;

  public ProgressPanelBinding(@NonNull LinearLayout rootGroup, @NonNull MaterialTextView firstView,
      @NonNull MaterialTextView secondView, @NonNull MaterialTextView thirdView) {
    layoutType = 1;
    this.rootGroup = rootGroup;
    this.firstView = firstView;
    this.secondView = secondView;
    this.thirdView = thirdView;
  }

  /**
   * The parameters arrive in the order second, first, third, but each one is stored in the field
   * of its own name.
   */
  public ProgressPanelBinding(@NonNull ConstraintLayout rootGroup,
      @NonNull AppCompatImageView secondView, @NonNull ConstraintLayout firstView,
      @NonNull ProgressBar thirdView) {
    layoutType = 0;
    this.rootGroup = rootGroup;
    this.secondView = secondView;
    this.firstView = firstView;
    this.thirdView = thirdView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Any value other than 0 returns the root as a LinearLayout. The constructors only ever set 0
    // or 1.
    switch (layoutType) {
      case 0:
        return (ConstraintLayout) rootGroup;
      default:
        return (LinearLayout) rootGroup;
    }
  }
}
