/*
 * Passes each loaded native ad straight to the wrapped callback, adding nothing.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.ads

import com.google.android.gms.ads.nativead.NativeAd

class NativeAdLoaded(
    val callback: (NativeAd) -> Unit,
) : (NativeAd) -> Unit {
    override fun invoke(nativeAd: NativeAd) {
        callback.invoke(nativeAd)
    }
}
