/*
 * Fills or clears the native-ad area of a NewAudioFragment when run, choosing the path by mode.
 * With mode 0 it only passes the binding's subBinding to ViewUtils.hideRoot. With any other mode
 * it first needs a non-null mNativeAd. It then does the same hideRoot call and maps the inner
 * binding's widgets onto the native ad view as headline, body, icon and call-to-action. Next it
 * copies each non-null ad field into its widget and finally hands the ad to the view.
 */
package app.callbacks

import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.audio.NewAudioFragment
import app.binding.MainBinding
import utils.ViewUtils

/** [mode] 0 only hides the placeholder; any other value shows the loaded native ad, if there is one. */
class NativeAdUpdater(val fragment: NewAudioFragment, val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                with(fragment) {
                    // The cast throws if the fragment's binding is not a MainBinding, and the same
                    // holds in the other branch.
                    ViewUtils.hideRoot((binding as MainBinding).subBinding, "getRoot(...)")
                }
            }
            else -> {
                with(fragment) {
                    // When mNativeAd is null the whole branch does nothing, so subBinding is left
                    // as it was. The ad label lets setNativeAd below refer to the ad itself.
                    mNativeAd?.run ad@{
                        with(binding as MainBinding) {
                            ViewUtils.hideRoot(subBinding, "getRoot(...)")
                            innerBinding.also {
                                d_2.d(it.root)
                                val nativeAdView = it.nativeAdView
                                // Asset views are registered before any content is set.
                                nativeAdView.headlineView = it.txtAdTitle
                                nativeAdView.bodyView = it.txtAdDescription
                                nativeAdView.iconView = it.iconIv
                                nativeAdView.callToActionView = it.launchBtn

                                headline.run {
                                    // Inside run, headline is the ad's own property. When it is
                                    // null the title goes to d_2.b and keeps its old text.
                                    if (headline == null) d_2.b(it.txtAdTitle)
                                    else it.txtAdTitle.apply {
                                        d_2.d(this)
                                        text = headline
                                    }
                                }

                                body.run {
                                    if (body == null) d_2.b(it.txtAdDescription)
                                    else it.txtAdDescription.apply {
                                        d_2.d(this)
                                        text = body
                                    }
                                }

                                icon.run {
                                    // A null icon sends the whole cardAppIcon card to d_2.b rather
                                    // than only iconIv.
                                    if (this == null)
                                        d_2.b(it.cardAppIcon)
                                    else {
                                        d_2.d(it.cardAppIcon)
                                        it.iconIv.setImageDrawable(this.drawable)
                                    }
                                }

                                callToAction.run {
                                    if (callToAction == null)
                                        // callToActionView was set to launchBtn above, so this
                                        // reaches that button.
                                        nativeAdView.callToActionView?.let { view -> d_2.b(view) }
                                    else {
                                        nativeAdView.callToActionView?.let { view -> d_2.d(view) }
                                        it.launchBtn.text = callToAction
                                    }
                                    // setNativeAd runs last, after every asset is handled,
                                    // whichever fields were null.
                                    nativeAdView.setNativeAd(this@ad)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
