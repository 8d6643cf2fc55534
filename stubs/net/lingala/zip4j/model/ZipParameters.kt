// Stand-in for zip4j (net.lingala.zip4j), which is not among the served libraries: the settings of
// one entry written through ZipOutputStream (its name in the archive and whether it is encrypted).
package net.lingala.zip4j.model

import net.lingala.zip4j.model.enums.EncryptionMethod

class ZipParameters {
    /** The entry's name inside the archive; a name ending in "/" is a folder. */
    var fileNameInZip: String? = null
    var isEncryptFiles: Boolean = false
    var encryptionMethod: EncryptionMethod = EncryptionMethod.NONE
}
