package app.dropbox.result

/**
 * Outcome of a Dropbox copy: CopySuccess or CopyFailure.
 */
sealed class CopyResult
