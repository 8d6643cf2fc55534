package fileutils

/**
 * The lower-case extension of a path, without the dot: "pdf" for "/a/Report.PDF", "" when the
 * name has none.
 */
fun String.fileExtension(): String = substringAfterLast('/').substringAfterLast('.', "").lowercase()
