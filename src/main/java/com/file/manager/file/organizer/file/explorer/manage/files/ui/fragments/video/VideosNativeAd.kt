package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.video

import android.app.Activity
import com.file.manager.file.organizer.file.explorer.manage.files.core.ads.loadNativeAd
import com.google.android.gms.ads.nativead.NativeAd

/** Loads a native ad under the parameter name the videos screen gives its loaded callback. */
fun Activity.loadNativeAd(adUnitId: String, onNativeAdLoaded: (NativeAd?) -> Unit, onFailed: () -> Unit) =
    loadNativeAd(adUnitId, onAdLoaded = onNativeAdLoaded, onFailed = onFailed)
