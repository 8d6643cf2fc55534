/*
 * The four views the player screen refreshes when the music service broadcasts a change.
 */
package listeners

/**
 * The player screen's views that follow the music service's broadcasts.
 */
interface PlayerCallbacks {
    fun updateSongInfo()
    fun updatePlayPauseIcon()
    fun updateRepeatIcon()
    fun updateShuffleIcon()
}
