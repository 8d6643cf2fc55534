package app.dropbox.result

/**
 * Outcome of creating a shared link: PendingResult holds the link, FailedResult the error.
 */
sealed class DropBoxResult
