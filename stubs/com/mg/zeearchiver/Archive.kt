// Stand-in for com.mg.zeearchiver.Archive of the ZeeArchiver library, whose 7-Zip native code is
// not served. It does the same work in Java code through Apache Commons Compress: createArchive
// writes a zip (encrypted with the classic zip password scheme when a password is given, since no
// served package writes those) and reports to its UpdateCallback; extractArchive unpacks zip, 7z
// and the tar family (plain or compressed) into a folder, reporting to its ExtractCallbackImpl and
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
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FilterInputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.SequenceInputStream
import java.security.SecureRandom
import java.util.Calendar
import java.util.zip.CRC32
import java.util.zip.Deflater
import java.util.zip.DeflaterOutputStream
import java.util.zip.Inflater
import java.util.zip.InflaterInputStream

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
        val stored = method.equals("Copy", true) || method.equals("Store", true) || level == 0
        val newNames = items.map { it.name }.toHashSet()
        val temp = File(target.parentFile, target.name + ".part")
        return try {
            target.parentFile?.mkdirs()
            val result = if (pass.isNullOrEmpty()) {
                writeZip(temp, target, newNames, items, deflaterLevel, stored, callback)
            } else {
                writeEncryptedZip(temp, target, newNames, items, deflaterLevel, pass, callback)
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

    private fun writeEncryptedZip(
        temp: File, existing: File, newNames: Set<String>, items: List<Item>, level: Int,
        password: String, callback: UpdateCallback
    ): Int {
        EncryptedZipWriter(temp, password.toByteArray(Charsets.UTF_8)).use { zip ->
            if (existing.isFile) {
                @Suppress("DEPRECATION")
                ZipFile(existing).use { old ->
                    for (entry in old.entries) {
                        if (entry.name !in newNames) old.getRawInputStream(entry).use { zip.addRaw(entry, it) }
                    }
                }
            }
            var done = 0L
            for (item in items) {
                if (callback.checkBreak() != S_OK.toLong()) return E_ABORT
                callback.getStream(item.name, item.isDir)
                if (item.isDir) {
                    zip.addDirectory(item.name, item.file.lastModified())
                } else {
                    val aborted = zip.addFile(item.name, item.file, level) { n ->
                        done += n
                        callback.setCompleted(done)
                        callback.checkBreak() != S_OK.toLong()
                    }
                    if (aborted) return E_ABORT
                }
                callback.setOperationResult(S_OK.toLong())
            }
            zip.finish()
        }
        return S_OK
    }

    /**
     * A zip writer for entries encrypted with the classic PKWARE scheme, which readers ask a
     * password for: each file is deflated, then its data is preceded by the 12-byte encryption
     * header and encrypted.
     */
    private class EncryptedZipWriter(file: File, private val password: ByteArray) : AutoCloseable {
        private val out = CountingOutputStream(BufferedOutputStream(file.outputStream()))
        private val central = ByteArrayOutputStream()
        private var entries = 0
        private var finished = false
        private val random = SecureRandom()

        fun addDirectory(name: String, time: Long) {
            writeEntry(name, FLAG_UTF8, ZipArchiveEntry.STORED, dosTime(time), 0, 0, 0, 0x10) {}
        }

        /** Returns true when onBytes asked to stop. */
        fun addFile(name: String, file: File, level: Int, onBytes: (Int) -> Boolean): Boolean {
            val deflated = File.createTempFile("zip", ".deflate", file.parentFile?.takeIf { it.canWrite() })
            try {
                val crc = CRC32()
                var aborted = false
                DeflaterOutputStream(deflated.outputStream().buffered(), Deflater(level, true)).use { deflate ->
                    FileInputStream(file).use { input ->
                        aborted = copy(input, deflate, onChunk = { n -> onBytes(n) },
                            onData = { buffer, n -> crc.update(buffer, 0, n) })
                    }
                }
                if (aborted) return true
                val crcValue = crc.value
                writeEntry(
                    name, FLAG_UTF8 or FLAG_ENCRYPTED, ZipArchiveEntry.DEFLATED, dosTime(file.lastModified()),
                    crcValue, deflated.length() + HEADER_SIZE, file.length(), 0
                ) { output ->
                    val crypto = ZipCrypto(password)
                    val header = ByteArray(HEADER_SIZE)
                    random.nextBytes(header)
                    header[HEADER_SIZE - 1] = (crcValue ushr 24).toByte()
                    for (i in header.indices) header[i] = crypto.encrypt(header[i])
                    output.write(header)
                    FileInputStream(deflated).use { input ->
                        val buffer = ByteArray(BUFFER)
                        while (true) {
                            val n = input.read(buffer)
                            if (n < 0) break
                            for (i in 0 until n) buffer[i] = crypto.encrypt(buffer[i])
                            output.write(buffer, 0, n)
                        }
                    }
                }
                return false
            } finally {
                deflated.delete()
            }
        }

        /** Copies an entry of another zip as it is stored there. */
        fun addRaw(entry: ZipArchiveEntry, raw: InputStream) {
            val bits = entry.generalPurposeBit
            var flags = FLAG_UTF8
            if (bits.usesEncryption()) flags = flags or FLAG_ENCRYPTED
            if (bits.usesDataDescriptor()) flags = flags or FLAG_DATA_DESCRIPTOR
            writeEntry(
                entry.name, flags, entry.method, dosTime(entry.time), entry.crc, entry.compressedSize,
                entry.size, if (entry.isDirectory) 0x10 else 0
            ) { output -> raw.copyTo(output, BUFFER) }
        }

        private fun writeEntry(
            name: String, flags: Int, method: Int, dosTime: Long, crc: Long, compressedSize: Long,
            size: Long, externalAttributes: Int, writeData: (OutputStream) -> Unit
        ) {
            val nameBytes = name.toByteArray(Charsets.UTF_8)
            val offset = out.count
            writeInt(out, LOCAL_HEADER)
            writeShort(out, VERSION)
            writeShort(out, flags)
            writeShort(out, method)
            writeInt(out, dosTime)
            writeInt(out, crc)
            writeInt(out, compressedSize)
            writeInt(out, size)
            writeShort(out, nameBytes.size)
            writeShort(out, 0)
            out.write(nameBytes)
            writeData(out)
            if (flags and FLAG_DATA_DESCRIPTOR != 0) {
                writeInt(out, DATA_DESCRIPTOR)
                writeInt(out, crc)
                writeInt(out, compressedSize)
                writeInt(out, size)
            }
            writeInt(central, CENTRAL_HEADER)
            writeShort(central, VERSION)
            writeShort(central, VERSION)
            writeShort(central, flags)
            writeShort(central, method)
            writeInt(central, dosTime)
            writeInt(central, crc)
            writeInt(central, compressedSize)
            writeInt(central, size)
            writeShort(central, nameBytes.size)
            writeShort(central, 0)
            writeShort(central, 0)
            writeShort(central, 0)
            writeShort(central, 0)
            writeInt(central, externalAttributes.toLong())
            writeInt(central, offset)
            central.write(nameBytes)
            entries++
        }

        fun finish() {
            if (finished) return
            finished = true
            val centralOffset = out.count
            central.writeTo(out)
            writeInt(out, END_OF_CENTRAL)
            writeShort(out, 0)
            writeShort(out, 0)
            writeShort(out, entries)
            writeShort(out, entries)
            writeInt(out, central.size().toLong())
            writeInt(out, centralOffset)
            writeShort(out, 0)
            out.flush()
        }

        override fun close() {
            out.close()
        }
    }

    private class CountingOutputStream(private val target: OutputStream) : OutputStream() {
        var count = 0L
            private set

        override fun write(b: Int) {
            target.write(b)
            count++
        }

        override fun write(b: ByteArray, off: Int, len: Int) {
            target.write(b, off, len)
            count += len
        }

        override fun flush() = target.flush()
        override fun close() = target.close()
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
        @Suppress("DEPRECATION")
        ZipFile(source).use { zip ->
            val entries = zip.entries.toList()
            callback.setTotal(entries.sumOf { maxOf(0L, it.size) })
            var done = 0L
            var index = 0L
            for (entry in entries) {
                if (callback.checkBreak() != S_OK) return E_ABORT
                val target = targetOf(destination, entry.name, callback) ?: continue
                index++
                callback.setCurrentFilePath(entry.name, index)
                if (entry.isDirectory) {
                    target.mkdirs()
                    continue
                }
                target.parentFile?.mkdirs()
                val encrypted = entry.generalPurposeBit.usesEncryption()
                val input = if (encrypted) {
                    if (entry.method != ZipArchiveEntry.STORED && entry.method != ZipArchiveEntry.DEFLATED) {
                        throw IOException("Unsupported encryption in ${entry.name}")
                    }
                    decrypt(zip.getRawInputStream(entry), entry, askPassword(callback))
                } else {
                    zip.getInputStream(entry)
                }
                val crc = CRC32()
                var aborted = false
                input.use { entryInput ->
                    target.outputStream().use { output ->
                        aborted = copy(entryInput, output, onChunk = { n ->
                            done += n
                            callback.setCompleted(done)
                            callback.checkBreak() != S_OK
                        }, onData = { buffer, n -> crc.update(buffer, 0, n) })
                    }
                }
                if (aborted) {
                    target.delete()
                    return E_ABORT
                }
                if (encrypted && entry.crc != -1L && crc.value != entry.crc) {
                    target.delete()
                    throw WrongPasswordException()
                }
                target.setLastModified(entry.time)
            }
        }
        return S_OK
    }

    private fun decrypt(raw: InputStream, entry: ZipArchiveEntry, password: String): InputStream {
        val crypto = ZipCrypto(password.toByteArray(Charsets.UTF_8))
        val header = ByteArray(HEADER_SIZE)
        DataInputStream(raw).readFully(header)
        for (i in header.indices) header[i] = crypto.decrypt(header[i])
        // Without a data descriptor the last header byte repeats the top byte of the crc; with
        // one, the crc check after the data tells a wrong password.
        if (!entry.generalPurposeBit.usesDataDescriptor() &&
            (header[HEADER_SIZE - 1].toInt() and 0xff) != ((entry.crc ushr 24).toInt() and 0xff)
        ) throw WrongPasswordException()
        val plain = object : FilterInputStream(raw) {
            override fun read(): Int {
                val b = super.read()
                return if (b < 0) b else crypto.decrypt(b.toByte()).toInt() and 0xff
            }

            override fun read(b: ByteArray, off: Int, len: Int): Int {
                val n = super.read(b, off, len)
                for (i in off until off + maxOf(n, 0)) b[i] = crypto.decrypt(b[i])
                return n
            }
        }
        return if (entry.method == ZipArchiveEntry.DEFLATED) {
            // The inflater without zlib wrapping may need one byte past the end.
            InflaterInputStream(SequenceInputStream(plain, ByteArrayInputStream(ByteArray(1))), Inflater(true))
        } else plain
    }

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
        private const val HEADER_SIZE = 12
        private const val VERSION = 20
        private const val FLAG_ENCRYPTED = 1
        private const val FLAG_DATA_DESCRIPTOR = 8
        private const val FLAG_UTF8 = 0x800
        private const val LOCAL_HEADER = 0x04034b50L
        private const val DATA_DESCRIPTOR = 0x08074b50L
        private const val CENTRAL_HEADER = 0x02014b50L
        private const val END_OF_CENTRAL = 0x06054b50L
        private val SEVEN_ZIP_SIGNATURE = byteArrayOf('7'.code.toByte(), 'z'.code.toByte(), 0xBC.toByte(), 0xAF.toByte(), 0x27, 0x1C)

        /**
         * Copies input to output, calling onChunk with each chunk's size (and the chunk itself to
         * onData first); returns true when onChunk asked to stop.
         */
        private fun copy(
            input: InputStream,
            output: OutputStream,
            onData: (ByteArray, Int) -> Unit = { _, _ -> },
            onChunk: (Int) -> Boolean
        ): Boolean {
            val buffer = ByteArray(BUFFER)
            while (true) {
                val n = input.read(buffer)
                if (n < 0) return false
                if (n == 0) continue
                onData(buffer, n)
                output.write(buffer, 0, n)
                if (onChunk(n)) return true
            }
        }

        private fun writeShort(out: OutputStream, value: Int) {
            out.write(value and 0xff)
            out.write((value ushr 8) and 0xff)
        }

        private fun writeInt(out: OutputStream, value: Long) {
            for (i in 0 until 4) out.write(((value ushr (8 * i)) and 0xff).toInt())
        }

        /** MS-DOS date (high half) and time (low half) of a Java time; 1980 is the earliest. */
        private fun dosTime(millis: Long): Long {
            val c = Calendar.getInstance().apply { timeInMillis = millis }
            val year = c.get(Calendar.YEAR)
            if (year < 1980) return (1L shl 21) or (1L shl 16)
            return ((year - 1980).toLong() shl 25) or
                ((c.get(Calendar.MONTH) + 1).toLong() shl 21) or
                (c.get(Calendar.DAY_OF_MONTH).toLong() shl 16) or
                (c.get(Calendar.HOUR_OF_DAY).toLong() shl 11) or
                (c.get(Calendar.MINUTE).toLong() shl 5) or
                (c.get(Calendar.SECOND).toLong() shr 1)
        }
    }

    /** The classic PKWARE zip encryption: three keys updated with each plain byte. */
    private class ZipCrypto(password: ByteArray) {
        private var key0 = 0x12345678
        private var key1 = 0x23456789
        private var key2 = 0x34567890

        init {
            password.forEach { update(it) }
        }

        private fun update(b: Byte) {
            key0 = crc(key0, b.toInt())
            key1 += key0 and 0xff
            key1 = key1 * 134775813 + 1
            key2 = crc(key2, key1 ushr 24)
        }

        private fun streamByte(): Int {
            val t = (key2 or 2) and 0xffff
            return ((t * (t xor 1)) ushr 8) and 0xff
        }

        fun encrypt(b: Byte): Byte {
            val c = (b.toInt() xor streamByte()).toByte()
            update(b)
            return c
        }

        fun decrypt(c: Byte): Byte {
            val p = (c.toInt() xor streamByte()).toByte()
            update(p)
            return p
        }

        companion object {
            private val TABLE = IntArray(256) { n ->
                var c = n
                repeat(8) { c = if (c and 1 != 0) (c ushr 1) xor 0xEDB88320.toInt() else c ushr 1 }
                c
            }

            private fun crc(crc: Int, b: Int): Int = TABLE[(crc xor b) and 0xff] xor (crc ushr 8)
        }
    }
}
