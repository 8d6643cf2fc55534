/*
 * A video playlist held in one process-wide list, with a separate position in each instance.
 * setItems replaces the list for every instance, while next and updateUri move only the caller's
 * own position. A position can fall outside the list; currentItem then returns null, and nothing
 * checks the position when it is set.
 */
package playlist

/**
 * The video playlist and the position in it. The list is shared by every manager in the process,
 * so the pop-up player started from the video player steps through the same videos; each manager
 * keeps its own position, starting at [startIndex].
 */
class PlaylistManager(startIndex: Int) {

    /**
     * Per instance, so two players can sit at different places in the same list.
     */
    private var index = startIndex

    /** The shared list of video paths, in playing order. */
    val items: List<String>
        get() = playlist

    /** The path at the current position, or null when the list does not reach it. */
    val currentItem: String?
        get() = playlist.getOrNull(index)

    /** Replaces the shared list and moves to [position] in it. */
    fun setItems(paths: List<String>, position: Int) {
        // Only the replacement is synchronized, so a reader on another thread can still see the
        // list part-way through being replaced.
        synchronized(playlist) {
            playlist.clear()
            playlist.addAll(paths)
        }
        // The position is taken as given; for example, 5 on a three-item list leaves currentItem
        // null.
        index = position
    }

    fun currentIndex(): Int = index

    /**
     * For example, with 3 items, index 1 has a next and index 2 does not.
     */
    fun hasNext(): Boolean = index + 1 < playlist.size

    /** Moves to the next path and returns it, or null at the end of the list. */
    fun next(): String? {
        if (!hasNext()) return null
        // The position is advanced before the read, so the path returned is the new current one.
        index++
        return playlist[index]
    }

    /**
     * Moves the position to [uri]. A path that is not in the list becomes the whole list, so a
     * single video opened from outside still has a position.
     */
    fun updateUri(uri: String) {
        // indexOf finds the first match, so for a path listed twice the position goes to its first
        // copy.
        val position = playlist.indexOf(uri)
        if (position >= 0) {
            index = position
        } else {
            // Replacing the list changes it for every manager, not just this one.
            setItems(listOf(uri), 0)
        }
    }

    // The names the video player's controls and listener use for the same members.
    val paths: List<String>
        get() = items

    /**
     * The remaining members are aliases that forward to the members above.
     */
    val currentVideoPath: String?
        get() = currentItem

    fun nextPath(): String? = next()

    fun nextVideoPath(): String? = next()

    companion object {
        // A companion property, so a single list lives as long as the process.
        private val playlist = ArrayList<String>()
    }
}
