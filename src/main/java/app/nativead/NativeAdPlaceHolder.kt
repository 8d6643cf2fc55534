/*
 * Builds the ad's view in code on each load: old content is removed, a vertical column gets one
 * view per asset the ad has, and each view is registered on the NativeAdView before setNativeAd is
 * called, so the SDK can track clicks on them.
 */
package app.nativead

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.material.button.MaterialButton

/**
 * The place a list screen keeps for its native ad (the trash list's footer): loadNativeAd shows
 * the ad in a NativeAdView (icon, headline, body and call to action, each only when the ad has
 * it); gneOneMedium is the state without an ad, the place hidden.
 */
class NativeAdPlaceHolder @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    fun loadNativeAd(ad: NativeAdData?) {
        // A null ad empties and hides the holder, so no earlier ad stays on screen.
        if (ad == null) {
            gneOneMedium()
            return
        }
        // Removing first keeps a reload from stacking a second ad view.
        removeAllViews()
        val adView = NativeAdView(context)
        val column = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        ad.icon?.drawable?.let { drawable ->
            val icon = ImageView(context).apply { setImageDrawable(drawable) }
            column.addView(icon)
            adView.iconView = icon
        }
        ad.headline?.let { headline ->
            val title = TextView(context).apply { text = headline }
            column.addView(title)
            adView.headlineView = title
        }
        ad.body?.let { body ->
            val text = TextView(context).apply { this.text = body }
            column.addView(text)
            adView.bodyView = text
        }
        ad.callToAction?.let { action ->
            val button = MaterialButton(context).apply { text = action }
            column.addView(button)
            adView.callToActionView = button
        }
        adView.addView(column)
        // Called last, once every asset view is registered.
        adView.setNativeAd(ad)
        addView(adView)
        // VISIBLE undoes the GONE left by an earlier gneOneMedium.
        visibility = View.VISIBLE
    }

    fun gneOneMedium() {
        removeAllViews()
        visibility = View.GONE
    }
}
