/*
 * Binds the layout_progress layout to a holder of its FrameLayout root and its txtProgress view.
 * Both inflate overloads inflate without attaching, add the root to the parent only when asked,
 * and then pass it to bind, which finds the child by id and builds the binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.file.manager.file.organizer.file.explorer.manage.files.R;

/**
 * The music player's overlay showing the playback position (layout_progress).
 */
public final class LayoutProgressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView txtProgress;

  private LayoutProgressBinding(@NonNull FrameLayout rootView, @NonNull TextView txtProgress) {
    this.rootView = rootView;
    this.txtProgress = txtProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false makes inflate return the layout's own root rather than
    // the parent, so bind receives the FrameLayout; the attach is done by hand below.
    View root = inflater.inflate(R.layout.layout_progress, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent here; the one-argument overload passes false
      // and never reaches this line.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every view by id; a missing one is named in the exception.
   */
  @NonNull
  public static LayoutProgressBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup break out to the shared error path, with id still
    // holding the id that was not found.
    missingId: {
      id = R.id.txtProgress;
      TextView txtProgress = ViewBindings.findChildViewById(rootView, id);
      if (txtProgress == null) {
        break missingId;
      }

      // The cast is unchecked, so bind expects the layout's FrameLayout root; any other root type
      // throws ClassCastException.
      return new LayoutProgressBinding((FrameLayout) rootView, txtProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
