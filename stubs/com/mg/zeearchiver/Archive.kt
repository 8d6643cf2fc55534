// Stand-in for com.mg.zeearchiver.Archive of the ZeeArchiver library, whose 7-Zip native code is
// not served. It does the same work in Java code: zip archives through zip4j (writing with a
// password, and reading, encrypted or not) and Apache Commons Compress (writing without one),
// 7z and the tar family through Commons Compress. createArchive writes a zip and reports to its
// UpdateCallback; extractArchive unpacks into a folder, reporting to its ExtractCallbackImpl and
// asking it for a password when an entry is encrypted. Both stop with E_ABORT once cancelled.
// Only the members the app calls.
package com.mg.zeearchiver

import com.mg.zeearchiver.impls.ExtractCallbackImpl
import org.apache.commons.compress.archivers.ArchiveException
import org.apache.commons.compress.archivers.ArchiveInputStream
import org.apache.commons.compress.archivers.ArchiveStreamFactory
import org.apache.commons.compress.archivers.sevenz.SevenZFile
import org.apache.commons.compress.archivers.zip.ZipArchiveEntry
import org.apache.commons.compress.archivers.zip.ZipArchiveOutputStream
import org.apache.commons.compress.archivers.zip.ZipFile
import org.apache.commons.compress.compressors.CompressorException
import org.apache.commons.compress.compressors.CompressorStreamFactory
import org.apache.commons.compress.PasswordRequiredException
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FilterInputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.zip.DataFormatException
import java.util.zip.Deflater
import net.lingala.zip4j.ZipFile as Zip4jFile
import net.lingala.zip4j.exception.ZipException as Zip4jException
import net.lingala.zip4j.io.outputstream.ZipOutputStream as Zip4jOutputStream
import net.lingala.zip4j.model.ZipParameters
import net.lingala.zip4j.model.enums.CompressionLevel
import net.lingala.zip4j.model.enums.CompressionMethod
import net.lingala.zip4j.model.enums.EncryptionMethod

class Archive {

    /**
     * Writes the archive archFullName from the first length paths of itemsPaths (folders with
     * everything below them, each under its own name). A zip that already exists keeps its other
     * entries. Returns S_OK, E_ABORT when checkBreak asked to stop, or E_FAIL.
     */
    fun createArchive(
        archFullName: String,
        itemsPaths: Array<String>,
        length: Int,
        level: Int,
        dictionary: Int,
        wordSize: Int,
        orderMode: Boolean,
        solidDefined: Boolean,
        solidBlockSize: Long,
        method: String?,
        encryptionMethod: String?,
        formatIndex: Int,
        encryptHeaders: Boolean,
        encryptHeadersAllowed: Boolean,
        pass: String?,
        multiThread: Boolean,
        callback: UpdateCallback
    ): Int {
        // Only level, method, encryptionMethod and pass shape the output. A zip is always written;
        // formatIndex, dictionary, wordSize, orderMode, the solid settings, encryptHeaders and
        // multiThread are ignored, where 7-Zip writes the chosen format with these settings.
        val target = File(archFullName).absoluteFile
        val items = ArrayList<Item>()
        var folders = 0L
        for (path in itemsPaths.take(length)) {
            val source = File(path).absoluteFile
            if (!source.exists()) {
                callback.addErrorMessage("Not found: $path")
                continue
            }
            val base = source.parentFile ?: source
            source.walkTopDown().forEach { file ->
                if (file == target) return@forEach
                val name = file.relativeTo(base).path.replace(File.separatorChar, '/')
                if (file.isDirectory) {
                    folders++
                    items.add(Item(file, "$name/", true))
                } else {
                    items.add(Item(file, name, false))
                }
            }
            if (callback.scanProgress(folders, items.count { !it.isDir }.toLong(), path) != S_OK.toLong()) return E_ABORT
        }
        callback.setNumFiles(items.count { !it.isDir }.toLong())
        val totalBytes = items.filter { !it.isDir }.sumOf { it.file.length() }
        callback.setTotal(totalBytes)
        callback.startArchive(target.name, target.exists())

        val deflaterLevel = if (level in 0..9) level else Deflater.DEFAULT_COMPRESSION
        // Any method other than Copy or Store is written as Deflate, where 7-Zip's zip writer also
        // offers methods such as Deflate64, BZip2 and LZMA.
        val stored = method.equals("Copy", true) || method.equals("Store", true) || level == 0
        val newNames = items.map { it.name }.toHashSet()
        val temp = File(target.parentFile, target.name + ".part")
        return try {
            target.parentFile?.mkdirs()
            val result = if (pass.isNullOrEmpty()) {
                writeZip(temp, target, newNames, items, deflaterLevel, stored, callback)
            } else {
                writeEncryptedZip(temp, target, newNames, items, level, stored, pass, encryptionMethod, callback)
            }
            if (result != S_OK) {
                temp.delete()
                return result
            }
            if (target.exists() && !target.delete()) throw IOException("Cannot replace $target")
            if (!temp.renameTo(target)) throw IOException("Cannot write $target")
            callback.setRatioInfo(totalBytes, target.length())
            S_OK
        } catch (e: Exception) {
            temp.delete()
            callback.addErrorMessage(e.message ?: e.toString())
            E_FAIL
        }
    }

