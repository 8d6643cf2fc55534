package app.compat

/** Drawable (and other resource) look-ups that work on every API level: androidx ContextCompat. */
typealias Drawables = androidx.core.content.ContextCompat
