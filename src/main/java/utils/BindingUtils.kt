package utils

/** The ad binder's name for [app.listeners.NativeAdViews]. */
typealias BindingUtils = app.listeners.NativeAdViews
