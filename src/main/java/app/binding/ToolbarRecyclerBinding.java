/*
 * Binds toolbar_recycler under a ConstraintLayout root. bind finds each view by id, builds nested
 * bindings for the composite ones and passes them to the constructor. It then fills the two public
 * non-final fields, shimmerLayout and layoutNative, after the constructor returns. The constructor
 * stores only what it is given, so those two fields stay null on a holder built without bind.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

public final class ToolbarRecyclerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ItemViewBinding contentPanel;

    @NonNull
    public final FrameLayout container;

    /**
     * Built by DeleteRestoreBinding.bind, so its layoutType is 3.
     */
    @NonNull
    public final DeleteRestoreBinding header;

    /**
     * Built in bind from the sideMenu group and its description text, with 0 as the third
     * argument.
     */
    @NonNull
    public final NoItemFoundBinding sideMenu;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final ShimmerBannerBinding footer;

    public ToolbarRecyclerBinding(@NonNull ConstraintLayout root,
            @NonNull ItemViewBinding contentPanel, @NonNull FrameLayout container,
            @NonNull DeleteRestoreBinding header, @NonNull NoItemFoundBinding sideMenu,
            @NonNull RecyclerView recyclerView, @NonNull MaterialToolbar toolbar,
            @NonNull ShimmerBannerBinding footer) {
        this.root = root;
        this.contentPanel = contentPanel;
        this.container = container;
        this.header = header;
        this.sideMenu = sideMenu;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.footer = footer;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    /** The ad area's loading placeholder and its no-ad place (toolbar_recycler.xml); set by bind. */
    public ShimmerLayoutBinding shimmerLayout;

    /**
     * The view with id layoutNative, kept as a plain View; bind sets it after construction.
     */
    public View layoutNative;

    @NonNull
    public static ToolbarRecyclerBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // A null parent and false mean no parent layout params and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToolbarRecyclerBinding inflate(@NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // Not attached by the inflater, so bind receives the layout's own root. parent only
        // supplies layout params.
        View root = inflater.inflate(com.file.manager.file.organizer.file.explorer.manage.files.R.layout.toolbar_recycler, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true and then needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    // toolbar_recycler.xml: toolbar, delete / restore bar (header), list, empty state (sideMenu),
    // banner placeholder (footer), loading placeholder, no-ad place and native ad block
    // (contentPanel). The container frame of the other form is not part of it.
    @NonNull
    public static ToolbarRecyclerBinding bind(@NonNull View rootView) {
        // Overwritten before each lookup, so after a break it names the lookup that failed. For
        // example, a missing footer leaves id at R.id.footer.
        int id = 0;
        missing: {
            id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.toolbar;
            MaterialToolbar toolbar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missing;
            }
            id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.header;
            View header = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missing;
            }
            id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.recyclerView;
            RecyclerView recyclerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missing;
            }
            id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.sideMenu;
            View sideMenu = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (sideMenu == null) {
                break missing;
            }
            id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.description;
            // Searched only inside sideMenu; it becomes the text of the NoItemFoundBinding built
            // below.
            com.google.android.material.textview.MaterialTextView description = androidx.viewbinding.ViewBindings.findChildViewById(sideMenu, id);
            if (description == null) {
                break missing;
            }
            id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.footer;
            View footer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missing;
            }
            id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.shimmerLayout;
            View shimmerLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (shimmerLayout == null) {
                break missing;
            }
            id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.layoutNative;
            View layoutNative = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (layoutNative == null) {
                break missing;
            }
            id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.contentPanel;
            View contentPanel = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (contentPanel == null) {
                break missing;
            }
            // The composite views become nested bindings. contentPanel goes through
            // ItemViewBinding.bind and header through DeleteRestoreBinding.bind, so header's own
            // missing-button exception can surface from here. footer goes through
            // ShimmerBannerBinding.bind, and sideMenu becomes a NoItemFoundBinding with its
            // description.
            ToolbarRecyclerBinding binding = new ToolbarRecyclerBinding((ConstraintLayout) rootView,
                    ItemViewBinding.bind(contentPanel), null, DeleteRestoreBinding.bind(header),
                    new NoItemFoundBinding((android.view.ViewGroup) sideMenu, description, 0), recyclerView,
                    toolbar, ShimmerBannerBinding.bind(footer));
            // Set after construction because the constructor has no parameters for these two
            // fields.
            binding.shimmerLayout = ShimmerLayoutBinding.bind(shimmerLayout);
            binding.layoutNative = layoutNative;
            return binding;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