    /**
     * Unpacks archPath into extractionPath, keeping the folders inside the archive. Returns S_OK,
     * E_ABORT when cancelled (also when the password question is cancelled), or E_FAIL after an
     * error message (a wrong password among them).
     */
    fun extractArchive(archPath: String, extractionPath: String, extractCallback: ExtractCallbackImpl?): Int {
        val callback = extractCallback ?: return E_FAIL
        val source = File(archPath)
        val destination = File(extractionPath)
        if (!source.isFile) {
            callback.addErrorMessage("Archive not found: $archPath")
            return E_FAIL
        }
        return try {
            destination.mkdirs()
            // Only zip, 7z and what Commons Compress can read as a stream are unpacked here. Any
            // other format that 7-Zip reads ends in E_FAIL with an unsupported-format message.
            when (signature(source)) {
                Format.ZIP -> extractZip(source, destination, callback)
                Format.SEVEN_ZIP -> extractSevenZip(source, destination, callback, null)
                Format.OTHER -> extractStream(source, destination, callback)
            }
        } catch (e: WrongPasswordException) {
            callback.addErrorMessage("Wrong password")
            E_FAIL
        } catch (e: CancelledException) {
            E_ABORT
        } catch (e: Exception) {
            callback.addErrorMessage(e.message ?: e.toString())
            E_FAIL
        } catch (e: LinkageError) {
            // A method whose decoder is not served (LZMA needs XZ for Java).
            callback.addErrorMessage("Unsupported compression method in ${source.name}")
            E_FAIL
        }
    }

    // ---- writing ----

    private class Item(val file: File, val name: String, val isDir: Boolean)

    private fun writeZip(
        temp: File, existing: File, newNames: Set<String>, items: List<Item>, level: Int,
        stored: Boolean, callback: UpdateCallback
    ): Int {
        ZipArchiveOutputStream(temp).use { zip ->
            zip.setLevel(level)
            if (existing.isFile) {
                @Suppress("DEPRECATION")
                ZipFile(existing).use { old ->
                    for (entry in old.entries) {
                        if (entry.name !in newNames) zip.addRawArchiveEntry(entry, old.getRawInputStream(entry))
                    }
                }
            }
            var done = 0L
            for (item in items) {
                if (callback.checkBreak() != S_OK.toLong()) return E_ABORT
                callback.getStream(item.name, item.isDir)
                val entry = ZipArchiveEntry(item.file, item.name)
                if (!item.isDir) entry.method = if (stored) ZipArchiveEntry.STORED else ZipArchiveEntry.DEFLATED
                zip.putArchiveEntry(entry)
                if (!item.isDir) {
                    FileInputStream(item.file).use { input ->
                        val aborted = copy(input, zip) { n ->
                            done += n
                            callback.setCompleted(done)
                            callback.checkBreak() != S_OK.toLong()
                        }
                        if (aborted) return E_ABORT
                    }
                }
                zip.closeArchiveEntry()
                callback.setOperationResult(S_OK.toLong())
            }
            zip.finish()
        }
        return S_OK
    }

