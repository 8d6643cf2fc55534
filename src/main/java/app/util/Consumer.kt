/*
 * A single-method interface marked fun, so a Kotlin lambda can be passed wherever one is expected.
 */
package app.util

/**
 * Takes one value and acts on it (a scroll position for the document scroll handle, an activity
 * result for the splash screens and the storage screen's sign-in).
 */
fun interface Consumer<T> {
    fun accept(value: T)
}
