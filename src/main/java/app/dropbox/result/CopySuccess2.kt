package app.dropbox.result

import java.io.File

/**
 * Plain class, so two instances holding the same File are unequal.
 */
class CopySuccess2(
    val result: File
) : CopyResult2

/** The downloaded file under the name the screens' code reads it by. */
val CopySuccess2.file: File get() = result
