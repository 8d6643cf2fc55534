// Stand-in for androidx.databinding's runtime (databinding-runtime is not served): a value that
// tells its listeners when it changes.
package androidx.databinding

/**
 * Callbacks here get no sender or property id, unlike the library's.
 */
class ObservableField<T>(private var value: T?) {
    private val callbacks = mutableListOf<() -> Unit>()

    fun get(): T? = value

    fun set(newValue: T?) {
        if (newValue != value) {
            value = newValue
            callbacks.forEach { it() }
        }
    }

    /** Runs [callback] after each change. */
    fun addOnChangedCallback(callback: () -> Unit) {
        callbacks += callback
    }
}
