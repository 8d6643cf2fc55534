package app.dropbox.result

/**
 * Outcome of a Dropbox download to a local file: CopySuccess2 holds the written file, ErrorResult
 * the error.
 */
interface CopyResult2
