package app.dropbox.result

/**
 * Outcome of a Dropbox move or rename: MoveSuccess or MoveFailure.
 */
sealed class MoveResult
