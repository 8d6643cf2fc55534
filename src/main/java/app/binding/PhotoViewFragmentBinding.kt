/*
 * Binds the fragment_photo_view layout: a FrameLayout root, the picture pager, a toolbar, the
 * action row with its five actions, an ad placeholder and a nested banner binding. bind finds the
 * banner first, then passes the remaining views to the constructor in declared order, so the first
 * missing id among them ends binding with a NullPointerException. The banner's adContainer is
 * searched only inside the banner view, not across the whole screen.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import androidx.viewbinding.ViewBinding
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.google.android.material.appbar.MaterialToolbar

/**
 * The photo viewer (fragment_photo_view): the pager of pictures, the top toolbar, the bottom
 * actions (share, copy, move, delete, edit) and the banner ad with its loading placeholder.
 */
class PhotoViewFragmentBinding(
    private val rootLayout: FrameLayout,
    val viewPager: ViewPager2,
    val previewToolbar: MaterialToolbar,
    val actionsLayout: LinearLayout,
    val share: View,
    val copyTo: View,
    val moveTo: View,
    val delete: View,
    val edit: View,
    val shimmerLayout: FragmentPicturesBinding.AdPlaceholderBinding,
    val bottomBanner: BannerBinding,
) : ViewBinding {
    /** The pager under the name the viewer's menu listener uses. */
    val pager: ViewPager2 get() = viewPager

    override fun getRoot(): FrameLayout = rootLayout

    /** The banner slot; the loaded banner view is added to adContainer. */
    class BannerBinding(private val rootView: View, val adContainer: FrameLayout) : ViewBinding {
        /**
         * Returns the view found under bottomBanner, not the screen's root.
         */
        override fun getRoot(): View = rootView
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): PhotoViewFragmentBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): PhotoViewFragmentBinding {
            val root = inflater.inflate(R.layout.fragment_photo_view, parent, false)
            // With attachToParent true and a null parent, the safe call skips attaching, so the
            // root is still returned but detached.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(view: View): PhotoViewFragmentBinding {
            // Looked up before the constructor arguments so that adContainer below can be searched
            // within it. A missing bottomBanner is therefore reported before any other missing
            // view.
            val banner: View = ViewLookup.required(view, R.id.bottomBanner)
            return PhotoViewFragmentBinding(
                view as FrameLayout,
                ViewLookup.required(view, R.id.viewPager),
                ViewLookup.required(view, R.id.previewToolbar),
                ViewLookup.required(view, R.id.actionsLayout),
                ViewLookup.required(view, R.id.share),
                ViewLookup.required(view, R.id.copyTo),
                ViewLookup.required(view, R.id.moveTo),
                ViewLookup.required(view, R.id.delete),
                ViewLookup.required(view, R.id.edit),
                FragmentPicturesBinding.AdPlaceholderBinding(ViewLookup.required(view, R.id.shimmerLayout)),
                BannerBinding(banner, ViewLookup.required(banner, R.id.adContainer)),
            )
        }
    }
}
