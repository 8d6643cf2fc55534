/*
 * Wraps a Byte so it compares and prints as an unsigned 0..255 value.
 */
package app.unsigned

class UnsignedByte(val value: Byte) : Comparable<UnsignedByte> {
    /**
     * Masking with 0xFF turns byte -1 into 255, so it sorts above 1.
     */
    override fun compareTo(other: UnsignedByte) = this.value.toInt().and(0xFF).compareTo(other.value.toInt().and(0xFF))
    override fun equals(other: Any?) = other is UnsignedByte && this.value == other.value
    override fun hashCode() = value.hashCode()
    override fun toString() = this.value.toUByte().toString()
}
