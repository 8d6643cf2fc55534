/*
 * An enum that marks where a copy or move began.
 */
package navigation

/**
 * The screen a copy or move was started from, kept in the navigation state while the destination
 * is picked.
 */
enum class NavigationSource {
    /**
     * At present the only source is the photo viewer.
     */
    PHOTO_VIEWER
}
