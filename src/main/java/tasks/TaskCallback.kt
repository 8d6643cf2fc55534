package tasks

/**
 * Progress of a background task (move to trash, restore, hide, compress, load ...), reported on
 * the main thread: onStart before the work, onProgress while it runs, then onResult or onError.
 */
interface TaskCallback {
    fun onStart()

    fun onResult(result: Any?)

    fun onProgress(progress: Any?)

    fun onError(error: Throwable)
}
