// Stand-in for androidx.databinding's runtime (databinding-runtime is not served): inflating a
// data-binding layout into its binding through the app's mapper.
package androidx.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.file.manager.file.organizer.file.explorer.manage.files.DataBinderMapperImpl

object DataBindingUtil {
    private val mapper: DataBinderMapper = DataBinderMapperImpl()

    /**
     * Inflates [layoutId] and returns its binding; with [attachToParent] the layout's root is the
     * last child added to [parent].
     */
    @JvmStatic
    fun <T : ViewDataBinding> inflate(inflater: LayoutInflater, layoutId: Int, parent: ViewGroup?, attachToParent: Boolean): T {
        val inflated = inflater.inflate(layoutId, parent, attachToParent)
        // Only the last added child is bound; the library binds every child that a merge layout
        // adds, as an array.
        val root = if (attachToParent && parent != null) parent.getChildAt(parent.childCount - 1) else inflated
        @Suppress("UNCHECKED_CAST")
        return bind(root) as T
    }

    private fun bind(root: View): ViewDataBinding? =
        mapper.getDataBinder(root) ?: mapper.collectDependencies().firstNotNullOfOrNull { it.getDataBinder(root) }
}
