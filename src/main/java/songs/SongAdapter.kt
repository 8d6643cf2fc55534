package songs

/** The play queue's list adapter. */
typealias SongAdapter = queue.QueueAdapter
