package fileutils

import java.util.Locale

/** The extension of the file at [path] in lower case, e.g. "pdf"; empty when it has none. */
fun getMimeType(path: String): String =
    path.substringAfterLast('/').substringAfterLast('.', "").lowercase(Locale.getDefault())
