/*
 * Provides string helpers for prefix, suffix and region matching with optional case folding, plus
 * null-aware equality, whitespace checks and literal replacement.
 */
package app.textsearch

fun String.endsWithIgnoreCase(suffix: String, ignoreCase: Boolean = false): Boolean {
    // A suffix longer than the string gives a negative offset, and Java regionMatches returns
    // false for it.
    return if (!ignoreCase) this.endsWith(suffix) else regionMatches(this.length - suffix.length, suffix, 0, suffix.length, ignoreCase)
}

/**
 * An empty sequence counts as blank, because all() on no characters is true.
 */
fun CharSequence.isBlank(): Boolean = this.all { it.isWhitespace() }

fun String.regionMatches(thisOffset: Int, other: String, otherOffset: Int, length: Int, ignoreCase: Boolean = false): Boolean =  if (!ignoreCase) (this as java.lang.String).regionMatches(thisOffset, other, otherOffset, length) else (this as java.lang.String).regionMatches(ignoreCase, thisOffset, other, otherOffset, length)

fun String.replace(oldValue: String, newValue: String): String {
    var occurrenceIndex = indexOf(oldValue, 0, ignoreCase = false)
    // FAST PATH: no match
    if (occurrenceIndex < 0) return this

    val oldValueLength = oldValue.length
    val searchStep = oldValueLength.coerceAtLeast(1)
    val newLengthHint = length - oldValueLength + newValue.length
    if (newLengthHint < 0) throw OutOfMemoryError()
    val stringBuilder = kotlin.text.StringBuilder(newLengthHint)

    var i = 0
    do {
        // Appends the text before the match and then the replacement; i marks the first character
        // not yet copied.
        stringBuilder.append(this, i, occurrenceIndex).append(newValue)
        i = occurrenceIndex + oldValueLength
        if (occurrenceIndex >= length) break
        occurrenceIndex = indexOf(oldValue, occurrenceIndex + searchStep, ignoreCase = false)
    } while (occurrenceIndex > 0)

    return stringBuilder.append(this, i, length).toString()
}

fun String.startsWithIgnoreCase(prefix: String, ignoreCase: Boolean = false): Boolean =  if (!ignoreCase) this.startsWith(prefix)  else regionMatches(0, prefix, 0, prefix.length, ignoreCase)


/**
 * Two nulls are equal, while null and a non-null string are not.
 */
infix fun String?.equalsIgnoreCase( other: String?): Boolean = if (this == null) other == null else this.equals(other, ignoreCase = true)
