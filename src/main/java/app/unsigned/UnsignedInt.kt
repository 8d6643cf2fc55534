/*
 * Wraps an Int whose bits are read as unsigned for ordering and text.
 */
package app.unsigned

class UnsignedInt(val value: Int) : Comparable<UnsignedInt> {
    /**
     * toUInt reinterprets the bits, so -1 becomes 4294967295, the largest value.
     */
    override fun compareTo(other: UnsignedInt) = this.value.toUInt().compareTo(other.value.toUInt())
    override fun equals(other: Any?) = other is UnsignedInt && this.value == other.value
    override fun hashCode() = value.hashCode()
    override fun toString() = this.value.toUInt().toString()

}
