/*
 * The player screen implements these four calls. None takes arguments or returns a value, so each
 * one is a bare signal.
 */
package helpers

/**
 * The player screen's answers to the service's other broadcasts: onExit when the service quits,
 * onRefresh when the queue changes, onStopped when the media store changes, onIdle when a
 * favourite changes.
 */
interface ControllerCallbacks {
    fun onExit()
    fun onRefresh()
    fun onStopped()
    fun onIdle()
}
