package app.callbacks

import app.binding.ItemViewBinding
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.audio.NewAudioFragment
import nativead.NativeAdData

// The names NativeAdUpdater uses for the audio screen's ad and the ad block's views.

/** The native ad loaded for the audio screen, or null. */
val NewAudioFragment.mNativeAd: NativeAdData?
    get() = loadedNativeAd()

/** The ad block's app icon. */
val ItemViewBinding.iconIv get() = adAppIcon

/** The ad block's call-to-action button. */
val ItemViewBinding.launchBtn get() = btnCallAction
