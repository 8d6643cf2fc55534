// Stand-in for androidx.databinding's runtime (databinding-runtime is not served): the base
// adapters' mapper, which knows no layouts.
package androidx.databinding.library.baseAdapters

import android.view.View
import androidx.databinding.DataBinderMapper
import androidx.databinding.ViewDataBinding

class DataBinderMapperImpl : DataBinderMapper() {
    override fun getDataBinder(view: View): ViewDataBinding? = null

    override fun getDataBinder(views: Array<View>): ViewDataBinding? = null
}
