/*
 * One process-wide, untyped slot; readers must cast it and expect null until something stores a
 * value.
 */
package config

/**
 * Process-wide cache of the app configuration the screens last read from the dependency
 * component's config provider (the videos screen stores it when its view is built).
 */
object AppConfig {
    @JvmStatic
    var current: Any? = null
}
