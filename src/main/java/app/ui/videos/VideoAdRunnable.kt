/*
 * Runs on the videos fragment to update its bottom native ad area, choosing its work by type. Type
 * 0 only applies the layout binding to that area's root. Any other type does the same and then, if
 * the fragment holds a loaded native ad, registers the headline, body, icon and call-to-action
 * views on the NativeAdView and fills each one from the ad, calling d_2.d for assets that are
 * present and d_2.b for missing ones.
 */
package app.ui.videos

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.video.VideosFragment
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.material.button.MaterialButton
import databinding.FragmentVideosBinding
import app.listeners.AppUtils

class VideoAdRunnable(
    val fragment: VideosFragment,
    val type: Int
) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                AppUtils.applyLayoutBinding((fragment.binding as FragmentVideosBinding).bottomNative.rootLayout, "getRoot(...)")
            }

            else -> {
                val defaultIndex = VideosFragment.DEFAULT_INDEX
                val nativeAd = fragment.nativeAd
                // Without a loaded ad nothing runs for this type, not even the root binding step.
                if (nativeAd != null) {
                    val binding = (fragment.binding as FragmentVideosBinding).bottomNative
                    AppUtils.applyLayoutBinding(binding.rootLayout, "getRoot(...)")
                    val adBinding = binding.adBinding
                    val adContainer = adBinding.adContainer as LinearLayoutCompat
                    d_2.d(adContainer)
                    val nativeAdView = adBinding.nativeAdView as NativeAdView
                    val titleText = adBinding.titleText as TextView
                    // Each asset view is registered on the NativeAdView before the checks below,
                    // so registration does not depend on whether the ad supplies that asset.
                    nativeAdView.setHeadlineView(titleText)
                    val bodyText = adBinding.bodyText as TextView
                    nativeAdView.setBodyView(bodyText)
                    val iconView = adBinding.iconView as ImageView
                    nativeAdView.setIconView(iconView)
                    val ctaButton = adBinding.ctaButton as MaterialButton
                    nativeAdView.setCallToActionView(ctaButton)
                    if (nativeAd.headline != null) {
                        d_2.d(titleText)
                        titleText.text = nativeAd.headline
                    } else {
                        d_2.b(titleText)
                    }
                    if (nativeAd.body == null) {
                        d_2.b(bodyText)
                    } else {
                        d_2.d(bodyText)
                        bodyText.text = nativeAd.body
                    }
                    val icon = nativeAd.icon
                    // Whether an icon exists decides the state of the surrounding card, not of the
                    // image view itself; the image is set only when an icon exists.
                    val defaultIcon = adBinding.cardAppIcon as View
                    if (icon == null) {
                        d_2.b(defaultIcon as CardView)
                    } else {
                        d_2.d(defaultIcon as CardView)
                        iconView.setImageDrawable(icon.drawable)
                    }
                    if (nativeAd.callToAction == null) {
                        // callToActionView gives back the ctaButton registered above, but it is
                        // read with a null check before use.
                        val ctaView2 = nativeAdView.callToActionView
                        if (ctaView2 != null) {
                            d_2.b(ctaView2)
                        }
                    } else {
                        val ctaView3 = nativeAdView.callToActionView
                        if (ctaView3 != null) {
                            d_2.d(ctaView3)
                        }
                        ctaButton.text = nativeAd.callToAction
                    }
                }
            }
        }
    }
}
