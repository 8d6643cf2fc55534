/*
 * Wraps a view, handed to the base class, together with an arbitrary data object and an int
 * position.
 */
package app.gesture;

import android.view.View;

import internal.ViewWrapperBase;

public final class ViewHolderWrapper extends ViewWrapperBase {
    public final Object data;
    public final int position;

    public ViewHolderWrapper(Object data, View view, int position) {
        super(view);
        this.position = position;
        this.data = data;
    }
}
