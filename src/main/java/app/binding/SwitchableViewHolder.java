/*
 * Holds one or two views and an int that picks the class getRoot casts the root to. create wraps a
 * single FrameLayout as both views with type 7, which getRoot and getFrameView treat as a frame.
 * The two-argument constructor stores two FragmentContainerViews with type 2, whose root is the
 * secondary one.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.alexvasilkov.gestures.views.GestureImageView;
import com.canhub.cropper.CropImageView;
import com.google.android.material.card.MaterialCardView;

public final class SwitchableViewHolder implements ViewBinding {
    @NonNull
    public final View primaryView;

    @NonNull
    public final View secondaryView;

    // Selects which layout type the root view is cast to.
    public final int viewType;

    public SwitchableViewHolder(@NonNull View primaryView, @NonNull View secondaryView, int viewType) {
        this.viewType = viewType;
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
    }

    public SwitchableViewHolder(@NonNull FragmentContainerView secondaryView,
            @NonNull FragmentContainerView primaryView) {
        viewType = 2;
        this.secondaryView = secondaryView;
        this.primaryView = primaryView;
    }

    @NonNull
    public static SwitchableViewHolder create(@NonNull View rootView) {
        // The same view fills both slots, and type 7 matches no case in getRoot, so getRoot
        // returns getFrameView, the FrameLayout passed here.
        return new SwitchableViewHolder((FrameLayout) rootView, (FrameLayout) rootView, 7);
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Only case 2 reads secondaryView; every other case works from primaryView. A type that
        // does not match the real class of the view it reads throws ClassCastException.
        switch (viewType) {
            case 0:
                return (ConstraintLayout) primaryView;
            case 1:
                return (CropImageView) (Object) primaryView;
            case 2:
                return (FragmentContainerView) secondaryView;
            case 3:
                return (MaterialCardView) (Object) primaryView;
            case 4:
                return (ConstraintLayout) primaryView;
            case 5:
                return getFrameView();
            case 6:
                return (GestureImageView) (Object) primaryView;
            default:
                return getFrameView();
        }
    }

    @NonNull
    public final FrameLayout getFrameView() {
        // Both branches cast primaryView to FrameLayout, so the result does not depend on
        // viewType. A primary view that is not a frame throws ClassCastException.
        switch (viewType) {
            case 5:
                return (FrameLayout) primaryView;
            default:
                return (FrameLayout) primaryView;
        }
    }

}
