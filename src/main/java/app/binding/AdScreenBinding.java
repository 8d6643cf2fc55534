/*
 * Holds the views of one of two ad-bearing layouts in a fixed set of neutral slots, so both
 * layouts fit one class. Each constructor fills the slots in its own order and records in variant
 * which one ran. The named getters then cast slots back to the language screen's view types.
 * inflateLanguageScreen is the only factory here: it inflates the language layout, looks up every
 * view through required, and passes them to the variant 1 constructor. getRoot and
 * getConstraintRoot return the same root layout for both variants.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

// One holder shared by two layouts; the variant tells which layout the views come from.
public final class AdScreenBinding implements ViewBinding {
  /**
   * 0 when built by the constructor that takes the progress indicator, 1 when built by the one
   * that takes the ad container. It is fixed per instance and decides which getter casts are
   * valid.
   */
  public final int variant;
  public final ConstraintLayout rootLayout;
  public final View primaryView;
  public final MaterialButton actionButton;
  public final View secondaryView;
  public final View tertiaryView;
  public final View quaternaryView;
  public final View fifthView;
  public final View sixthView;
  public final MaterialButton closeButton;
  public final View seventhView;
  public final MaterialTextView firstText;
  public final MaterialTextView secondText;
  public final MaterialTextView thirdText;

  /**
   * Variant 0 mapping: the progress indicator goes in primaryView, and the body, store, rate,
   * label, description and caption texts fill the generic View slots. Reading any of them as text
   * therefore needs a cast.
   */
  public AdScreenBinding(
      ConstraintLayout rootLayout, MaterialButton callToAction,
      MaterialButton close, LinearProgressIndicator progressIndicator,
      MaterialTextView txtAdHeadline, MaterialTextView txtAdAdvertiser,
      MaterialTextView txtAdPrice, MaterialTextView txtAdBody,
      MaterialTextView txtAdStore, MaterialTextView txtAdRate,
      MaterialTextView txtAdLabel, MaterialTextView txtAdDescription,
      MaterialTextView txtAdCaption) {
    this.variant = 0;
    this.rootLayout = rootLayout;
    this.actionButton = callToAction;
    this.closeButton = close;
    this.primaryView = progressIndicator;
    this.firstText = txtAdHeadline;
    this.secondText = txtAdAdvertiser;
    this.thirdText = txtAdPrice;
    this.secondaryView = txtAdBody;
    this.tertiaryView = txtAdStore;
    this.quaternaryView = txtAdRate;
    this.fifthView = txtAdLabel;
    this.sixthView = txtAdDescription;
    this.seventhView = txtAdCaption;
  }

  /**
   * Variant 1 mapping, in the order inflateLanguageScreen passes the views. The getters below
   * depend on exactly this slot assignment, so moving an argument to another slot breaks them.
   */
  public AdScreenBinding(
      ConstraintLayout rootLayout, ConstraintLayout adContainer,
      MaterialButton callToAction, MaterialCardView cardView,
      ImageView icon, MaterialToolbar layoutToolbar,
      MediaView mediaView, NativeAdView nativeAdView,
      MaterialButton nativeClose, RecyclerView recyclerView,
      MaterialTextView title, MaterialTextView txtAdAdvertiser,
      MaterialTextView txtAdPrice) {
    this.variant = 1;
    this.rootLayout = rootLayout;
    this.primaryView = adContainer;
    this.actionButton = callToAction;
    this.secondaryView = cardView;
    this.tertiaryView = icon;
    this.quaternaryView = layoutToolbar;
    this.fifthView = mediaView;
    this.sixthView = nativeAdView;
    this.closeButton = nativeClose;
    this.seventhView = recyclerView;
    this.firstText = title;
    this.secondText = txtAdAdvertiser;
    this.thirdText = txtAdPrice;
  }

  /**
   * Inflates the first-run language screen (fragment_app_language) as variant 1: the language list
   * under its toolbar, and the native ad block below it.
   */
  @androidx.annotation.NonNull
  public static AdScreenBinding inflateLanguageScreen(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    // Inflated with a null parent and not attached, so the caller adds getRoot() to its own
    // container. The root cast to ConstraintLayout below assumes the layout's top element is one.
    View root = inflater.inflate(com.file.manager.file.organizer.file.explorer.manage.files.R.layout.fragment_app_language, null, false);
    // Arguments are evaluated left to right, so when several ids are missing the exception names
    // the first in this list: adContainer before callToAction, and so on.
    return new AdScreenBinding(
        (ConstraintLayout) root,
        (ConstraintLayout) required(root, com.file.manager.file.organizer.file.explorer.manage.files.R.id.adContainer),
        (MaterialButton) required(root, com.file.manager.file.organizer.file.explorer.manage.files.R.id.callToAction),
        (MaterialCardView) required(root, com.file.manager.file.organizer.file.explorer.manage.files.R.id.cardView),
        (ImageView) required(root, com.file.manager.file.organizer.file.explorer.manage.files.R.id.icon),
        (MaterialToolbar) required(root, com.file.manager.file.organizer.file.explorer.manage.files.R.id.layoutToolbar),
        (MediaView) required(root, com.file.manager.file.organizer.file.explorer.manage.files.R.id.mediaView),
        (NativeAdView) required(root, com.file.manager.file.organizer.file.explorer.manage.files.R.id.nativeAdView),
        (MaterialButton) required(root, com.file.manager.file.organizer.file.explorer.manage.files.R.id.nativeClose),
        (RecyclerView) required(root, com.file.manager.file.organizer.file.explorer.manage.files.R.id.recyclerView),
        (MaterialTextView) required(root, com.file.manager.file.organizer.file.explorer.manage.files.R.id.title),
        (MaterialTextView) required(root, com.file.manager.file.organizer.file.explorer.manage.files.R.id.txtAdAdvertiser),
        (MaterialTextView) required(root, com.file.manager.file.organizer.file.explorer.manage.files.R.id.txtAdPrice));
  }

  // The language screen's views (variant 1) under the names the screen reads them by.
  public final RecyclerView getRecyclerView() { return (RecyclerView) seventhView; }
  /**
   * Each getter casts a slot filled by the variant 1 constructor. On a variant 0 binding the casts
   * fail with ClassCastException, since there quaternaryView holds the rate text, not a toolbar.
   */
  public final MaterialToolbar getLanguageToolbar() { return (MaterialToolbar) quaternaryView; }
  /**
   * Returns the button bound from id nativeClose.
   */
  public final MaterialButton getNextScreen() { return closeButton; }
  public final NativeAdView getNativeAdView() { return (NativeAdView) sixthView; }
  public final MaterialTextView getTxtAdTitle() { return firstText; }
  /**
   * Returns the view bound from id txtAdAdvertiser; no view is looked up under a description id.
   */
  public final MaterialTextView getTxtAdDescription() { return secondText; }
  public final MediaView getMediaView() { return (MediaView) fifthView; }
  /**
   * Returns the card bound from id cardView.
   */
  public final MaterialCardView getIconCard() { return (MaterialCardView) secondaryView; }
  public final ImageView getIvAdImg() { return (ImageView) tertiaryView; }
  public final MaterialButton getBtnCallAction() { return actionButton; }
  public final ConstraintLayout getAdLayout() { return (ConstraintLayout) primaryView; }

  // A missing view is reported by its resource name, as generated view bindings do.
  private static View required(View root, int id) {
    // findViewById searches the whole tree under root, so a nested view is found as well.
    View view = root.findViewById(id);
    if (view == null) {
      // getResourceName turns the numeric id into its full resource name, so the message shows a
      // readable id instead of an integer.
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
    return view;
  }

  /**
   * Returns the same view as getRoot, typed as ConstraintLayout for callers that need the layout's
   * own methods.
   */
  public final ConstraintLayout getConstraintRoot() {
    return this.rootLayout;
  }

@Override
public final View getRoot() {
  // Every variant falls through to default, so both layouts report rootLayout as their root.
  switch (this.variant) {
  default:  return this.rootLayout;
}
}
}
