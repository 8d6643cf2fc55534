/*
 * Reusable range sequence: each iterator() call starts a new, independent scan of input.
 */
package app.textsearch

class DelimitedSequence(
    val input: CharSequence,
    val startIndex: Int,
    val limit: Int,
    val getNextMatch: (CharSequence, Int) -> Pair<Int, Int>?
) : Sequence<kotlin.ranges.IntRange> {

    override fun iterator(): Iterator<kotlin.ranges.IntRange> = DelimitedRangeIterator(this)

}
