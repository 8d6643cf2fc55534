package app.dropbox.result

/**
 * What the folder listing flow emits: ListSuccess with every entry loaded so far, or
 * FailedOperation.
 */
sealed class OperationResult
