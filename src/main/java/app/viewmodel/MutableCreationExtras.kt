/*
 * A CreationExtras whose entries can be set after construction. It starts with a copy of the given
 * extras' key-value map.
 */
package app.viewmodel

class MutableCreationExtras(initialExtras: CreationExtras = EmptyCreationExtras) : CreationExtras() {
    init {
        this.map.putAll(initialExtras.map)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> get(key: Key<T>): T? {
        return this.map[key] as T?
    }

    fun <T : Any> set(key: Key<T>, element: T) {
        this.map[key] = element
    }
}
