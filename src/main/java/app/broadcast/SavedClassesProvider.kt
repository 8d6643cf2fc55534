/*
 * Supplies saved state for one of two kinds chosen by constructor. The registry constructor keeps
 * an ordered set of class names, registers itself under the restarter key, and saves them as
 * "classes_to_restore". The activity constructor's `saveState` returns an empty bundle.
 */
package app.broadcast

import android.os.Bundle

import state.StateProvider
import state.StateRegistry
import state.registerProvider

import java.util.ArrayList
import java.util.LinkedHashSet

class SavedClassesProvider : StateProvider {
    @JvmField
    val kind: Int

    @JvmField
    val classes: Any

    constructor(registry: StateRegistry) {
        this.kind = 1
        // `LinkedHashSet` keeps first-insertion order and drops duplicates, and the saved list
        // inherits both properties.
        this.classes = LinkedHashSet<String>()
        registry.registerProvider("androidx.savedstate.Restarter", this)
    }

    override fun saveState(): Bundle {
        when (kind) {
            0 -> {
                // The `getDelegate()` result is discarded, so the bundle is returned empty.
                val b = Bundle()
                (classes as BaseActivity).getDelegate()
                return b
            }

            else -> {

                // Copies the set into a new list in set order.
                val b = Bundle()
                @Suppress("UNCHECKED_CAST")
                b.putStringArrayList(
                    "classes_to_restore", ArrayList((classes as Set<String>))
                )
                return b
            }
        }
    }

    constructor(activity: BaseActivity) {
        this.kind = 0
        this.classes = activity
    }
}
