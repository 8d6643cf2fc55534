/*
 * Holds the views and nested bindings of one screen as final fields, so code can reach the
 * toolbar, the buttons, the seek bar, the image views, the text views and the container frame
 * without id lookups. The class finds nothing itself: whoever constructs it passes every view in.
 * getRoot only returns the stored root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

public final class HomeScreenBinding implements ViewBinding {
  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootView;

  /**
   * A FloatingActionButton, the only button field here not typed MaterialButton.
   */
  @androidx.annotation.NonNull
  public final FloatingActionButton addButton;

  @androidx.annotation.NonNull
  public final MaterialButton backButton;

  @androidx.annotation.NonNull
  public final MaterialButton cancelButton;

  @androidx.annotation.NonNull
  public final ShimmerBannerBinding actionBarBinding;

  @androidx.annotation.NonNull
  public final FrameLayout containerFrame;

  @androidx.annotation.NonNull
  public final MaterialButton infoButton;

  @androidx.annotation.NonNull
  public final AppCompatImageView iconView;

  @androidx.annotation.NonNull
  public final MaterialButton pauseButton;

  @androidx.annotation.NonNull
  public final MaterialButton playButton;

  @androidx.annotation.NonNull
  public final MaterialButton primaryButton;

  /**
   * AppCompatSeekBar extends SeekBar, so position changes are observed through SeekBar listeners
   * set on this view.
   */
  @androidx.annotation.NonNull
  public final AppCompatSeekBar progressSeekBar;

  @androidx.annotation.NonNull
  public final MaterialButton secondaryButton;

  @androidx.annotation.NonNull
  public final MaterialButton shareButton;

  @androidx.annotation.NonNull
  public final MaterialButton tertiaryButton;

  @androidx.annotation.NonNull
  public final MaterialTextView subtitleText;

  @androidx.annotation.NonNull
  public final MaterialToolbar toolbar;

  @androidx.annotation.NonNull
  public final AppCompatImageView thumbnailView;

  @androidx.annotation.NonNull
  public final MaterialTextView descriptionText;

  @androidx.annotation.NonNull
  public final MaterialButton confirmButton;

  @androidx.annotation.NonNull
  public final MaterialTextView footerText;

  @androidx.annotation.NonNull
  public final MaterialTextView titleText;

  @androidx.annotation.NonNull
  public final SwitchableViewHolder contentBinding;

  /**
   * Parameters run in a different order from the field declarations. MaterialButton parameters
   * fill most of the list and the last four are all MaterialTextView, so swapping two of the same
   * type still compiles and only shows at run time as the wrong widget reacting.
   */
  public HomeScreenBinding(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @androidx.annotation.NonNull SwitchableViewHolder contentBinding,
      @androidx.annotation.NonNull MaterialButton primaryButton,
      @androidx.annotation.NonNull MaterialButton secondaryButton,
      @androidx.annotation.NonNull MaterialButton tertiaryButton,
      @androidx.annotation.NonNull FloatingActionButton addButton,
      @androidx.annotation.NonNull MaterialButton cancelButton,
      @androidx.annotation.NonNull MaterialButton confirmButton,
      @androidx.annotation.NonNull MaterialButton backButton,
      @androidx.annotation.NonNull MaterialButton infoButton,
      @androidx.annotation.NonNull MaterialButton shareButton,
      @androidx.annotation.NonNull AppCompatImageView iconView,
      @androidx.annotation.NonNull MaterialButton playButton,
      @androidx.annotation.NonNull MaterialButton pauseButton,
      @androidx.annotation.NonNull AppCompatImageView thumbnailView,
      @androidx.annotation.NonNull FrameLayout containerFrame,
      @androidx.annotation.NonNull MaterialToolbar toolbar,
      @androidx.annotation.NonNull AppCompatSeekBar progressSeekBar,
      @androidx.annotation.NonNull ShimmerBannerBinding actionBarBinding,
      @androidx.annotation.NonNull MaterialTextView titleText,
      @androidx.annotation.NonNull MaterialTextView subtitleText,
      @androidx.annotation.NonNull MaterialTextView descriptionText,
      @androidx.annotation.NonNull MaterialTextView footerText) {
    // Plain stores with no checks, because the androidx NonNull marks are not enforced at run
    // time, so a null argument is kept as is.
    this.rootView = rootView;
    this.contentBinding = contentBinding;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.tertiaryButton = tertiaryButton;
    this.addButton = addButton;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.backButton = backButton;
    this.infoButton = infoButton;
    this.shareButton = shareButton;
    this.iconView = iconView;
    this.playButton = playButton;
    this.pauseButton = pauseButton;
    this.thumbnailView = thumbnailView;
    this.containerFrame = containerFrame;
    this.toolbar = toolbar;
    this.progressSeekBar = progressSeekBar;
    this.actionBarBinding = actionBarBinding;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.descriptionText = descriptionText;
    this.footerText = footerText;
  }

  /**
   * Returns the root given first to the constructor, unchanged.
   */
  @Override
  @androidx.annotation.NonNull
  public final View getRoot() {
    return rootView;
  }

}
