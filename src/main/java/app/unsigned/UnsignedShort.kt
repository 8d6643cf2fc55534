/*
 * Wraps a Short so it compares and prints as an unsigned 0..65535 value.
 */
package app.unsigned

class UnsignedShort(val value: Short) : Comparable<UnsignedShort> {
    /**
     * Masking with 0xFFFF maps -1 to 65535, placing it above every non-negative short.
     */
    override fun compareTo(other: UnsignedShort) = this.value.toInt().and(0xFFFF).compareTo(other.value.toInt().and(0xFFFF))
    override fun equals(other: Any?) = other is UnsignedShort && this.value == other.value
    override fun hashCode() = value.hashCode()
    override fun toString() = this.value.toUShort().toString()

}
