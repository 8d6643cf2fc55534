package listutils

/** True when this is a valid index of [list]. */
fun Int.isIndexValid(list: List<*>): Boolean = this in list.indices
