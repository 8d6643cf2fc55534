// Stand-in for androidx.databinding's runtime (databinding-runtime is not served): the part of
// ViewDataBinding that the app's generated bindings use.
package androidx.databinding

import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/**
 * A binding whose views are found through the data-binding tags of its layout ("layout/<name>_0"
 * on the root, "binding_<n>" on the bound views) and whose values are applied in executeBindings.
 */
abstract class ViewDataBinding protected constructor(private val root: View) : ViewBinding {

    override fun getRoot(): View = root

    /** Applies the bound variables to the views. */
    protected abstract fun executeBindings()

    /** Re-applies every bound value now. */
    fun invalidateAll() = executeBindings()

    companion object {
        /**
         * Fills [bindings] with the views of [root] tagged for data binding: the root at 0 and each
         * view tagged "binding_<n>" at n.
         */
        @JvmStatic
        fun mapBindings(root: View, bindings: Array<Any?>, isRoot: Boolean) {
            // Unlike the library, this fills the caller's array in place and skips included
            // layouts and views that only have ids.
            val tag = root.tag
            if (isRoot && tag is String && tag.startsWith("layout/")) {
                bindings[0] = root
            } else if (tag is String && tag.startsWith("binding_")) {
                tag.removePrefix("binding_").toIntOrNull()?.takeIf { it < bindings.size }?.let { bindings[it] = root }
            }
            if (root is ViewGroup) {
                for (i in 0 until root.childCount) mapBindings(root.getChildAt(i), bindings, false)
            }
        }
    }
}
