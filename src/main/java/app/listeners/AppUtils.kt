/*
 * Groups stateless helpers that concatenate strings or StringBuilders, sort with a SortComparator
 * built from an int, write a debug log line, make a binding call, or throw ClassCastException or
 * do nothing. The @JvmStatic marks let Java call them as plain static methods.
 */
package app.listeners

import android.util.Log
import androidx.fragment.app.Fragment
import app.binding.ShimmerBannerBinding
import comparators.SortComparator
import com.bumptech.glide.d_2

/**
 * Small helpers that build strings or log lines.
 */
object AppUtils {
    /**
     * Appends to the caller's builder, so the builder keeps the hex text afterwards. It returns
     * the builder's whole contents, not just the hex: with sb holding "0x" and i = 255 the result
     * is "0xff", and i = -1 gives "ffffffff".
     */
    @JvmStatic
    fun appendHex(i: Int, sb: StringBuilder): String {
        sb.append(Integer.toHexString(i))
        return sb.toString()
    }

    @JvmStatic
    fun concatWithInt(prefix: String, i: Int, suffix: String): String {
        return StringBuilder(prefix).append(i).append(suffix).toString()
    }

    @JvmStatic
    fun concatWithLong(prefix: String, l: Long): String {
        return StringBuilder(prefix).append(l).toString()
    }

    @JvmStatic
    fun concatWithFragment(fragment: String, fragment2: Fragment, suffix: String): String {
        return StringBuilder(fragment).append(fragment2).append(suffix).toString()
    }

    @JvmStatic
    fun concatStrings(a: String, b: String): String {
        return a + b
    }

    /**
     * Also mutates the given builder and returns all of its contents; sb "n=", l = 5 and str = "s"
     * give "n=5s".
     */
    @JvmStatic
    fun appendLongAndString(sb: StringBuilder, l: Long, str: String): String {
        sb.append(l)
        sb.append(str)
        return sb.toString()
    }

    @JvmStatic
    fun newBuilderWith(initial: String): StringBuilder {
        return StringBuilder().append(initial)
    }

    @JvmStatic
    fun buildWithInt(prefix: String, i: Int, suffix: String): StringBuilder {
        return StringBuilder(prefix).append(i).append(suffix)
    }

    @JvmStatic
    fun buildPair(a: String, b: String): StringBuilder {
        return StringBuilder().append(a).append(b)
    }

    /**
     * Returns a new list and leaves the input unchanged. sortedWith is stable, so items the
     * comparator ranks equal keep their input order.
     */
    @JvmStatic
    fun sortByComparator(i: Int, iterable: Iterable<*>): List<Any?> {
        return iterable.sortedWith(SortComparator(i))
    }

    /**
     * The same for a typed list: the sorted list keeps the items' type.
     */
    @JvmStatic
    fun <T> sortByComparator(i: Int, items: List<T>): List<T> {
        return items.sortedWith(SortComparator(i))
    }

    @JvmStatic
    fun logInt(prefix: String, i: Int, tag: String) {
        Log.d(tag, StringBuilder(prefix).append(i).toString())
    }

    @JvmStatic
    fun applyLayoutBinding(binding: ShimmerBannerBinding, arg: String) {
        d_2.b(binding.asConstraintLayout())
    }

    @JvmStatic
    fun throwClassCast(arg: Any?) {
        throw ClassCastException()
    }

    @JvmStatic
    fun doNothing() {
    }

    /**
     * Non-null throws, null passes.
     */
    @JvmStatic
    fun checkNotNullCast(arg: Any?) {
        if (arg != null) {
            throw ClassCastException()
        }
    }

    @JvmStatic
    fun emptyHook() {
    }
}
