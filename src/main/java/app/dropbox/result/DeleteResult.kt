package app.dropbox.result

/**
 * Outcome of a Dropbox delete: DeleteSuccess or DeleteError.
 */
sealed class DeleteResult
