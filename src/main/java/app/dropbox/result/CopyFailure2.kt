package app.dropbox.result

import java.io.File

/**
 * Plain class, so two instances holding the same File are unequal.
 */
class CopyFailure2(
    val result: File
) : CopyResult2
