package app.ads

/** The ads SDK's type under the name these files use. */
typealias SplashAd = com.google.android.gms.ads.interstitial.InterstitialAd
