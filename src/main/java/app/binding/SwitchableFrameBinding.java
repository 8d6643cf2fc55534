/*
 * Wraps one root view of any type together with a variant number, and getRoot returns that same
 * view.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class SwitchableFrameBinding implements ViewBinding {
  // Tells which layout this binding was built for; 0 means the root is a FrameLayout.
  public final int variant;

  @androidx.annotation.NonNull
  public final android.view.View rootView;

  public SwitchableFrameBinding(int variant, @androidx.annotation.NonNull View rootView) {
    this.variant = variant;
    this.rootView = rootView;
  }

  @Override
  @androidx.annotation.NonNull
  public final android.view.View getRoot() {
    int variant = this.variant;
    View rootView = this.rootView;
    switch (variant) {
      // Variant 0 casts to FrameLayout only as a check: a root of another type makes getRoot throw
      // ClassCastException, and the returned object is the same either way.
      case 0:
        rootView = (FrameLayout) rootView;
        break;
      default:
        break;
    }
    return rootView;
  }

}
