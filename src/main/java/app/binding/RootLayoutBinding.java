/*
 * Holds a ConstraintLayout root together with an int variant; getRoot returns the same root for
 * every variant value.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class RootLayoutBinding implements ViewBinding {

    /**
     * The variant is stored as given; no value changes what getRoot returns.
     */
    public RootLayoutBinding(ConstraintLayout constraintLayout, int variant) {
        this.variant = variant;
        this.root = constraintLayout;
    }

    public final ConstraintLayout root;
    @Override
public final View getRoot() {
        int variant = this.variant;
        ConstraintLayout root = this.root;
        switch (variant) {
        default:
        return root;
        }
    }

    public final int variant;
}