    /**
     * Writes the zip through zip4j, which encrypts each file with the password: AES-256 when the
     * encryption method names AES, else the classic zip encryption (7-Zip's default for zip).
     * Entries of an existing zip that are not replaced are carried over: zip4j reads them (with
     * the same password where they are encrypted) and writes them again, encrypted as they were.
     */
    private fun writeEncryptedZip(
        temp: File, existing: File, newNames: Set<String>, items: List<Item>, level: Int,
        stored: Boolean, password: String, encryptionMethod: String?, callback: UpdateCallback
    ): Int {
        val secret = password.toCharArray()
        val encryption = if (encryptionMethod?.contains("AES", ignoreCase = true) == true) {
            EncryptionMethod.AES
        } else {
            EncryptionMethod.ZIP_STANDARD
        }
        val zip = Zip4jOutputStream(BufferedOutputStream(temp.outputStream()), secret)
        var result = S_OK
        try {
            if (existing.isFile) {
                // Kept entries are decoded and compressed again at the new level, and the
                // encrypted ones are encrypted again with this password and method. An entry under
                // another password therefore makes the whole update fail, where 7-Zip copies
                // unchanged entries as they are.
                Zip4jFile(existing, secret).use { old ->
                    for (header in old.fileHeaders) {
                        if (header.fileName in newNames) continue
                        zip.putNextEntry(
                            entryParameters(
                                header.fileName, header.isDirectory, header.lastModifiedTimeEpoch,
                                header.uncompressedSize, level, stored, header.isEncrypted, encryption
                            )
                        )
                        if (!header.isDirectory) old.getInputStream(header).use { it.copyTo(zip, BUFFER) }
                        zip.closeEntry()
                    }
                }
            }
            var done = 0L
            for (item in items) {
                if (callback.checkBreak() != S_OK.toLong()) {
                    result = E_ABORT
                    break
                }
                callback.getStream(item.name, item.isDir)
                zip.putNextEntry(
                    entryParameters(
                        item.name, item.isDir, item.file.lastModified(), item.file.length(), level, stored,
                        true, encryption
                    )
                )
                if (!item.isDir) {
                    val aborted = FileInputStream(item.file).use { input ->
                        copy(input, zip) { n ->
                            done += n
                            callback.setCompleted(done)
                            callback.checkBreak() != S_OK.toLong()
                        }
                    }
                    if (aborted) {
                        result = E_ABORT
                        break
                    }
                }
                zip.closeEntry()
                callback.setOperationResult(S_OK.toLong())
            }
        } finally {
            // After a stop the half-written entry may refuse to close; the file is dropped then.
            try {
                zip.close()
            } catch (e: IOException) {
                if (result == S_OK) throw e
            }
        }
        return result
    }

    /**
     * zip4j's settings for one entry: folders plain and stored; files deflated at the level (or
     * stored), and encrypted with the password when [encrypt] is set.
     */
    private fun entryParameters(
        name: String, isDir: Boolean, time: Long, size: Long, level: Int, stored: Boolean,
        encrypt: Boolean, encryption: EncryptionMethod
    ) = ZipParameters().apply {
        fileNameInZip = name
        lastModifiedFileTime = time
        if (isDir) {
            compressionMethod = CompressionMethod.STORE
            isEncryptFiles = false
        } else {
            if (stored) {
                compressionMethod = CompressionMethod.STORE
                entrySize = size
            } else {
                compressionMethod = CompressionMethod.DEFLATE
                compressionLevel = CompressionLevel.values().firstOrNull { it.level == level } ?: CompressionLevel.NORMAL
            }
            isEncryptFiles = encrypt
            if (encrypt) encryptionMethod = encryption
        }
    }


    // ---- reading ----

    private enum class Format { ZIP, SEVEN_ZIP, OTHER }

    private class WrongPasswordException : IOException("Wrong password")
    private class CancelledException : IOException("Cancelled")

    private fun signature(file: File): Format {
        val head = ByteArray(6)
        val n = FileInputStream(file).use { input -> input.read(head) }
        if (n >= 4 && head[0] == 'P'.code.toByte() && head[1] == 'K'.code.toByte() &&
            (head[2].toInt() == 3 && head[3].toInt() == 4 || head[2].toInt() == 5 && head[3].toInt() == 6)
        ) return Format.ZIP
        if (n == 6 && head.contentEquals(SEVEN_ZIP_SIGNATURE)) return Format.SEVEN_ZIP
        return Format.OTHER
    }

