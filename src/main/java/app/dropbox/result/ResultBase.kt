package app.dropbox.result

/**
 * Outcome of one listing request (first page or continue): ResultSuccess or FailedResult2.
 */
sealed class ResultBase
