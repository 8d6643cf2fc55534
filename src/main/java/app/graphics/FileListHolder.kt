package app.graphics

/**
 * The screen PlaybackProgressHandler reports progress to: the music player, through the callbacks
 * it follows the music service with.
 */
typealias FileListHolder = listeners.PlayerCallbacks
