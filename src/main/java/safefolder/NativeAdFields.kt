package safefolder

import app.nativead.NativeAdData

// The native ad's texts under the names the safe folder's ad block reads.

val NativeAdData.headLine: String? get() = headline

val NativeAdData.bodyText: String? get() = body

val NativeAdData.cTA: String? get() = callToAction
