/*
 * Fixed version 1.9.20 packed into one integer code, so instances order, compare equal and hash by
 * that code.
 */
package app.unsigned

class LibraryVersion : Comparable<LibraryVersion> {
    val code: Int

    init {
        require(1 in 0..255 && 9 in 0..255 && 20 in 0..255) { "Version components are out of range: 1.9.20" }
        // Each component takes eight bits: 1 shl 16 = 65536, 9 shl 8 = 2304, plus 20 gives 67860.
        code = (1 shl 16) or (9 shl 8) or 20
    }

    companion object {
        val CURRENT: LibraryVersion = LibraryVersion()
    }
    /**
     * Subtraction cannot overflow, since every code fits in 24 bits.
     */
    override fun compareTo(other: LibraryVersion): Int = code - other.code

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val otherLib = other as? LibraryVersion ?: return false
        return this.code == otherLib.code
    }

    override fun hashCode(): Int = code

    override fun toString(): String = buildString {
        append(1)
        append('.')
        append(9)
        append('.')
        append(20)
    }
}
