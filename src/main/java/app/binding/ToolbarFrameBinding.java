/*
 * Binds activity_doc_viewer under a ConstraintLayout root: a toolbar, a banner area, a document
 * frame holding a vertical container, a bottom banner frame and a shimmer placeholder. bind checks
 * six ids, finding the container inside the document frame and the rest among the root's children.
 * It wraps the banner frame in a SwitchableViewHolder and the shimmer view in a
 * ShimmerBannerBinding. The constructor exposes the same objects again under the document viewer's
 * names and looks the container up a second time from contentFrame.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.file.manager.file.organizer.file.explorer.manage.files.R;

import com.google.android.material.appbar.MaterialToolbar;

public final class ToolbarFrameBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final SwitchableViewHolder contentView;

    /**
     * The RelativeLayout with id bannerArea.
     */
    @NonNull
    public final RelativeLayout emptyContainer;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * The FrameLayout with id docFrame, which holds docContainer.
     */
    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final ShimmerBannerBinding navigationPanel;

    // The names DocViewerActivity uses: the toolbar, the vertical container the document view
    // goes into (inside contentFrame), the banner placeholder and the banner frame (contentView's
    // frame, which takes the banner itself).
    @NonNull
    public final MaterialToolbar docViewerToolbar;

    @NonNull
    public final LinearLayout docContainer;

    @NonNull
    public final ShimmerBannerBinding shimmerLayout;

    @NonNull
    public final BottomBannerBinding bottomBanner;

    public ToolbarFrameBinding(@NonNull ConstraintLayout root,
            @NonNull SwitchableViewHolder contentView, @NonNull RelativeLayout emptyContainer,
            @NonNull MaterialToolbar toolbar, @NonNull FrameLayout contentFrame,
            @NonNull ShimmerBannerBinding navigationPanel) {
        this.root = root;
        this.contentView = contentView;
        this.emptyContainer = emptyContainer;
        this.toolbar = toolbar;
        this.contentFrame = contentFrame;
        this.navigationPanel = navigationPanel;
        // docViewerToolbar is the same object as toolbar, and shimmerLayout below is the same
        // object as navigationPanel.
        this.docViewerToolbar = toolbar;
        // Looked up again from contentFrame; findViewById returns null if that frame does not hold
        // the id.
        this.docContainer = contentFrame.findViewById(R.id.docContainer);
        this.shimmerLayout = navigationPanel;
        // Both arguments are the bottomBanner frame, which getFrameView returns for the type-7
        // holder that create makes.
        this.bottomBanner = new BottomBannerBinding(contentView.getFrameView(), contentView.getFrameView());
    }

    @NonNull
    public static ToolbarFrameBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and false give the root no parent layout params and leave it detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToolbarFrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Kept unattached so the inflater returns the screen's own root for bind. A true
        // attachToParent needs a non-null parent for the addView below.
        View root = inflater.inflate(R.layout.activity_doc_viewer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // Finds each view of activity_doc_viewer.xml by its id; a missing one is reported by name.
    @NonNull
    public static ToolbarFrameBinding bind(@NonNull View rootView) {
        int id;
        missing: {
            // id tracks each lookup so the exception names the first one missing. For example,
            // with no docFrame, id stays R.id.docFrame and docContainer is never tried.
            id = R.id.bottomBanner;
            FrameLayout bottomBanner = ViewBindings.findChildViewById(rootView, id);
            if (bottomBanner == null) {
                break missing;
            }
            id = R.id.bannerArea;
            RelativeLayout bannerArea = ViewBindings.findChildViewById(rootView, id);
            if (bannerArea == null) {
                break missing;
            }
            id = R.id.docViewerToolbar;
            MaterialToolbar docViewerToolbar = ViewBindings.findChildViewById(rootView, id);
            if (docViewerToolbar == null) {
                break missing;
            }
            id = R.id.docFrame;
            FrameLayout docFrame = ViewBindings.findChildViewById(rootView, id);
            if (docFrame == null) {
                break missing;
            }
            id = R.id.docContainer;
            // Searched among docFrame's children rather than the root's, so a docContainer outside
            // the document frame is not accepted.
            LinearLayout docContainer = ViewBindings.findChildViewById(docFrame, id);
            if (docContainer == null) {
                break missing;
            }
            id = R.id.shimmerLayout;
            View shimmerLayout = ViewBindings.findChildViewById(rootView, id);
            if (shimmerLayout == null) {
                break missing;
            }
            // The docContainer found above serves only as this check; the constructor finds it
            // again from docFrame. The root must be a ConstraintLayout.
            return new ToolbarFrameBinding((ConstraintLayout) rootView,
                    SwitchableViewHolder.create(bottomBanner), bannerArea, docViewerToolbar, docFrame,
                    ShimmerBannerBinding.bind(shimmerLayout));
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
