/*
 * Runs one of several UI actions on a safe-folder fragment. The action is chosen by the mode given
 * at construction and resolved each time run is called. Modes 0, 1 and 2 only check the fragment's
 * binding; mode 3 fills a native ad layout in the binding's content panel from the fragment's
 * loadingDialog2 value; any other mode shows a failure toast. Each branch is built as a lambda and
 * invoked at the end of run.
 */
package safefolder

import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import app.binding.ToolbarRecyclerBinding
import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.showToast
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.safeFolder.SafeFolderDataFragment
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.material.button.MaterialButton

class SafeFolderTask(private val fragment: SafeFolderDataFragment , private val mode: Int) : Runnable {

    override fun run() {
        val onRun = when (mode) {
            1 -> {
                {
                    // The cast throws ClassCastException if binding is not a
                    // ToolbarRecyclerBinding. checkNotNull then throws IllegalStateException with
                    // the message "getRoot(...)" if the footer root is null. Nothing else happens
                    // in this mode.
                    val binding = fragment.binding as ToolbarRecyclerBinding
                    checkNotNull(binding.footer.root) { "getRoot(...)" }
                }
            }
            // Performs the same cast and footer check as mode 1.
            2 -> {
                {
                    val binding = fragment.binding as ToolbarRecyclerBinding
                    checkNotNull(binding.footer.root) { "getRoot(...)" }
                }
            }
            3 -> {
                {
                    // Does nothing when loadingDialog2 is null. Otherwise that value is the ad
                    // whose fields fill the views below.
                    fragment.loadingDialog2?.let { nativeAd ->
                        val binding = fragment.binding as ToolbarRecyclerBinding
                        checkNotNull(binding.footer.root) { "getRoot(...)" }
                        val adContainer = binding.contentPanel
                        val adRoot = adContainer.root as LinearLayoutCompat
                        d_2.d(adRoot)
                        // Each child view is registered on the NativeAdView before its content is
                        // set, so the ad view holds references to the headline, body, icon and
                        // call-to-action views.
                        val adView = adContainer.nativeAdView as NativeAdView
                        val adHeadline = adContainer.txtAdTitle as TextView
                        adView.headlineView = adHeadline
                        val adBody = adContainer.txtAdDescription as TextView
                        adView.bodyView = adBody
                        val adIcon = adContainer.imgAppIcon as ImageView
                        adView.iconView = adIcon
                        val adButton = adContainer.btnCallToAction as MaterialButton
                        adView.callToActionView = adButton
                        // Each optional field calls d_2.d or d_2.b on its view depending on
                        // whether the value is present. Text or an image is assigned only when the
                        // value exists.
                        if (nativeAd.headLine != null) {
                            d_2.d(adHeadline)
                            adHeadline.text = nativeAd.headLine
                        } else {
                            d_2.b(adHeadline)
                        }
                        if (nativeAd.bodyText == null) {
                            d_2.b(adBody)
                        } else {
                            d_2.d(adBody)
                            adBody.text = nativeAd.bodyText
                        }
                        val appIconImage = nativeAd.icon
                        // The icon check acts on the surrounding cardAppIcon card rather than on
                        // the ImageView. The image comes from the icon's drawable.
                        if (appIconImage == null) {
                            d_2.b(adContainer.cardAppIcon as CardView)
                        } else {
                            d_2.d(adContainer.cardAppIcon as CardView)
                            adIcon.setImageDrawable(appIconImage.drawable)
                        }
                        // This goes through callToActionView, which was just set to adButton, so
                        // both refer to the same button.
                        if (nativeAd.cTA == null) {
                            adView.callToActionView?.let { d_2.b(it) }
                        } else {
                            adView.callToActionView?.let { d_2.d(it) }
                            adButton.text = nativeAd.cTA
                        }
                        // Called last, after every asset view has been assigned and filled.
                        adView.setNativeAd(nativeAd)
                    }
                }
            }
            0 -> {
                {
                    val binding = fragment.binding as ToolbarRecyclerBinding
                    checkNotNull(binding.footer.root) { "getRoot(...)" }
                }
            }
            else -> {
                {
                    // The toast appears only while the fragment is attached to an activity;
                    // otherwise this mode does nothing.
                    fragment.activity?.let { activity ->
                        showToast(0, activity, "Failed to restore file")
                    }
                }
            }
        }
        onRun()
    }
}
