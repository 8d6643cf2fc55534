package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.file.manager.file.organizer.file.explorer.manage.files.R;
import com.file.manager.file.organizer.file.explorer.manage.files.ui.custom.Breadcrumbs;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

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

    // The Drive screen's views beyond the constructor's, set by bind: the search bar (searchInput
    // and emptyIcon, its clear button), the sort button, the selection's share, delete and more
    // buttons, and the three button rows with their buttons by slot (buttonRow, fileList and
    // footerButtonRow are the same rows).
    public View searchLayout;
    public View sortBy;
    public View shareBtn;
    public View delete;
    public View more;
    public DriveButtonRowBinding groupWithoutSelection;
    public DriveButtonRowBinding groupWithSelection;
    public DriveButtonRowBinding selectedItemAction;

    // The same views under the names the Drive screen's code gives them.
    public Breadcrumbs getBreadCrumb() { return breadcrumbs; }
    public AppCompatEditText getEdtSearch() { return searchInput; }
    public MaterialToolbar getGoogleDriveToolbar() { return toolbar; }
    public NoItemFoundBinding getNoItemFound() { return listHolder; }

    public static ExplorerMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ExplorerMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_google_drive, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds fragment_google_drive. The three button rows are looked up inside their own row, so
     * they may use the same ids; the rows' buttons are typed View so the FileViewBinding
     * constructor taking the slots in order (primary to quaternary) is the one used. fileList, the
     * selection row, is shown and hidden as a whole (FragmentCallback), so its FooterBinding holds
     * only the row.
     */
    public static ExplorerMainBinding bind(View rootView) {
        LinearLayout buttonRowView = find(rootView, R.id.buttonRow);
        View newFolder = find(buttonRowView, R.id.newFolder);
        MaterialTextView layoutListType = find(buttonRowView, R.id.layoutListType);
        View refresh = find(buttonRowView, R.id.refresh);
        View upload = find(buttonRowView, R.id.upload);

        LinearLayout selectionRowView = find(rootView, R.id.fileList);
        View copy = find(selectionRowView, R.id.copy);
        MaterialTextView move = find(selectionRowView, R.id.move);
        View selectionRefresh = find(selectionRowView, R.id.refresh);
        View cancelSelection = find(selectionRowView, R.id.cancel);

        LinearLayout pasteCardView = find(rootView, R.id.footerButtonRow);
        View pasteUpload = find(pasteCardView, R.id.upload);
        MaterialTextView paste = find(pasteCardView, R.id.paste);
        View cancelPaste = find(pasteCardView, R.id.cancel);

        LinearLayout listHolderView = find(rootView, R.id.listHolder);
        MaterialTextView listHolderText = find(listHolderView, R.id.description);

        ExplorerMainBinding binding = new ExplorerMainBinding(
                find(rootView, R.id.searchInput),
                find(rootView, R.id.emptyIcon),
                (ConstraintLayout) rootView,
                find(rootView, R.id.contentLayout),
                find(rootView, R.id.recyclerView),
                new FooterBinding(selectionRowView, null, null, null, null, null),
                new FileViewBinding(buttonRowView, newFolder, layoutListType, refresh, upload, 2),
                new FileViewBinding(pasteCardView, pasteUpload, paste, cancelPaste, null, 2),
                new NoItemFoundBinding(listHolderView, listHolderText, 1),
                find(rootView, R.id.breadcrumbs),
                find(rootView, R.id.toolbar),
                find(rootView, R.id.progressBar));
        binding.searchLayout = find(rootView, R.id.searchLayout);
        binding.sortBy = find(buttonRowView, R.id.sortBy);
        binding.shareBtn = find(selectionRowView, R.id.shareBtn);
        binding.delete = find(selectionRowView, R.id.delete);
        binding.more = find(selectionRowView, R.id.more);
        binding.groupWithoutSelection = new DriveButtonRowBinding(buttonRowView, newFolder, layoutListType, refresh, upload);
        binding.groupWithSelection = new DriveButtonRowBinding(selectionRowView, copy, move, selectionRefresh, cancelSelection);
        binding.selectedItemAction = new DriveButtonRowBinding(pasteCardView, pasteUpload, paste, cancelPaste, null);
        return binding;
    }

    // A required view under parent; a missing one is reported by its resource name.
    private static <T extends View> T find(View parent, int id) {
        T view = ViewBindings.findChildViewById(parent, id);
        if (view == null) {
            String missingId = parent.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return view;
    }
}
