/*
 * Wraps a Long whose bits are read as unsigned for ordering and text.
 */
package app.unsigned

class UnsignedLong(val value: Long) : Comparable<UnsignedLong> {
    /**
     * -1 reads as 18446744073709551615, so it sorts above every non-negative value.
     */
    override fun compareTo(other: UnsignedLong) = this.value.toULong().compareTo(other.value.toULong())
    override fun equals(other: Any?) = other is UnsignedLong && this.value == other.value
    override fun hashCode() = value.hashCode()
    override fun toString() = this.value.toULong().toString()
}
