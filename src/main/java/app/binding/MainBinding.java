/*
 * Binds fragment_audio_tabs: a pager with its tabs, a toolbar, a floating button, start and end
 * icons, a frame, a mini player layout, a label, and two nested bindings for an ad block and its
 * placeholder. Both inflate overloads end in bind, which searches for the views one at a time and
 * builds each nested binding as soon as its container is found. Every view is required, because
 * the first lookup that returns null becomes a NullPointerException carrying that id's resource
 * name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.file.manager.file.organizer.file.explorer.manage.files.R;

public final class MainBinding implements ViewBinding {
    public final TabLayout tabs;
    public final ConstraintLayout root;
    public final FrameLayout frame;
    /**
     * Built by ItemViewBinding.bind from the nativeAdLayout view.
     */
    public final ItemViewBinding innerBinding;
    public final AppCompatImageView startIcon;
    public final ConstraintLayout layout;
    /**
     * Built by ShimmerBannerBinding.bind from the shimmerLayout view.
     */
    public final ShimmerBannerBinding subBinding;

    public final MaterialTextView label;
    public final MaterialToolbar toolbar;
    public final ViewPager2 pager;
    public final AppCompatImageView endIcon;
    public final FloatingActionButton fab;
    /**
     * The argument order differs from the field order: pager comes second, innerBinding fifth and
     * label last, matching the call in bind.
     */
    public MainBinding(ConstraintLayout root, ViewPager2 pager, TabLayout tabs, MaterialToolbar toolbar, ItemViewBinding innerBinding, FloatingActionButton fab, AppCompatImageView startIcon, AppCompatImageView endIcon, FrameLayout frame, ConstraintLayout layout, ShimmerBannerBinding subBinding, MaterialTextView label) {
        this.root = root;
        this.tabs = tabs;
        this.toolbar = toolbar;
        this.innerBinding = innerBinding;
        this.fab = fab;
        this.startIcon = startIcon;
        this.endIcon = endIcon;
        this.frame = frame;
        this.layout = layout;
        this.subBinding = subBinding;
        this.label = label;
        this.pager = pager;
    }

    /**
     * The mini player, the ConstraintLayout with the id miniRoot.
     */
    public final ConstraintLayout getMiniRoot() {
        return layout;
    }

    public static MainBinding inflate(LayoutInflater inflater) {
        // There is no parent and no attaching, so the root's layout_ attributes are not applied.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates fragment_audio_tabs.xml; with attachToParent the root is added to parent.
     */
    public static MainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the fragment root. Attaching inside inflate
        // would return parent instead, and bind would then search from and cast the parent.
        View root = inflater.inflate(R.layout.fragment_audio_tabs, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds every view by its id, the native ad block (nativeAdLayout) and its placeholder
     * (shimmerLayout) through their own bindings; the first missing id is named in the exception.
     */
    public static MainBinding bind(View rootView) {
        int id;
        // Each break in this labeled block jumps to the error path with id holding the lookup that
        // returned null; for example, it is R.id.fab when pager, tabs and toolbar were found.
        missingId: {
            id = R.id.pager;
            ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            id = R.id.tabs;
            TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
            if (tabs == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.fab;
            FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
            if (fab == null) {
                break missingId;
            }

            id = R.id.startIcon;
            AppCompatImageView startIcon = ViewBindings.findChildViewById(rootView, id);
            if (startIcon == null) {
                break missingId;
            }

            id = R.id.endIcon;
            AppCompatImageView endIcon = ViewBindings.findChildViewById(rootView, id);
            if (endIcon == null) {
                break missingId;
            }

            id = R.id.frame;
            FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
            if (frame == null) {
                break missingId;
            }

            // The view with id miniRoot is stored in the field named layout, which is also what
            // getMiniRoot returns.
            id = R.id.miniRoot;
            ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
            if (layout == null) {
                break missingId;
            }

            id = R.id.label;
            MaterialTextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            id = R.id.nativeAdLayout;
            View nativeAdLayout = ViewBindings.findChildViewById(rootView, id);
            if (nativeAdLayout == null) {
                break missingId;
            }
            // The nested binding is built before shimmerLayout is looked up, so any exception from
            // ItemViewBinding.bind surfaces first.
            ItemViewBinding innerBinding = ItemViewBinding.bind(nativeAdLayout);

            id = R.id.shimmerLayout;
            View shimmerLayout = ViewBindings.findChildViewById(rootView, id);
            if (shimmerLayout == null) {
                break missingId;
            }
            ShimmerBannerBinding subBinding = ShimmerBannerBinding.bind(shimmerLayout);

            // The cast assumes fragment_audio_tabs has a ConstraintLayout root; any other root
            // throws ClassCastException after all lookups have succeeded.
            return new MainBinding((ConstraintLayout) rootView, pager, tabs, toolbar, innerBinding, fab, startIcon,
                    endIcon, frame, layout, subBinding, label);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


    @Override
public final View getRoot() {
            return this.root;
}}
