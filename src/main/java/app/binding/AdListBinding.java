/*
 * Holds the views of a screen that combines a toolbar, a RecyclerView and a native ad block (ad
 * view, media view, headline, body and button) under a ConstraintLayout root. The caller finds the
 * views and passes them to the constructor, and getRoot hands back the root.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import androidx.viewbinding.ViewBinding;

public final class AdListBinding implements ViewBinding {
    public final MaterialButton button;
    public final NativeAdView adView;
    public final ConstraintLayout root;
    public final MaterialTextView body;
    public final MaterialTextView headline;

    public final MediaView mediaView;

    public final RecyclerView recyclerView;

    public final MaterialToolbar toolbar;
    /**
     * The root comes first and the other arguments follow in an order that differs from the field
     * order; each one is stored as given.
     */
    public AdListBinding(ConstraintLayout root, MaterialButton button, MediaView mediaView, MaterialToolbar toolbar, NativeAdView adView, RecyclerView recyclerView, MaterialTextView body, MaterialTextView headline) {
        this.root = root;
        this.button = button;
        this.mediaView = mediaView;
        this.toolbar = toolbar;
        this.adView = adView;
        this.recyclerView = recyclerView;
        this.body = body;
        this.headline = headline;
    }

    @Override
    public final View getRoot() {
            return this.root;
    }}
