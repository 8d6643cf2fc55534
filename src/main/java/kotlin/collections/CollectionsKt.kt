/*
 * Top-level one-line wrappers that hand each collection call straight to the standard library. The
 * calls cover adding, dropping, de-duplicating, joining, chunking, sorting, removing, searching
 * and zipping.
 */
package kotlin.collections

import compact.CompactCollection

fun <T> MutableCollection<T>.a(elements: Iterable<T>) {
    addAll(elements)
}

fun <T> MutableCollection<T>.b(elements: Array<T>) {
    addAll(elements)
}

fun <T> Iterable<T>.f(): List<T> {
    return drop(1)
}

fun <T> ArrayList<T>.e(): List<T> {
    return distinct()
}

fun <T> List<T>.h(element: T) {
    indexOf(element)
}

fun <T> ArrayList<T>.i(buffer: StringBuilder): Appendable {
    return joinTo(buffer = buffer, separator = "\n")
}

fun ArrayList<Int>.s(): IntArray {
    return toIntArray()
}

fun <T> Iterable<T>.d(): Int {
    // Collections report their real size; any other Iterable reports 10 without being walked.
    return if (this is Collection) this.size else 10
}

fun <T> Iterable<T>.c(): List<List<T>> {
    // Splits into lists of at most 500, so 1,201 elements give chunks of 500, 500 and 201.
    return chunked(500)
}

fun <T> ArrayList<T>.r(destination: ArrayList<T>): Collection<T> {
    return toCollection(destination)
}

fun <T : Comparable<T>> ArrayList<T>.p() {
    sortDescending()
}

fun <T> ArrayList<T>.q(comparator: Comparator<in T>) {
    sortWith(comparator)
}

/**
 * joinToString driven by a default-argument mask: a set bit in [defaults] selects the default
 * separator (1), prefix (2), postfix (4) or transform (32); limit and truncated take their defaults.
 */
fun <T> Iterable<T>.j(
    separator: String?,
    prefix: String?,
    postfix: String?,
    transform: ((T) -> CharSequence)?,
    defaults: Int
): String {
    // With defaults = 3 and separator "|", prefix "[", bits 1 and 2 are set, so ", " and an empty
    // prefix are used. A null argument also falls back even when its bit is clear.
    return joinToString(
        separator = if (defaults and 1 == 0 && separator != null) separator else ", ",
        prefix = if (defaults and 2 == 0 && prefix != null) prefix else "",
        postfix = if (defaults and 4 == 0 && postfix != null) postfix else "",
        transform = if (defaults and 32 == 0) transform else null
    )
}

fun <T> MutableIterable<T>.l(predicate: (T) -> Boolean) {
    removeAll(predicate)
}

fun <T> ArrayList<T>.n(): T {
    // Throws NoSuchElementException on an empty list.
    return removeFirst()
}

fun <T> ArrayList<T>.m(predicate: (T) -> Boolean) {
    removeAll(predicate)
}

fun <T> CompactCollection<T>.o(predicate: (T) -> Boolean) {
    retainAll(predicate)
}

fun <T> HashSet<T>.g(): T {
    // Which element comes first follows hash order; an empty set throws NoSuchElementException.
    return first()
}

fun <T : Comparable<T>> ArrayList<T>.k(): T? {
    // Returns null for an empty list.
    return minOrNull()
}

fun <T, R> Iterable<T>.t(other: ArrayList<R>): List<Pair<T, R>> {
    // Stops at the shorter side: 3 elements zipped with 5 give 3 pairs.
    return zip(other)
}
