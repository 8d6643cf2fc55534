package utils

import app.model2.MediaFileItem
import de.SortSettings

/**
 * Orders the items of one date group for a media grid following SortSettings.sorting: by name, by
 * date modified (newest first), by size (largest first) or by type. kind names the grid that asks
 * (25 is the pictures grid); every grid orders its cells the same way.
 */
fun limitItems(kind: Int, items: List<*>): List<MediaFileItem> {
    val mediaItems = items.filterIsInstance<MediaFileItem>()
    return when (SortSettings.sorting) {
        0 -> mediaItems.sortedBy { it.name.lowercase() }
        1 -> mediaItems.sortedByDescending { it.modified }
        2 -> mediaItems.sortedByDescending { it.size }
        3 -> mediaItems.sortedBy { it.ext.lowercase() }
        else -> mediaItems
    }
}
