package app.dropbox.result

/**
 * Outcome of an upload: MetadataSuccess holds the uploaded file's metadata, MetadataError the
 * error.
 */
sealed class MetadataResult
