/*
 * Holds typed references to the videos screen's views and its two included blocks: the selection
 * bar and the bottom native ad, which nests a shimmer placeholder and the ad's own views. Both
 * inflate overloads end in bind, which resolves every id through the package-private required
 * helper. The document screen binding uses the same helper, so its behaviour affects both screens.
 * Nested bind methods receive the included view and search only its subtree, so their lookups
 * cannot pick a view with the same id elsewhere on the screen.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.file.manager.file.organizer.file.explorer.manage.files.R;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import app.binding.ShimmerBannerBinding;

/**
 * Binds the videos screen (VideosFragment, layout fragment_videos): the toolbar, the album chips,
 * the date-grouped grid, the selection bar and the bottom native ad block.
 */
public final class FragmentVideosBinding implements ViewBinding {
    /**
     * Exposed through getRoot as a LinearLayout; bind casts the given root to it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialToolbar videoToolbar;

    @NonNull
    public final RecyclerView albums;

    @NonNull
    public final RecyclerView recyclerView;

    /** The bottom area that holds the selection bar while items are selected. */
    @NonNull
    public final LinearLayout videoMenuLayout;

    @NonNull
    public final SelectionBarBinding includedGroup;

    @NonNull
    public final BottomNativeBinding bottomNative;

    /**
     * Private so that every instance comes from bind, with all views found in one tree.
     */
    private FragmentVideosBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialToolbar videoToolbar, @NonNull RecyclerView albums,
            @NonNull RecyclerView recyclerView, @NonNull LinearLayout videoMenuLayout,
            @NonNull SelectionBarBinding includedGroup, @NonNull BottomNativeBinding bottomNative) {
        this.rootView = rootView;
        this.videoToolbar = videoToolbar;
        this.albums = albums;
        this.recyclerView = recyclerView;
        this.videoMenuLayout = videoMenuLayout;
        this.includedGroup = includedGroup;
        this.bottomNative = bottomNative;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentVideosBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVideosBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Calling this with attachToParent true needs a non-null parent. The parent only supplies
        // layout parameters during inflation.
        View root = inflater.inflate(R.layout.fragment_videos, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentVideosBinding bind(@NonNull View rootView) {
        // Arguments run left to right, so a root that is not a LinearLayout fails first with
        // ClassCastException, and the first missing id in this order is the one reported. The
        // included views are found at this level and then bound by their nested classes.
        return new FragmentVideosBinding(
                (LinearLayout) rootView,
                required(rootView, R.id.videoToolbar),
                required(rootView, R.id.albums),
                required(rootView, R.id.recyclerView),
                required(rootView, R.id.videoMenuLayout),
                SelectionBarBinding.bind(required(rootView, R.id.includedGroup)),
                BottomNativeBinding.bind(required(rootView, R.id.bottomNative)));
    }

    /**
     * The cast to T is unchecked because T is erased to its bound, View. A view of the wrong type
     * is therefore not caught here; it throws ClassCastException where the caller stores it, such
     * as a Button field receiving a plain TextView.
     */
    @SuppressWarnings("unchecked")
    static <T extends View> T required(View rootView, int id) {
        // findViewById checks the view itself and then its subtree in depth-first order, so if an
        // id repeats, the first match wins.
        View view = rootView.findViewById(id);
        if (view == null) {
            // Turns the numeric id into its full resource name. For example, a missing albums view
            // is reported with a name ending in :id/albums.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return (T) view;
    }

    /**
     * The selection bar. Its buttons share, copy, move, delete and open the more menu, in that
     * order; the field names are the ones the screen uses.
     */
    public static final class SelectionBarBinding implements ViewBinding {
        @NonNull
        private final LinearLayout rootView;

        @NonNull
        public final Button btnMove;

        @NonNull
        public final Button btnSort;

        @NonNull
        public final Button btnHide;

        @NonNull
        public final Button btnCopy;

        @NonNull
        public final Button btnMore;

        private SelectionBarBinding(@NonNull LinearLayout rootView, @NonNull Button btnMove,
                @NonNull Button btnSort, @NonNull Button btnHide, @NonNull Button btnCopy,
                @NonNull Button btnMore) {
            this.rootView = rootView;
            this.btnMove = btnMove;
            this.btnSort = btnSort;
            this.btnHide = btnHide;
            this.btnCopy = btnCopy;
            this.btnMore = btnMore;
        }

        @Override
        @NonNull
        public LinearLayout getRoot() {
            return rootView;
        }

        @NonNull
        public static SelectionBarBinding bind(@NonNull View rootView) {
            // The five buttons are looked up inside the included bar only. Each must be a Button,
            // and the root must be a LinearLayout.
            return new SelectionBarBinding((LinearLayout) rootView,
                    required(rootView, R.id.btnMove), required(rootView, R.id.btnSort),
                    required(rootView, R.id.btnHide), required(rootView, R.id.btnCopy),
                    required(rootView, R.id.btnMore));
        }
    }

    /** The bottom native ad block: the loading placeholder and the ad itself. */
    public static final class BottomNativeBinding implements ViewBinding {
        @NonNull
        private final FrameLayout rootView;

        /** The shimmer placeholder shown while the ad loads. */
        @NonNull
        public final ShimmerBannerBinding rootLayout;

        /**
         * Bound from the adContainer view inside this block, so its root is that container, not
         * the NativeAdView.
         */
        @NonNull
        public final NativeAdBinding adBinding;

        private BottomNativeBinding(@NonNull FrameLayout rootView,
                @NonNull ShimmerBannerBinding rootLayout, @NonNull NativeAdBinding adBinding) {
            this.rootView = rootView;
            this.rootLayout = rootLayout;
            this.adBinding = adBinding;
        }

        @Override
        @NonNull
        public FrameLayout getRoot() {
            return rootView;
        }

        @NonNull
        public static BottomNativeBinding bind(@NonNull View rootView) {
            // Both lookups stay inside this block, so the shimmer found is the one under the
            // bottom ad, and adContainer becomes the NativeAdBinding root.
            return new BottomNativeBinding((FrameLayout) rootView,
                    ShimmerBannerBinding.bind(required(rootView, R.id.shimmerLayout)),
                    NativeAdBinding.bind(required(rootView, R.id.adContainer)));
        }
    }

    /** The native ad's views, registered with the NativeAdView when an ad is shown. */
    public static final class NativeAdBinding implements ViewBinding {
        /**
         * Serves as this binding's root and is returned by getRoot, in place of a separate
         * rootView field.
         */
        @NonNull
        public final LinearLayoutCompat adContainer;

        @NonNull
        public final NativeAdView nativeAdView;

        @NonNull
        public final CardView cardAppIcon;

        @NonNull
        public final ImageView iconView;

        @NonNull
        public final TextView titleText;

        @NonNull
        public final TextView bodyText;

        @NonNull
        public final MaterialButton ctaButton;

        private NativeAdBinding(@NonNull LinearLayoutCompat adContainer,
                @NonNull NativeAdView nativeAdView, @NonNull CardView cardAppIcon,
                @NonNull ImageView iconView, @NonNull TextView titleText,
                @NonNull TextView bodyText, @NonNull MaterialButton ctaButton) {
            this.adContainer = adContainer;
            this.nativeAdView = nativeAdView;
            this.cardAppIcon = cardAppIcon;
            this.iconView = iconView;
            this.titleText = titleText;
            this.bodyText = bodyText;
            this.ctaButton = ctaButton;
        }

        @Override
        @NonNull
        public LinearLayoutCompat getRoot() {
            return adContainer;
        }

        @NonNull
        public static NativeAdBinding bind(@NonNull View rootView) {
            // The container must be a LinearLayoutCompat. The NativeAdView and the five ad views
            // are then looked up inside it, and each is cast to its field's type where the
            // constructor receives it.
            return new NativeAdBinding((LinearLayoutCompat) rootView,
                    required(rootView, R.id.nativeAdView), required(rootView, R.id.cardAppIcon),
                    required(rootView, R.id.iconView), required(rootView, R.id.titleText),
                    required(rootView, R.id.bodyText), required(rootView, R.id.ctaButton));
        }
    }
}
