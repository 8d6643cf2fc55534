/*
 * Extras are kept in a LinkedHashMap keyed by Key, in insertion order, and EmptyCreationExtras
 * answers null for every key.
 */
package app.viewmodel

/**
 * Extra values handed to a view model factory, looked up by key.
 */
abstract class CreationExtras {
    val map: MutableMap<Key<*>, Any?> = LinkedHashMap()

    abstract operator fun <T : Any> get(key: Key<T>): T?
}

/** The key of one extra value of type [T]. */
interface Key<T>

/** No extra values. */
object EmptyCreationExtras : CreationExtras() {
    override fun <T : Any> get(key: Key<T>): T? = null
}
