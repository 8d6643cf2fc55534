package playback

/**
 * What a screen following the music service hears about it. Every call has an empty default, so a
 * listener overrides only what it shows (the picture-in-picture service overrides none).
 */
interface PlaybackListener {
    /** The current song changed (metachanged). */
    fun updateSongInfo() {}

    /** Play or pause changed (playstatechanged). */
    fun updatePlayPauseButton() {}

    /** The service quit (quitservice): whether the mini player shows is checked again. */
    fun updateMiniPlayerVisibility() {}

    /** The queue changed (queuechanged). */
    fun onQueueChanged() {}

    /** Playback stopped. */
    fun onPlaybackStopped() {}

    /** The music service stopped. */
    fun onMusicServiceStopped() {}

    /** The connection to the service was lost. */
    fun onServiceDisconnected() {}

    /** The connection to the service is made. */
    fun onPlayerReady() {}
}
