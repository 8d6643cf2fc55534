/*
 * Runnable that fills the ad area of the pictures screen. Mode 0 only hides the placeholder; any
 * other mode hides it and binds the fragment's loaded native ad into the ad layout, if there is
 * one. Each headline, body, icon and button asset is shown and filled when the ad has it and
 * hidden when it is null. The asset views are registered with the NativeAdView first, and
 * setNativeAd is called last.
 */
package pictures.ui

import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import app.binding.FragmentPicturesBinding
import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.pictures.PicturesFragment
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.material.button.MaterialButton
import utils.BindingUtils

class NativeAdBinder(
    private val fragment: PicturesFragment, val mode: Int
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                val binding = fragment.getBinding() as FragmentPicturesBinding
                // In mode 0 the ad layout itself is left untouched.
                BindingUtils.hideRoot(binding.adPlaceholder, "getRoot(...)")
            }
            else -> {
                // With no loaded ad nothing happens, so the placeholder keeps its current state.
                fragment.nativeAd?.let {
                    val binding = fragment.getBinding() as FragmentPicturesBinding
                    BindingUtils.hideRoot(binding.adPlaceholder, "getRoot(...)")
                    binding.nativeAdLayout.run {
                        // d_2.d shows a view, d_2.b hides it
                        d_2.d(root as LinearLayoutCompat)

                        val nativeAdView = nativeAdHolder as NativeAdView
                        val heading = txtAdTitle as TextView
                        // Each asset view is registered with the NativeAdView before the ad is
                        // bound at the end.
                        nativeAdView.headlineView = heading
                        val body = txtAdDescription as TextView
                        nativeAdView.bodyView = body
                        val iconView = icon as ImageView
                        nativeAdView.iconView = iconView
                        val callToActionButton: TextView = callToAction as MaterialButton
                        nativeAdView.callToActionView = callToActionButton

                        if (it.headline != null) {
                            d_2.d(heading)
                            heading.text = it.headline
                        } else {
                            d_2.b(heading)
                        }

                        if (it.body == null) {
                            d_2.b(body)
                        } else {
                            d_2.d(body)
                            body.text = it.body
                        }

                        // The icon is optional, like the other assets.
                        val adIcon = it.icon
                        val iconCard = cardAppIcon as CardView
                        if (adIcon == null) {
                            d_2.b(iconCard)
                        } else {
                            d_2.d(iconCard)
                            iconView.setImageDrawable(adIcon.drawable)
                        }

                        if (it.callToAction == null) {
                            // Visibility goes through the registered view rather than the local
                            // button, but both refer to the same MaterialButton.
                            nativeAdView.callToActionView?.let { view -> d_2.b(view) }
                        } else {
                            nativeAdView.callToActionView?.let { view -> d_2.d(view) }
                            callToActionButton.text = it.callToAction
                        }

                        // Binding comes last, after every asset view is registered and filled.
                        nativeAdView.setNativeAd(it)
                    }
                }
            }
        }
    }
}
