package compat

/** Colour (and other resource) look-ups that work on every API level: androidx ContextCompat. */
typealias ColorCompat = androidx.core.content.ContextCompat
