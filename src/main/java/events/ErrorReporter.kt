/*
 * A single global callback slot, null until set; @JvmStatic gives Java static accessors for it.
 */
package events

/**
 * Hook the Drive screen sets while its view exists: calling it lists the shown folder again.
 */
object ErrorReporter {
    @JvmStatic
    var listener: (() -> Unit)? = null
}