    /** The file an entry goes to, or null for a name that would leave the destination folder. */
    private fun targetOf(destination: File, name: String, callback: ExtractCallbackImpl): File? {
        val root = destination.canonicalFile
        val target = File(root, name)
        val path = target.canonicalPath
        if (path != root.path && !path.startsWith(root.path + File.separator)) {
            callback.addErrorMessage("Skipped unsafe entry: $name")
            return null
        }
        return target
    }

    private fun askPassword(callback: ExtractCallbackImpl): String =
        callback.cryptoGetTextPassword() ?: throw CancelledException()

    private fun extractZip(source: File, destination: File, callback: ExtractCallbackImpl): Int {
        Zip4jFile(source).use { zip ->
            val headers = zip.fileHeaders
            callback.setTotal(headers.sumOf { maxOf(0L, it.uncompressedSize) })
            var passwordSet = false
            var done = 0L
            var index = 0L
            for (header in headers) {
                if (callback.checkBreak() != S_OK) return E_ABORT
                val target = targetOf(destination, header.fileName, callback) ?: continue
                index++
                callback.setCurrentFilePath(header.fileName, index)
                if (header.isDirectory) {
                    target.mkdirs()
                    continue
                }
                target.parentFile?.mkdirs()
                if (header.isEncrypted && !passwordSet) {
                    zip.setPassword(askPassword(callback).toCharArray())
                    passwordSet = true
                }
                val aborted = try {
                    zip.getInputStream(header).use { input ->
                        target.outputStream().use { output ->
                            copy(input, output) { n ->
                                done += n
                                callback.setCompleted(done)
                                callback.checkBreak() != S_OK
                            }
                        }
                    }
                } catch (e: IOException) {
                    target.delete()
                    if (header.isEncrypted && isPasswordFailure(e)) throw WrongPasswordException()
                    throw e
                }
                if (aborted) {
                    target.delete()
                    return E_ABORT
                }
                // Only zip entries get their stored modification time back. Files from 7z and
                // stream archives keep the time they were written, where 7-Zip restores it for
                // every format.
                target.setLastModified(header.lastModifiedTimeEpoch)
            }
        }
        return S_OK
    }

    /**
     * How zip4j tells a wrong password: the password check or the crc after the data fails, or
     * the data decrypted with it does not inflate.
     */
    private fun isPasswordFailure(e: IOException): Boolean =
        e is Zip4jException && (e.type == Zip4jException.Type.WRONG_PASSWORD ||
            e.type == Zip4jException.Type.CHECKSUM_MISMATCH) ||
            e.cause is DataFormatException


    private fun extractSevenZip(source: File, destination: File, callback: ExtractCallbackImpl, password: String?): Int {
        val archive = try {
            val builder = SevenZFile.builder().setFile(source)
            if (password != null) builder.setPassword(password)
            builder.get()
        } catch (e: PasswordRequiredException) {
            if (password != null) throw WrongPasswordException()
            return extractSevenZip(source, destination, callback, askPassword(callback))
        }
        archive.use { sevenZip ->
            callback.setTotal(sevenZip.entries.sumOf { if (it.isDirectory) 0L else it.size })
            var done = 0L
            var index = 0L
            while (true) {
                val entry = try {
                    sevenZip.nextEntry ?: break
                } catch (e: PasswordRequiredException) {
                    if (password != null) throw WrongPasswordException()
                    return extractSevenZip(source, destination, callback, askPassword(callback))
                }
                if (callback.checkBreak() != S_OK) return E_ABORT
                val target = targetOf(destination, entry.name, callback) ?: continue
                index++
                callback.setCurrentFilePath(entry.name, index)
                if (entry.isDirectory) {
                    target.mkdirs()
                    continue
                }
                target.parentFile?.mkdirs()
                val input = object : InputStream() {
                    override fun read(): Int = sevenZip.read()
                    override fun read(b: ByteArray, off: Int, len: Int): Int = sevenZip.read(b, off, len)
                }
                val aborted = try {
                    target.outputStream().use { output ->
                        copy(input, output) { n ->
                            done += n
                            callback.setCompleted(done)
                            callback.checkBreak() != S_OK
                        }
                    }
                } catch (e: PasswordRequiredException) {
                    target.delete()
                    if (password != null) throw WrongPasswordException()
                    return extractSevenZip(source, destination, callback, askPassword(callback))
                } catch (e: IOException) {
                    target.delete()
                    if (password != null) throw WrongPasswordException()
                    throw e
                }
                if (aborted) {
                    target.delete()
                    return E_ABORT
                }
            }
        }
        return S_OK
    }

