/*
 * Gives typed access to the More screen's views, including the native ad's title, description,
 * call-to-action button and media view, all found once by bind. Only the three-argument inflate
 * exists. Both it and bind are @JvmStatic, so Java callers reach them as static methods. Each
 * lookup ends in !!, so a missing id throws NullPointerException at that point, in argument order.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView

/**
 * The More screen (fragment_more): toolbar, the tiles, and a native ad below them.
 */
class FragmentMoreBinding(
    val rootView: ConstraintLayout,
    val moreToolbar: MaterialToolbar,
    val recyclerView: RecyclerView,
    val nativeAdView: NativeAdView,
    val txtAdTitle: MaterialTextView,
    val txtAdDescription: MaterialTextView,
    val btnCallAction: MaterialButton,
    val mediaView: MediaView,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentMoreBinding {
            // The parent only supplies layout parameters here; attaching happens afterwards and is
            // skipped when parent is null.
            val root = inflater.inflate(R.layout.fragment_more, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View): FragmentMoreBinding = FragmentMoreBinding(
            root as ConstraintLayout,
            root.findViewById<MaterialToolbar>(R.id.moreToolbar)!!,
            root.findViewById<RecyclerView>(R.id.recyclerView)!!,
            root.findViewById<NativeAdView>(R.id.nativeAdView)!!,
            root.findViewById<MaterialTextView>(R.id.txtAdTitle)!!,
            root.findViewById<MaterialTextView>(R.id.txtAdDescription)!!,
            root.findViewById<MaterialButton>(R.id.btnCallAction)!!,
            root.findViewById<MediaView>(R.id.mediaView)!!,
        )
    }
}
