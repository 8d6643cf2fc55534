/*
 * Top-level wrappers over standard array calls: membership test, dropping the first two elements,
 * joining, zero-filling a prefix and range copying.
 */
package kotlin.collections

import java.io.IOException

fun a(array: Array<out Any>, content: String): Boolean {
    return array.contains(content)
}

fun <T> c(array: Array<out T>): List<T> {
    return array.drop(2)
}

@Throws(IOException::class)
fun Array<out Any>.f(): String {
    return joinToString()
}

fun e(array: ByteArray, transform: ((Byte) -> CharSequence)?): String {
    // With a null transform each byte's toString is used, so [1, -2] gives "1:-2".
    return array.joinToString(separator = ":", transform = transform)
}

// Zeroes the elements before toIndex
fun IntArray.d(toIndex: Int) {
    fill(0, 0, toIndex)
}

fun <T> Array<out T>.b(destination: Array<T>, destinationOffset: Int, startIndex: Int, endIndex: Int) {
    copyInto(destination, destinationOffset, startIndex, endIndex)
}
