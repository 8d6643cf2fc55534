package persistence

/** A function applied to a store's value (a database cursor) that reads a result from it. */
typealias StoreFunction = androidx.arch.core.util.Function<Any, Any?>
