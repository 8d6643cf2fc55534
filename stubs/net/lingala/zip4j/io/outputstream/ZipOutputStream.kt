// Stand-in for zip4j (net.lingala.zip4j), which is not among the served libraries: writes a zip
// archive entry by entry through java.util.zip. Entries are stored deflated; encrypted entries
// (a password or isEncryptFiles) are refused, since no served library writes encrypted zips.
package net.lingala.zip4j.io.outputstream

import net.lingala.zip4j.model.ZipParameters
import java.io.IOException
import java.io.OutputStream
import java.util.zip.ZipEntry

class ZipOutputStream(outputStream: OutputStream, private val password: CharArray?) : OutputStream() {

    private val zip = java.util.zip.ZipOutputStream(outputStream)

    /** Starts the entry [parameters] names; the entry before it, if still open, is closed. */
    fun putNextEntry(parameters: ZipParameters) {
        if (parameters.isEncryptFiles || (password != null && password.isNotEmpty())) {
            throw IOException("Encrypted zip entries are not supported")
        }
        val name = parameters.fileNameInZip ?: throw IOException("Entry without a name")
        zip.putNextEntry(ZipEntry(name))
    }

    /** Ends the current entry. */
    fun closeEntry() {
        zip.closeEntry()
    }

    override fun write(b: Int) {
        zip.write(b)
    }

    override fun write(b: ByteArray, off: Int, len: Int) {
        zip.write(b, off, len)
    }

    override fun flush() {
        zip.flush()
    }

    override fun close() {
        zip.close()
    }
}
