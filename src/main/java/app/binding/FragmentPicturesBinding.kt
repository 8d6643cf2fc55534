/*
 * Binds the pictures screen: a LinearLayout root with a toolbar, two RecyclerViews and a menu
 * layout, plus three nested bindings for the selection bar, the ad placeholder and the native ad
 * block. inflate creates the tree, and bind fetches each child through ViewLookup.required. bind
 * then wraps the three nested roots in their own binding types. adPlaceholder and shimmerLayout
 * name the same placeholder object.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton

/**
 * The pictures screen (fragment_pictures): toolbar, album chips, the date-grouped grid, the
 * selection bar and the bottom native ad with its loading placeholder.
 */
class FragmentPicturesBinding(
    private val rootLayout: LinearLayout,
    val picToolbar: MaterialToolbar,
    val albums: RecyclerView,
    val recyclerView: RecyclerView,
    val picMenuLayout: LinearLayout,
    val includedGroup: MediaSelectionBarBinding,
    val shimmerLayout: AdPlaceholderBinding,
    val nativeAdLayout: NativeAdLayoutBinding,
) : ViewBinding {

    /** The ad placeholder under the name the ad binder uses. */
    val adPlaceholder: AdPlaceholderBinding get() = shimmerLayout

    /**
     * Narrows the return type to LinearLayout so callers need no cast.
     */
    override fun getRoot(): LinearLayout = rootLayout

    /** The grey block shown where the native ad goes until it loads or is given up. */
    class AdPlaceholderBinding(private val rootView: View) : ViewBinding {
        override fun getRoot(): View = rootView
    }

    /** The native ad block; its views are registered with the NativeAdView when an ad shows. */
    class NativeAdLayoutBinding(
        private val rootView: LinearLayoutCompat,
        val nativeAdHolder: NativeAdView,
        val cardAppIcon: CardView,
        val icon: ImageView,
        val txtAdTitle: TextView,
        val txtAdDescription: TextView,
        val callToAction: MaterialButton,
    ) : ViewBinding {
        override fun getRoot(): LinearLayoutCompat = rootView

        companion object {
            /**
             * Kotlin evaluates the arguments in order, so the cast of view to LinearLayoutCompat
             * happens before any child lookup. A different root type throws ClassCastException
             * before any of them runs.
             */
            @JvmStatic
            fun bind(view: View): NativeAdLayoutBinding = NativeAdLayoutBinding(
                view as LinearLayoutCompat,
                ViewLookup.required(view, R.id.nativeAdHolder),
                ViewLookup.required(view, R.id.cardAppIcon),
                ViewLookup.required(view, R.id.icon),
                ViewLookup.required(view, R.id.txtAdTitle),
                ViewLookup.required(view, R.id.txtAdDescription),
                ViewLookup.required(view, R.id.callToAction),
            )
        }
    }

    companion object {
        /**
         * Default overload: no parent, and nothing attached.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentPicturesBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentPicturesBinding {
            // attachToRoot is false so the returned view is the layout root; the parent, if any,
            // only provides layout params.
            val root = inflater.inflate(R.layout.fragment_pictures, parent, false)
            // Because of the safe call, a true flag with a null parent does nothing, and root
            // stays detached without an error.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * Each included group is looked up as a plain view and then handed to its own binding.
         * MediaSelectionBarBinding.bind takes the selection bar, the placeholder constructor takes
         * the shimmer block, and NativeAdLayoutBinding.bind takes the ad block.
         */
        @JvmStatic
        fun bind(view: View): FragmentPicturesBinding = FragmentPicturesBinding(
            view as LinearLayout,
            ViewLookup.required(view, R.id.picToolbar),
            ViewLookup.required(view, R.id.albums),
            ViewLookup.required(view, R.id.recyclerView),
            ViewLookup.required(view, R.id.picMenuLayout),
            MediaSelectionBarBinding.bind(ViewLookup.required(view, R.id.includedGroup)),
            AdPlaceholderBinding(ViewLookup.required(view, R.id.shimmerLayout)),
            NativeAdLayoutBinding.bind(ViewLookup.required(view, R.id.nativeAdLayout)),
        )
    }
}
