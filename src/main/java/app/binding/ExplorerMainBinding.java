package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.file.manager.file.organizer.file.explorer.manage.files.ui.custom.Breadcrumbs;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * View holder for the explorer screen. Every field is final and set once in the constructor, so
 * the views are bound only when the binding is built.
 */
public final class ExplorerMainBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;

    public final ConstraintLayout contentLayout;

    public final Breadcrumbs breadcrumbs;

    /**
     * buttonRow and footerButtonRow share the type FileViewBinding but are separate fields, so
     * swapping the two constructor arguments would compile without error.
     */
    public final FileViewBinding buttonRow;

    public final FooterBinding fileList;

    public final FileViewBinding footerButtonRow;

    public final AppCompatImageView emptyIcon;

    public final NoItemFoundBinding listHolder;

    public final LinearProgressIndicator progressBar;

    public final RecyclerView recyclerView;

    public final AppCompatEditText searchInput;

    public final MaterialToolbar toolbar;

    /**
     * The parameter order differs from the field order. Callers must pass arguments by position as
     * declared here, not in the order the fields are listed.
     */
    public ExplorerMainBinding(AppCompatEditText searchInput, AppCompatImageView emptyIcon,
            ConstraintLayout rootView, ConstraintLayout contentLayout, RecyclerView recyclerView,
            FooterBinding fileList, FileViewBinding buttonRow, FileViewBinding footerButtonRow,
            NoItemFoundBinding listHolder, Breadcrumbs breadcrumbs, MaterialToolbar toolbar,
            LinearProgressIndicator progressBar) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.breadcrumbs = breadcrumbs;
        this.buttonRow = buttonRow;
        this.fileList = fileList;
        this.footerButtonRow = footerButtonRow;
        this.emptyIcon = emptyIcon;
        this.listHolder = listHolder;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.searchInput = searchInput;
        this.toolbar = toolbar;
    }

    /**
     * Returns the outer ConstraintLayout, not contentLayout. Callers attaching this screen get the
     * whole tree.
     */
    @Override
    public final View getRoot() {
        return rootView;
    }
}
