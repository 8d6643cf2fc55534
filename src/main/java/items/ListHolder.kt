package items

import app.worker.HomeItemAdapter

/** The photo-editor tools list (HomeItemAdapter in mode 0), whose rows report their position. */
typealias ListHolder = HomeItemAdapter

/** The row-click callback the list was made with. */
val ListHolder.onItemClick: Function<Unit>
    get() = callback
