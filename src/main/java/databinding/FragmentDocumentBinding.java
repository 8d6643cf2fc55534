/*
 * Holds typed references to the views of the documents screen, found once when the layout is
 * inflated or an existing view is bound. Both inflate overloads lead to bind, which looks up each
 * id through FragmentVideosBinding.required. The included empty-state and selection-bar views are
 * passed on to NoItemFoundBinding and SelectionBinding, whose own bind methods search only inside
 * the view they are given. A missing id stops binding with a NullPointerException naming that id,
 * so the layout and this class must keep the same ids and view types.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.file.manager.file.organizer.file.explorer.manage.files.R;
import com.google.android.material.appbar.MaterialToolbar;

import app.binding.ShimmerBannerBinding;

/**
 * Binds the documents screen (DocumentFragment, layout fragment_document): the toolbar, the
 * category chips, the document list with its empty state, the selection bar and the native ad
 * with its loading placeholder.
 */
public final class FragmentDocumentBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which returns it as a LinearLayout so callers need
     * no cast.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialToolbar docToolbar;

    /** The category chips (All, PDF, Word, Excel, Slides). */
    @NonNull
    public final RecyclerView docFolderReyclerView;

    @NonNull
    public final RecyclerView docRecyclerView;

    @NonNull
    public final NoItemFoundBinding noItemFound;

    /** The bottom area that holds the selection bar while items are selected. */
    @NonNull
    public final LinearLayout docMenuLayout;

    @NonNull
    public final SelectionBinding selection;

    @NonNull
    public final ShimmerBannerBinding shimmerLayout;

    /** The container the native ad is shown in. */
    @NonNull
    public final FrameLayout layoutNative;

    /**
     * Private so that every instance comes from bind, which makes every field point at a view
     * found in the same inflated tree.
     */
    private FragmentDocumentBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialToolbar docToolbar, @NonNull RecyclerView docFolderReyclerView,
            @NonNull RecyclerView docRecyclerView, @NonNull NoItemFoundBinding noItemFound,
            @NonNull LinearLayout docMenuLayout, @NonNull SelectionBinding selection,
            @NonNull ShimmerBannerBinding shimmerLayout, @NonNull FrameLayout layoutNative) {
        this.rootView = rootView;
        this.docToolbar = docToolbar;
        this.docFolderReyclerView = docFolderReyclerView;
        this.docRecyclerView = docRecyclerView;
        this.noItemFound = noItemFound;
        this.docMenuLayout = docMenuLayout;
        this.selection = selection;
        this.shimmerLayout = shimmerLayout;
        this.layoutNative = layoutNative;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDocumentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout attributes are not turned into layout parameters, and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDocumentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root's layout attributes become layout parameters, and
        // attaching is always left to the next step. Calling this with attachToParent true and a
        // null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.fragment_document, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDocumentBinding bind(@NonNull View rootView) {
        // Arguments are evaluated left to right. The root cast comes first, so a root that is not
        // a LinearLayout throws ClassCastException, and the first missing id in this order is the
        // one reported. Each required call infers its view type from the constructor parameter,
        // for example MaterialToolbar for docToolbar.
        return new FragmentDocumentBinding(
                (LinearLayout) rootView,
                FragmentVideosBinding.required(rootView, R.id.docToolbar),
                FragmentVideosBinding.required(rootView, R.id.docFolderReyclerView),
                FragmentVideosBinding.required(rootView, R.id.docRecyclerView),
                NoItemFoundBinding.bind(FragmentVideosBinding.required(rootView, R.id.noItemFound)),
                FragmentVideosBinding.required(rootView, R.id.docMenuLayout),
                SelectionBinding.bind(FragmentVideosBinding.required(rootView, R.id.selection)),
                ShimmerBannerBinding.bind(FragmentVideosBinding.required(rootView, R.id.shimmerLayout)),
                FragmentVideosBinding.required(rootView, R.id.layoutNative));
    }

    /** The empty state shown when the chosen category has no file. */
    public static final class NoItemFoundBinding implements ViewBinding {
        @NonNull
        private final LinearLayout rootView;

        @NonNull
        public final TextView tvMessage;

        private NoItemFoundBinding(@NonNull LinearLayout rootView, @NonNull TextView tvMessage) {
            this.rootView = rootView;
            this.tvMessage = tvMessage;
        }

        @Override
        @NonNull
        public LinearLayout getRoot() {
            return rootView;
        }

        @NonNull
        public static NoItemFoundBinding bind(@NonNull View rootView) {
            // Searches only the subtree of the included empty-state view, so tvMessage is the one
            // inside it even if the screen has another view with that id.
            return new NoItemFoundBinding((LinearLayout) rootView,
                    FragmentVideosBinding.required(rootView, R.id.tvMessage));
        }
    }

    /** The selection bar: copy, move, delete, more, and close to end the selection. */
    public static final class SelectionBinding implements ViewBinding {
        @NonNull
        private final LinearLayout rootView;

        @NonNull
        public final ImageView ivClose;

        @NonNull
        public final TextView tvCopy;

        @NonNull
        public final TextView tvMove;

        @NonNull
        public final TextView tvDelete;

        @NonNull
        public final TextView tvMore;

        private SelectionBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
                @NonNull TextView tvCopy, @NonNull TextView tvMove, @NonNull TextView tvDelete,
                @NonNull TextView tvMore) {
            this.rootView = rootView;
            this.ivClose = ivClose;
            this.tvCopy = tvCopy;
            this.tvMove = tvMove;
            this.tvDelete = tvDelete;
            this.tvMore = tvMore;
        }

        @Override
        @NonNull
        public LinearLayout getRoot() {
            return rootView;
        }

        @NonNull
        public static SelectionBinding bind(@NonNull View rootView) {
            // The root must be a LinearLayout, and all five controls are looked up inside it.
            // ivClose is typed ImageView and the other four TextView, so a layout that changes any
            // of these types fails here with ClassCastException.
            return new SelectionBinding((LinearLayout) rootView,
                    FragmentVideosBinding.required(rootView, R.id.ivClose),
                    FragmentVideosBinding.required(rootView, R.id.tvCopy),
                    FragmentVideosBinding.required(rootView, R.id.tvMove),
                    FragmentVideosBinding.required(rootView, R.id.tvDelete),
                    FragmentVideosBinding.required(rootView, R.id.tvMore));
        }
    }
}
