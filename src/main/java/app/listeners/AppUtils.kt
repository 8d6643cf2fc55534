package app.listeners

import android.util.Log
import androidx.databinding.ObservableField
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.binding.ShimmerBannerBinding
import app.requests.Request
import app.sorting.SortComparator
import com.bumptech.glide.d_2
import com.google.android.gms.internal.ads.ab1
import com.google.android.gms.internal.ads.cb1
import com.google.android.gms.internal.ads.e20
import com.google.android.gms.internal.ads.g80
import com.google.android.gms.internal.ads.n61
import com.google.android.gms.internal.ads.nz
import com.google.android.gms.internal.ads.tv
import com.google.android.gms.internal.ads.va1
import com.google.android.gms.internal.ads.vn0
import com.google.android.gms.internal.ads.yp

/**
 * Small helpers that wrap futures and build strings or log lines.
 */
object AppUtils {
    fun wrapFuture(future: ab1, i: Int): ab1 {
        return va1.b(tv(future, i))
    }

    fun wrapFutureWithArg(future: ab1, arg: g80, i: Int): ab1 {
        return va1.b(nz(future, arg, i))
    }

    fun combineFutures(future1: ab1, future2: ab1, i: Int): ab1 {
        return va1.b(yp(future1, future2, i))
    }

    fun wrapCallbackFuture(future: cb1, i: Int): ab1 {
        return va1.b(tv(future, i))
    }

    /**
     * Appends i in lowercase hex without leading zeros, e.g. 255 gives "ff", and returns the whole
     * builder text.
     */
    fun appendHex(i: Int, sb: StringBuilder): String {
        sb.append(Integer.toHexString(i))
        return sb.toString()
    }

    fun appendRecyclerValue(recyclerView: RecyclerView, sb: StringBuilder): String {
        sb.append(recyclerView.C())
        return sb.toString()
    }

    /**
     * E.g. ("n=", 3, "!") gives "n=3!".
     */
    fun concatWithInt(prefix: String, i: Int, suffix: String): String {
        return StringBuilder(prefix).append(i).append(suffix).toString()
    }

    fun concatWithLong(prefix: String, l: Long): String {
        return StringBuilder(prefix).append(l).toString()
    }

    /**
     * The fragment is appended through its toString().
     */
    fun concatWithFragment(fragment: String, fragment2: Fragment, suffix: String): String {
        return StringBuilder(fragment).append(fragment2).append(suffix).toString()
    }

    fun concatStrings(a: String, b: String): String {
        return a + b
    }

    fun appendLongAndString(sb: StringBuilder, l: Long, str: String): String {
        sb.append(l)
        sb.append(str)
        return sb.toString()
    }

    fun newBuilderWith(initial: String): StringBuilder {
        return StringBuilder().append(initial)
    }

    fun buildWithInt(prefix: String, i: Int, suffix: String): StringBuilder {
        return StringBuilder(prefix).append(i).append(suffix)
    }

    fun buildPair(a: String, b: String): StringBuilder {
        return StringBuilder().append(a).append(b)
    }

    /**
     * Returns a new sorted list; the iterable itself is left unchanged.
     */
    fun sortByComparator(i: Int, iterable: Iterable<*>): List<Any?> {
        return iterable.sortedWith(SortComparator(i))
    }

    fun newNamedRequest(name: String): Request {
        val request = Request()
        request.setName(name)
        return request
    }

    fun logInt(prefix: String, i: Int, tag: String) {
        Log.d(tag, StringBuilder(prefix).append(i).toString())
    }

    /**
     * prefix goes before message in the logged text.
     */
    fun logPrefixed(message: String, prefix: String, tag: String) {
        vn0.e(tag, prefix + message)
    }

    /**
     * arg is not used; only the binding's root layout is passed on.
     */
    fun applyLayoutBinding(binding: ShimmerBannerBinding, arg: String) {
        d_2.b(binding.asConstraintLayout())
    }

    fun wrapFutureAlt(future: ab1, arg: g80, i: Int): ab1 {
        return va1.b(yp(future, arg, i))
    }

    fun wrapCallbackAlt(callback: cb1, i: Int): ab1 {
        return va1.b(e20(callback, i))
    }

    /**
     * Always throws, whatever arg is.
     */
    fun throwClassCast(arg: Any?) {
        throw ClassCastException()
    }

    fun doNothing() {
    }

    fun throwObservableCast(arg: ObservableField<*>) {
        throw ClassCastException()
    }

    /**
     * Throws when arg is non-null; null returns normally.
     */
    fun checkNullCast(arg: n61?) {
        if (arg != null) {
            throw ClassCastException()
        }
    }

    /**
     * Same rule as checkNullCast for any type: non-null throws, null passes.
     */
    fun checkNotNullCast(arg: Any?) {
        if (arg != null) {
            throw ClassCastException()
        }
    }

    fun emptyHook() {
    }
}
