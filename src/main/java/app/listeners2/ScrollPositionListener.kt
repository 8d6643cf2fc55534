/*
 * Records a view's latest scroll offsets in two shared IntRef holders, so any code holding the
 * same refs can read the position later.
 */
package app.listeners2

import android.view.View

import kotlin.jvm.internal.Ref

class ScrollPositionListener(
    val scrollX: Ref.IntRef,
    val scrollY: Ref.IntRef
) : View.OnScrollChangeListener {

    override fun onScrollChange(v: View, newScrollX: Int, newScrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        scrollX.element = newScrollX
        scrollY.element = newScrollY
    }
}
