package listener

/**
 * The picture-in-picture player names the playback listener from this package.
 */
typealias PlaybackListener = playback.PlaybackListener