    /** Tar and the other formats read as a stream, each possibly gzip, bzip2 or otherwise compressed. */
    private fun extractStream(source: File, destination: File, callback: ExtractCallbackImpl): Int {
        val counting = CountingInputStream(FileInputStream(source))
        callback.setTotal(source.length())
        BufferedInputStream(counting).use { fileInput ->
            var input: InputStream = fileInput
            var compressed = false
            try {
                CompressorStreamFactory.detect(fileInput)
                input = BufferedInputStream(CompressorStreamFactory().createCompressorInputStream(fileInput))
                compressed = true
            } catch (e: CompressorException) {
                // not compressed
            }
            // A compressed tar is unpacked in one pass straight to its entries, where 7-Zip first
            // gives the inner .tar file.
            val archive: ArchiveInputStream<*>? = try {
                ArchiveStreamFactory().createArchiveInputStream<ArchiveInputStream<*>>(input)
            } catch (e: ArchiveException) {
                if (!compressed) throw IOException("Unsupported archive format: ${source.name}")
                null
            }
            if (archive == null) {
                // a single compressed file: it keeps the archive's name without the last extension
                val target = File(destination, source.nameWithoutExtension)
                callback.setCurrentFilePath(target.name, 1)
                val aborted = target.outputStream().use { output ->
                    copy(input, output) { _ ->
                        callback.setCompleted(counting.count)
                        callback.checkBreak() != S_OK
                    }
                }
                if (aborted) {
                    target.delete()
                    return E_ABORT
                }
                return S_OK
            }
            var index = 0L
            while (true) {
                val entry = archive.nextEntry ?: break
                if (callback.checkBreak() != S_OK) return E_ABORT
                if (!archive.canReadEntryData(entry)) {
                    callback.addErrorMessage("Cannot read ${entry.name}")
                    continue
                }
                val target = targetOf(destination, entry.name, callback) ?: continue
                index++
                callback.setCurrentFilePath(entry.name, index)
                if (entry.isDirectory) {
                    target.mkdirs()
                    continue
                }
                target.parentFile?.mkdirs()
                val aborted = target.outputStream().use { output ->
                    copy(archive, output) { _ ->
                        callback.setCompleted(counting.count)
                        callback.checkBreak() != S_OK
                    }
                }
                if (aborted) {
                    target.delete()
                    return E_ABORT
                }
            }
        }
        return S_OK
    }

    private class CountingInputStream(input: InputStream) : FilterInputStream(input) {
        var count = 0L
            private set

        override fun read(): Int = super.read().also { if (it >= 0) count++ }

        override fun read(b: ByteArray, off: Int, len: Int): Int =
            super.read(b, off, len).also { if (it > 0) count += it }
    }

    companion object {
        const val S_OK = 0
        const val S_FALSE = 1
        /** 0x80004004, what a cancelled run returns. */
        const val E_ABORT = -2147467260
        /** 0x80004005 */
        const val E_FAIL = -2147467259

        private const val BUFFER = 64 * 1024
        private val SEVEN_ZIP_SIGNATURE = byteArrayOf('7'.code.toByte(), 'z'.code.toByte(), 0xBC.toByte(), 0xAF.toByte(), 0x27, 0x1C)

        /**
         * Copies input to output, calling onChunk with each chunk's size; returns true when
         * onChunk asked to stop.
         */
        private fun copy(input: InputStream, output: OutputStream, onChunk: (Int) -> Boolean): Boolean {
            val buffer = ByteArray(BUFFER)
            while (true) {
                val n = input.read(buffer)
                if (n < 0) return false
                if (n == 0) continue
                output.write(buffer, 0, n)
                if (onChunk(n)) return true
            }
        }
    }
}
