/*
 * Lazily splits the input into the index ranges that lie between delimiter matches, one range per
 * step. hasNext and next share a state: -1 means not yet computed, 0 means finished and 1 means a
 * range is waiting. calcNext computes that state. Each match from getNextMatch is a (index,
 * length) pair; the current range ends before the match and the next range starts after it.
 */
package app.textsearch

import java.util.NoSuchElementException

class DelimitedRangeIterator(private val sequence: DelimitedSequence) : Iterator<kotlin.ranges.IntRange> {

    private var nextState: Int = -1
    private var nextItem: kotlin.ranges.IntRange? = null
    private var currentStartIndex: Int = sequence.startIndex.coerceIn(0, sequence.input.length)
    private var nextSearchIndex: Int = currentStartIndex
    private var counter: Int = 0

    private fun calcNext() {
        if (nextSearchIndex < 0) {
            nextState = 0
            nextItem = null
        } else {
            // With a positive limit, the limit-th range takes the rest of the input; for example,
            // limit 2 on "a,b,c" gives 0..0, then 2..4.
            if (sequence.limit > 0 && ++counter >= sequence.limit) {
                nextItem = currentStartIndex..sequence.input.lastIndex
                nextSearchIndex = -1
            } else if (nextSearchIndex > sequence.input.length) {
                nextItem = currentStartIndex..sequence.input.lastIndex
                nextSearchIndex = -1
            } else {
                val match = sequence.getNextMatch(sequence.input, nextSearchIndex)

                if (match == null) {
                    nextItem = currentStartIndex..sequence.input.lastIndex
                    nextSearchIndex = -1
                } else {
                    val (index, length) = match
                    nextItem = currentStartIndex until index
                    currentStartIndex = index + length
                    // An empty match moves the search on by one so that it cannot match at the
                    // same spot again.
                    nextSearchIndex = currentStartIndex + (if (length == 0) 1 else 0)
                }
            }
            nextState = 1
        }
    }

    override fun next(): kotlin.ranges.IntRange {
        if (nextState == -1) calcNext()
        if (nextState == 0) throw NoSuchElementException()
        val result = nextItem as kotlin.ranges.IntRange
        nextItem = null
        nextState = -1
        return result
    }

    override fun hasNext(): Boolean {
        if (nextState == -1) calcNext()
        return nextState == 1
    }

}
