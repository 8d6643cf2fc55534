/*
 * A process-wide singleton holding one sort code in memory only, so it is 0 (by name) each time
 * the process starts.
 */
package de

/**
 * The sort order chosen in the sort sheet, kept where the media grids read it while they build
 * their date groups: 0 by name, 1 by date modified, 2 by size, 3 by type.
 */
object SortSettings {
    var sorting: Int = 0
}
