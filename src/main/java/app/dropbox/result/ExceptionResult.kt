package app.dropbox.result

/**
 * Outcome of reading the signed-in Dropbox account: AccountSuccess or NullPointerResult.
 */
interface ExceptionResult
