package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Holds a PDFView with a toolbar, a FrameLayout, a nested SwitchableViewHolder and a
 * ShimmerBannerBinding.
 */
public final class PdfViewerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final SwitchableViewHolder contentView;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final PDFView pdfView;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final ShimmerBannerBinding navigationPanel;

    /**
     * contentView's root type depends on its own viewType, not on this class.
     */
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
    }

    /**
     * Returns the ConstraintLayout root, not the PDFView.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
