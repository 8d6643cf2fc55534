/*
 * Gives the audio list screen typed handles to its toolbar, two lists, empty message and selection
 * bar. inflate creates the tree unattached and passes its root to bind, which looks up each id in
 * order and, on the first failure, throws a NullPointerException naming that id. The empty message
 * and the selection bar are included layouts: each is found by its include id, its children are
 * then searched inside it, and each is wrapped in a nested binding built only after all its
 * children were found.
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
import com.google.android.material.appbar.MaterialToolbar;

/**
 * The audio file list (fragment_audios): toolbar, folder filter chips, the list, its empty message and its selection bar.
 */
public final class FragmentAudiosBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialToolbar audioToolbar;

  /**
   * Bound to the layout id of the same name, separate from the audio list below.
   */
  @NonNull
  public final RecyclerView audioFolderReyclerView;

  @NonNull
  public final RecyclerView audioRecyclerView;

  @NonNull
  public final NoItemFound noItemFound;

  /**
   * Holds the close button and four action views of the selection bar.
   */
  @NonNull
  public final AudioSelection audioSelection;

  private FragmentAudiosBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialToolbar audioToolbar, @NonNull RecyclerView audioFolderReyclerView, @NonNull RecyclerView audioRecyclerView, @NonNull NoItemFound noItemFound, @NonNull AudioSelection audioSelection) {
    this.rootView = rootView;
    this.audioToolbar = audioToolbar;
    this.audioFolderReyclerView = audioFolderReyclerView;
    this.audioRecyclerView = audioRecyclerView;
    this.noItemFound = noItemFound;
    this.audioSelection = audioSelection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAudiosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAudiosBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout params; attaching happens below so bind receives the inflated
    // root itself.
    View root = inflater.inflate(R.layout.fragment_audios, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every view by id; a missing one is named in the exception.
   */
  @NonNull
  public static FragmentAudiosBinding bind(@NonNull View rootView) {
    // Holds the id being searched, so after a break it names the missing view.
    int id;
    // Any failed lookup breaks out of this block, past the return, to the throw below.
    missingId: {
      id = R.id.audioToolbar;
      MaterialToolbar audioToolbar = ViewBindings.findChildViewById(rootView, id);
      if (audioToolbar == null) {
        break missingId;
      }

      id = R.id.audioFolderReyclerView;
      RecyclerView audioFolderReyclerView = ViewBindings.findChildViewById(rootView, id);
      if (audioFolderReyclerView == null) {
        break missingId;
      }

      id = R.id.audioRecyclerView;
      RecyclerView audioRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (audioRecyclerView == null) {
        break missingId;
      }

      // The empty-message include is found first; msgText is then searched only inside it.
      id = R.id.noItemFound;
      LinearLayout noItemFoundRoot = ViewBindings.findChildViewById(rootView, id);
      if (noItemFoundRoot == null) {
        break missingId;
      }
      id = R.id.msgText;
      TextView noItemFound_msgText = ViewBindings.findChildViewById(noItemFoundRoot, id);
      if (noItemFound_msgText == null) {
        break missingId;
      }
      // Built only once both its views were found, so the nested binding holds no null.
      NoItemFound noItemFound = new NoItemFound(noItemFoundRoot, noItemFound_msgText);

      // Same two-step lookup for the selection bar: its LinearLayout root, then five TextViews
      // inside it.
      id = R.id.audioSelection;
      LinearLayout audioSelectionRoot = ViewBindings.findChildViewById(rootView, id);
      if (audioSelectionRoot == null) {
        break missingId;
      }
      id = R.id.closeButton;
      TextView audioSelection_closeButton = ViewBindings.findChildViewById(audioSelectionRoot, id);
      if (audioSelection_closeButton == null) {
        break missingId;
      }
      // The four actions are found in order one to four; if several are missing, the first absent
      // one is reported.
      id = R.id.actionOne;
      TextView audioSelection_actionOne = ViewBindings.findChildViewById(audioSelectionRoot, id);
      if (audioSelection_actionOne == null) {
        break missingId;
      }
      id = R.id.actionTwo;
      TextView audioSelection_actionTwo = ViewBindings.findChildViewById(audioSelectionRoot, id);
      if (audioSelection_actionTwo == null) {
        break missingId;
      }
      id = R.id.actionThree;
      TextView audioSelection_actionThree = ViewBindings.findChildViewById(audioSelectionRoot, id);
      if (audioSelection_actionThree == null) {
        break missingId;
      }
      id = R.id.actionFour;
      TextView audioSelection_actionFour = ViewBindings.findChildViewById(audioSelectionRoot, id);
      if (audioSelection_actionFour == null) {
        break missingId;
      }
      // Arguments follow the constructor's order: root, close button, then actions one to four.
      AudioSelection audioSelection = new AudioSelection(audioSelectionRoot, audioSelection_closeButton, audioSelection_actionOne, audioSelection_actionTwo, audioSelection_actionThree, audioSelection_actionFour);

      // Reached only when every lookup succeeded; the cast requires fragment_audios' root to be a
      // ConstraintLayout.
      return new FragmentAudiosBinding((ConstraintLayout) rootView, audioToolbar, audioFolderReyclerView, audioRecyclerView, noItemFound, audioSelection);
    }
    // For example, a layout without closeButton ends here with id set to R.id.closeButton, so the
    // message names id/closeButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * The empty-list message.
   */
  public static final class NoItemFound implements ViewBinding {
    /**
     * Root of the empty-message include, returned by getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView msgText;

    /**
     * Package-private: only the outer bind creates it.
     */
    NoItemFound(@NonNull LinearLayout rootView, @NonNull TextView msgText) {
      this.rootView = rootView;
      this.msgText = msgText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
      return rootView;
    }
  }

  /**
   * The bar of actions on the selected files.
   */
  public static final class AudioSelection implements ViewBinding {
    /**
     * Root of the selection bar include, returned by getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView closeButton;

    @NonNull
    public final TextView actionOne;

    @NonNull
    public final TextView actionTwo;

    @NonNull
    public final TextView actionThree;

    @NonNull
    public final TextView actionFour;

    /**
     * Package-private: only the outer bind creates it.
     */
    AudioSelection(@NonNull LinearLayout rootView, @NonNull TextView closeButton, @NonNull TextView actionOne, @NonNull TextView actionTwo, @NonNull TextView actionThree, @NonNull TextView actionFour) {
      this.rootView = rootView;
      this.closeButton = closeButton;
      this.actionOne = actionOne;
      this.actionTwo = actionTwo;
      this.actionThree = actionThree;
      this.actionFour = actionFour;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
      return rootView;
    }
  }

}
