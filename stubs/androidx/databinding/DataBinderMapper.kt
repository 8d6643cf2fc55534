// Stand-in for androidx.databinding's runtime (databinding-runtime is not served): the mapper
// that turns an inflated data-binding layout into its binding.
package androidx.databinding

import android.view.View

/**
 * Lookups here take views only, not the library's layout id.
 */
abstract class DataBinderMapper {
    /** The binding for a layout's root view, or null when this mapper doesn't know the layout. */
    abstract fun getDataBinder(view: View): ViewDataBinding?

    /** The binding for a merge layout's root views, or null. */
    abstract fun getDataBinder(views: Array<View>): ViewDataBinding?

    /** Mappers of the libraries this one builds on. */
    open fun collectDependencies(): List<DataBinderMapper> = emptyList()
}
