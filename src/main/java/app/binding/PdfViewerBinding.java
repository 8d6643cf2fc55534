/*
 * Binds activity_pdf_viewer: a toolbar, a PDFView, an ad frame, a bottom banner frame and a
 * shimmer placeholder under a ConstraintLayout root. bind looks up five children by id. It wraps
 * the bottomBanner frame in a SwitchableViewHolder and the shimmer view in a ShimmerBannerBinding,
 * then passes everything to the constructor. The constructor exposes the same objects again under
 * the viewer screen's names and builds bottomBanner from the holder's frame and the ad frame.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.file.manager.file.organizer.file.explorer.manage.files.R;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.appbar.MaterialToolbar;

public final class PdfViewerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    /**
     * Made by SwitchableViewHolder.create, so its type is 7 and both of its views are the
     * bottomBanner frame.
     */
    @NonNull
    public final SwitchableViewHolder contentView;

    /**
     * The FrameLayout with id adContainer.
     */
    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final PDFView pdfView;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final ShimmerBannerBinding navigationPanel;

    // The names PDFViewerActivity uses: the toolbar, the banner placeholder and the banner area
    // (contentView's frame, with contentFrame as the frame the banner goes into).
    @NonNull
    public final MaterialToolbar pdfViewerToolbar;

    @NonNull
    public final ShimmerBannerBinding shimmerLayout;

    @NonNull
    public final BottomBannerBinding bottomBanner;

    public PdfViewerBinding(@NonNull ConstraintLayout root,
            @NonNull SwitchableViewHolder contentView, @NonNull FrameLayout contentFrame,
            @NonNull PDFView pdfView, @NonNull MaterialToolbar toolbar,
            @NonNull ShimmerBannerBinding navigationPanel) {
        this.root = root;
        this.contentView = contentView;
        this.contentFrame = contentFrame;
        this.pdfView = pdfView;
        this.toolbar = toolbar;
        this.navigationPanel = navigationPanel;
        // pdfViewerToolbar is the same object as toolbar, and shimmerLayout is the same object as
        // navigationPanel, so either name reaches the same view.
        this.pdfViewerToolbar = toolbar;
        this.shimmerLayout = navigationPanel;
        // For the type-7 holder made by create, getFrameView returns the bottomBanner frame cast
        // to FrameLayout; contentFrame is the adContainer frame.
        this.bottomBanner = new BottomBannerBinding(contentView.getFrameView(), contentFrame);
    }

    @NonNull
    public static PdfViewerBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and false, the root is neither given parent layout params nor
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PdfViewerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Kept unattached so the inflater returns the screen's own root for bind. A true
        // attachToParent needs a non-null parent for the addView below.
        View root = inflater.inflate(R.layout.activity_pdf_viewer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // Finds each view of activity_pdf_viewer.xml by its id; a missing one is reported by name.
    @NonNull
    public static PdfViewerBinding bind(@NonNull View rootView) {
        int id;
        // id follows the lookup in progress, so the exception names the first id not found. For
        // example, a missing pdfView leaves id at R.id.pdfView, and the toolbar and shimmer
        // lookups never run.
        missing: {
            id = R.id.bottomBanner;
            FrameLayout bottomBanner = ViewBindings.findChildViewById(rootView, id);
            if (bottomBanner == null) {
                break missing;
            }
            id = R.id.adContainer;
            FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
            if (adContainer == null) {
                break missing;
            }
            id = R.id.pdfView;
            PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
            if (pdfView == null) {
                break missing;
            }
            id = R.id.pdfViewerToolbar;
            MaterialToolbar pdfViewerToolbar = ViewBindings.findChildViewById(rootView, id);
            if (pdfViewerToolbar == null) {
                break missing;
            }
            id = R.id.shimmerLayout;
            // Kept as a plain View and handed to ShimmerBannerBinding.bind in the return below.
            View shimmerLayout = ViewBindings.findChildViewById(rootView, id);
            if (shimmerLayout == null) {
                break missing;
            }
            // Arguments follow the constructor's order: the holder around bottomBanner, the
            // adContainer frame, the PDF view, the toolbar and the shimmer binding. The root must
            // be a ConstraintLayout.
            return new PdfViewerBinding((ConstraintLayout) rootView,
                    SwitchableViewHolder.create(bottomBanner), adContainer, pdfView, pdfViewerToolbar,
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
