package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.file.manager.file.organizer.file.explorer.manage.files.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Shared binding for banner placeholder layouts. layoutType decides which cast getRoot() applies to
 * rootView.
 */
public final class ShimmerBannerBinding implements androidx.viewbinding.ViewBinding {
    public final ViewGroup rootView;

    public final View labelView;

    public final View actionView;

    public final View iconView;

    // Which of the layouts sharing this binding class is wrapped
    public final int layoutType;

    public ShimmerBannerBinding(ConstraintLayout rootView, View actionView, View iconView, View labelView,
            int layoutType) {
        this.layoutType = layoutType;
        this.rootView = rootView;
        this.actionView = actionView;
        this.iconView = iconView;
        this.labelView = labelView;
    }

    /**
     * Binds an existing view. Only type 3 is produced here, so getRoot() takes the ConstraintLayout
     * default branch.
     */
    public static ShimmerBannerBinding bind(View rootView) {
        int id;
        
            id = R.id.shimmer_bannerAction;
            View shimmerBannerAction = com.bumptech.glide.d_2.z(id, rootView);
            if (shimmerBannerAction != null) {
                id = R.id.shimmer_bannerIcon;
                View shimmerBannerIcon = com.bumptech.glide.d_2.z(id, rootView);
                if (shimmerBannerIcon != null) {
                    // The root serves as both rootView and labelView. No separate label view is
                    // looked up for this layout.
                    return new ShimmerBannerBinding((ConstraintLayout) rootView, shimmerBannerAction, shimmerBannerIcon, (ConstraintLayout) rootView, 3);
                }
            }
        
        // id holds whichever lookup failed last, so the message names the first missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        switch (layoutType) {
            case 0: return asConstraintLayout();
            // Only type 1 has a LinearLayout root, so calling asConstraintLayout() on it would
            // throw a ClassCastException.
            case 1: return (LinearLayout) rootView;
            case 2: return asConstraintLayout();
            default: return asConstraintLayout();
        }
    }

    public ConstraintLayout asConstraintLayout() {
        switch (layoutType) {
            case 0: return (ConstraintLayout) rootView;
            case 2: return (ConstraintLayout) rootView;
            default: return (ConstraintLayout) rootView;
        }
    }

    /**
     * Used for the row variant. The root is a LinearLayout, so layoutType must be 1 to match the
     * branch in getRoot().
     */
    public ShimmerBannerBinding(LinearLayout rootView, MaterialTextView iconView, ShapeableImageView actionView,
            MaterialTextView labelView) {
        layoutType = 1;
        this.rootView = rootView;
        this.iconView = iconView;
        this.actionView = actionView;
        this.labelView = labelView;
    }

    /** A Home action row (item_home_action): type 1, the LinearLayout root. */
    public ShimmerBannerBinding(LinearLayout rootView, View actionView, View iconView, View labelView) {
        this.layoutType = 1;
        this.rootView = rootView;
        this.actionView = actionView;
        this.iconView = iconView;
        this.labelView = labelView;
    }

    /** Inflates a Home action row (item_home_action) for parent; attaches it when attachToParent. */
    public static ShimmerBannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_home_action, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ShimmerBannerBinding((LinearLayout) root, (View) root.findViewById(R.id.actionCount),
                (View) root.findViewById(R.id.actionIcon), (View) root.findViewById(R.id.actionLabel));
    }
}
