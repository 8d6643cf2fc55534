package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the main screen. innerBinding and subBinding are nested bindings, so their views are
 * reached through them, not as direct fields.
 */
public final class MainBinding implements ViewBinding {
    public final TabLayout tabs;
    public final ConstraintLayout root;
    public final FrameLayout frame;
    public final ItemViewBinding innerBinding;
    public final AppCompatImageView startIcon;
    public final ConstraintLayout layout;
    public final ShimmerBannerBinding subBinding;

    public final MaterialTextView label;
    public final MaterialToolbar toolbar;
    public final ViewPager2 pager;
    public final AppCompatImageView endIcon;
    public final FloatingActionButton fab;
    /**
     * The pager comes second in the parameter list but is assigned last. Every parameter is
     * stored, so the order has no effect.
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

    @Override
public final View getRoot() {
            return this.root;
}}
