// Stand-in for zip4j (net.lingala.zip4j), which is not among the served libraries: the encryption
// methods a ZipParameters can name.
package net.lingala.zip4j.model.enums

enum class EncryptionMethod {
    NONE,
    ZIP_STANDARD,
    AES
}
