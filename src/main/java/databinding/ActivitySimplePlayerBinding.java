/*
 * Gives the player screen typed handles to every view of its layout. inflate builds the view tree
 * without attaching it, optionally adds it to a parent, and hands the root to bind. bind looks up
 * each id in a fixed order and keeps the id being searched in one local, so the first view that
 * cannot be found is reported by its resource name in a NullPointerException. The placeholder and
 * the banner are included layouts: each is found by its include id, its child is then searched
 * inside it, and both are wrapped in nested bindings. Every field is final and set once, so a
 * binding exists only when all its views were found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.file.manager.file.organizer.file.explorer.manage.files.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

/**
 * The music player screen (activity_simple_player): artwork over a blurred background, title, progress, the playback buttons, the banner and its placeholder.
 */
public final class ActivitySimplePlayerBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; bind casts it to ConstraintLayout, so the layout's
   * root must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView colorBackground;

  @NonNull
  public final MaterialToolbar playerToolbar;

  @NonNull
  public final ImageView imgPlayer;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final SeekBar progressSlider;

  @NonNull
  public final TextView txtCurrentTime;

  @NonNull
  public final TextView txtTotalTime;

  @NonNull
  public final MaterialButton btnShuffle;

  @NonNull
  public final MaterialButton btnPrevious;

  @NonNull
  public final MaterialButton imgBack10;

  @NonNull
  public final ImageButton btnPlayPause;

  @NonNull
  public final MaterialButton imgForward10;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final MaterialButton btnRepeat;

  @NonNull
  public final MaterialButton btnQueue;

  @NonNull
  public final MaterialButton btnSpeed;

  @NonNull
  public final MaterialButton btnEqualizer;

  @NonNull
  public final MaterialButton btnFav;

  /**
   * Wraps the included placeholder: its FrameLayout root and the shimmerText inside it.
   */
  @NonNull
  public final ShimmerLayout shimmerLayout;

  /**
   * Wraps the included banner area: its LinearLayout root and the bannerContainer inside it.
   */
  @NonNull
  public final BottomBanner bottomBanner;

  /**
   * Private, so instances come only from bind after every view was found; each argument is stored
   * in its field unchanged.
   */
  private ActivitySimplePlayerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView colorBackground, @NonNull MaterialToolbar playerToolbar, @NonNull ImageView imgPlayer, @NonNull TextView txtTitle, @NonNull TextView txtDescription, @NonNull SeekBar progressSlider, @NonNull TextView txtCurrentTime, @NonNull TextView txtTotalTime, @NonNull MaterialButton btnShuffle, @NonNull MaterialButton btnPrevious, @NonNull MaterialButton imgBack10, @NonNull ImageButton btnPlayPause, @NonNull MaterialButton imgForward10, @NonNull MaterialButton btnNext, @NonNull MaterialButton btnRepeat, @NonNull MaterialButton btnQueue, @NonNull MaterialButton btnSpeed, @NonNull MaterialButton btnEqualizer, @NonNull MaterialButton btnFav, @NonNull ShimmerLayout shimmerLayout, @NonNull BottomBanner bottomBanner) {
    this.rootView = rootView;
    this.colorBackground = colorBackground;
    this.playerToolbar = playerToolbar;
    this.imgPlayer = imgPlayer;
    this.txtTitle = txtTitle;
    this.txtDescription = txtDescription;
    this.progressSlider = progressSlider;
    this.txtCurrentTime = txtCurrentTime;
    this.txtTotalTime = txtTotalTime;
    this.btnShuffle = btnShuffle;
    this.btnPrevious = btnPrevious;
    this.imgBack10 = imgBack10;
    this.btnPlayPause = btnPlayPause;
    this.imgForward10 = imgForward10;
    this.btnNext = btnNext;
    this.btnRepeat = btnRepeat;
    this.btnQueue = btnQueue;
    this.btnSpeed = btnSpeed;
    this.btnEqualizer = btnEqualizer;
    this.btnFav = btnFav;
    this.shimmerLayout = shimmerLayout;
    this.bottomBanner = bottomBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The same view bind received, cast to ConstraintLayout.
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout params from the XML get no parent to build them.
   */
  @NonNull
  public static ActivitySimplePlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySimplePlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflated unattached, with parent passed only so its layout params apply; attaching is
    // done below so that bind still receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_simple_player, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, since it is dereferenced here.
      parent.addView(root);
    }
    // bind runs on the inflated root either way, so attaching never changes which views are found.
    return bind(root);
  }

  /**
   * Finds every view by id; a missing one is named in the exception.
   */
  @NonNull
  public static ActivitySimplePlayerBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it names the missing view.
    int id;
    // Every failed lookup breaks out of this block, skipping the return and landing on the throw
    // below; the block cannot fall through because it ends in a return.
    missingId: {
      id = R.id.colorBackground;
      // Each lookup searches below rootView; the order of these steps only decides which missing
      // view is reported first.
      ImageView colorBackground = ViewBindings.findChildViewById(rootView, id);
      if (colorBackground == null) {
        break missingId;
      }

      id = R.id.playerToolbar;
      MaterialToolbar playerToolbar = ViewBindings.findChildViewById(rootView, id);
      if (playerToolbar == null) {
        break missingId;
      }

      id = R.id.imgPlayer;
      ImageView imgPlayer = ViewBindings.findChildViewById(rootView, id);
      if (imgPlayer == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.progressSlider;
      SeekBar progressSlider = ViewBindings.findChildViewById(rootView, id);
      if (progressSlider == null) {
        break missingId;
      }

      id = R.id.txtCurrentTime;
      TextView txtCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (txtCurrentTime == null) {
        break missingId;
      }

      id = R.id.txtTotalTime;
      TextView txtTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalTime == null) {
        break missingId;
      }

      id = R.id.btnShuffle;
      MaterialButton btnShuffle = ViewBindings.findChildViewById(rootView, id);
      if (btnShuffle == null) {
        break missingId;
      }

      id = R.id.btnPrevious;
      MaterialButton btnPrevious = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevious == null) {
        break missingId;
      }

      id = R.id.imgBack10;
      MaterialButton imgBack10 = ViewBindings.findChildViewById(rootView, id);
      if (imgBack10 == null) {
        break missingId;
      }

      id = R.id.btnPlayPause;
      ImageButton btnPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayPause == null) {
        break missingId;
      }

      id = R.id.imgForward10;
      MaterialButton imgForward10 = ViewBindings.findChildViewById(rootView, id);
      if (imgForward10 == null) {
        break missingId;
      }

      id = R.id.btnNext;
      MaterialButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnRepeat;
      MaterialButton btnRepeat = ViewBindings.findChildViewById(rootView, id);
      if (btnRepeat == null) {
        break missingId;
      }

      id = R.id.btnQueue;
      MaterialButton btnQueue = ViewBindings.findChildViewById(rootView, id);
      if (btnQueue == null) {
        break missingId;
      }

      id = R.id.btnSpeed;
      MaterialButton btnSpeed = ViewBindings.findChildViewById(rootView, id);
      if (btnSpeed == null) {
        break missingId;
      }

      id = R.id.btnEqualizer;
      MaterialButton btnEqualizer = ViewBindings.findChildViewById(rootView, id);
      if (btnEqualizer == null) {
        break missingId;
      }

      id = R.id.btnFav;
      MaterialButton btnFav = ViewBindings.findChildViewById(rootView, id);
      if (btnFav == null) {
        break missingId;
      }

      // The placeholder include is found by its own id, then shimmerText is searched inside that
      // include rather than in the whole tree.
      id = R.id.shimmerLayout;
      FrameLayout shimmerLayoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayoutRoot == null) {
        break missingId;
      }
      id = R.id.shimmerText;
      TextView shimmerLayout_shimmerText = ViewBindings.findChildViewById(shimmerLayoutRoot, id);
      if (shimmerLayout_shimmerText == null) {
        break missingId;
      }
      // Built only after both views were found, so the nested binding never holds null.
      ShimmerLayout shimmerLayout = new ShimmerLayout(shimmerLayoutRoot, shimmerLayout_shimmerText);

      // Same two-step lookup for the banner include: its LinearLayout root, then bannerContainer
      // inside it.
      id = R.id.bottomBanner;
      LinearLayout bottomBannerRoot = ViewBindings.findChildViewById(rootView, id);
      if (bottomBannerRoot == null) {
        break missingId;
      }
      id = R.id.bannerContainer;
      FrameLayout bottomBanner_bannerContainer = ViewBindings.findChildViewById(bottomBannerRoot, id);
      if (bottomBanner_bannerContainer == null) {
        break missingId;
      }
      BottomBanner bottomBanner = new BottomBanner(bottomBannerRoot, bottomBanner_bannerContainer);

      // Reached only when every lookup succeeded; the cast assumes the root of
      // activity_simple_player is a ConstraintLayout.
      return new ActivitySimplePlayerBinding((ConstraintLayout) rootView, colorBackground, playerToolbar, imgPlayer, txtTitle, txtDescription, progressSlider, txtCurrentTime, txtTotalTime, btnShuffle, btnPrevious, imgBack10, btnPlayPause, imgForward10, btnNext, btnRepeat, btnQueue, btnSpeed, btnEqualizer, btnFav, shimmerLayout, bottomBanner);
    }
    // getResourceName gives the full name, so a missing btnRepeat, for example, is reported as the
    // app package followed by :id/btnRepeat.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a layout lacking a required id fails at bind time rather
    // than on first use of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Placeholder shown while the banner loads.
   */
  public static final class ShimmerLayout implements ViewBinding {
    /**
     * Root of the included placeholder, returned by getRoot.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView shimmerText;

    /**
     * Package-private: only the outer bind creates it.
     */
    ShimmerLayout(@NonNull FrameLayout rootView, @NonNull TextView shimmerText) {
      this.rootView = rootView;
      this.shimmerText = shimmerText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
      return rootView;
    }
  }

  /**
   * The banner's place at the bottom.
   */
  public static final class BottomBanner implements ViewBinding {
    /**
     * Root of the included banner area.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The FrameLayout found inside the banner root, not searched directly in the screen's tree.
     */
    @NonNull
    public final FrameLayout bannerContainer;

    /**
     * Package-private: only the outer bind creates it.
     */
    BottomBanner(@NonNull LinearLayout rootView, @NonNull FrameLayout bannerContainer) {
      this.rootView = rootView;
      this.bannerContainer = bannerContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
      return rootView;
    }
  }

}
