package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Main screen binding. It combines the content lists with the views of a native ad. The ad views
 * live inside adView, so they must stay as descendants of that NativeAdView.
 */
public final class MainContentBinding implements k4.a_2 {
    public final CoordinatorLayout rootView;

    public final MediaView adMedia;

    public final RecyclerView adBodyList;

    public final MaterialButton actionButton;

    public final LinearLayout adActionLayout;

    public final MaterialTextView adAdvertiserText;

    public final LinearLayout bottomLayout;

    public final MaterialTextView adCallText;

    public final RecyclerView gridList;

    public final LinearLayout headerLayout;

    public final MaterialTextView adHeadline;

    public final RecyclerView adIconList;

    public final MaterialTextView adLabelText;

    public final NativeAdView adView;

    public final MaterialTextView adPriceText;

    public final RecyclerView primaryList;

    public final MaterialTextView adRatingText;

    public final RecyclerView secondaryList;

    public final RecyclerView shortcutList;

    public final MaterialTextView adStoreText;

    public final MaterialTextView statusText;

    public final LinearLayout adFooterLayout;

    public final MaterialTextView titleText;

    public final MaterialTextView adExtraText;

    /**
     * Many parameters share a type: seven RecyclerView, four LinearLayout and twelve
     * MaterialTextView. The order is positional and differs from the field order, so any change
     * must be mirrored at the call site.
     */
    public MainContentBinding(CoordinatorLayout rootView, MaterialTextView adAdvertiserText,
            LinearLayout adActionLayout, RecyclerView adBodyList, RecyclerView gridList,
            MaterialButton actionButton, MaterialTextView adCallText, LinearLayout bottomLayout,
            RecyclerView adIconList, RecyclerView primaryList, MediaView adMedia,
            NativeAdView adView, MaterialTextView adHeadline, LinearLayout headerLayout,
            RecyclerView secondaryList, MaterialTextView adLabelText, MaterialTextView adPriceText,
            MaterialTextView adRatingText, MaterialTextView adStoreText, MaterialTextView statusText,
            MaterialTextView titleText, MaterialTextView adExtraText, LinearLayout adFooterLayout,
            RecyclerView shortcutList) {
        this.rootView = rootView;
        this.adMedia = adMedia;
        this.adBodyList = adBodyList;
        this.actionButton = actionButton;
        this.adActionLayout = adActionLayout;
        this.adAdvertiserText = adAdvertiserText;
        this.bottomLayout = bottomLayout;
        this.adCallText = adCallText;
        this.gridList = gridList;
        this.headerLayout = headerLayout;
        this.adHeadline = adHeadline;
        this.adIconList = adIconList;
        this.adLabelText = adLabelText;
        this.adView = adView;
        this.adPriceText = adPriceText;
        this.primaryList = primaryList;
        this.adRatingText = adRatingText;
        this.secondaryList = secondaryList;
        this.shortcutList = shortcutList;
        this.adStoreText = adStoreText;
        this.statusText = statusText;
        this.adFooterLayout = adFooterLayout;
        this.titleText = titleText;
        this.adExtraText = adExtraText;
    }

    /**
     * Returns the CoordinatorLayout root, not adView or any of the lists.
     */
    @Override
    public final View b() {
        return rootView;
    }
}
