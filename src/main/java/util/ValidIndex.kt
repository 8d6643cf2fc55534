package util

/**
 * True when index points into list; adapter positions can be stale once the list has changed.
 */
fun isValidIndex(index: Int, list: List<*>): Boolean = index >= 0 && index < list.size
