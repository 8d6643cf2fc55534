/*
 * Stand-in for Dropbox's API v2 servers (api.dropboxapi.com and content.dropboxapi.com; the SDK's
 * four host roles all point here), which can't be reached here. It runs on loopback (127.0.0.1, a
 * port picked at start) and keeps the Dropbox in the folder it is given: folders are directories,
 * files are files with their bytes. Ids, revs, client_modified and shared links are kept in memory
 * for what is on disk (anything found on disk that the server did not write gets an id and rev on
 * first sight, and a new rev when its size or time changes). Paths are matched case-insensitively,
 * as Dropbox does. It answers the routes the app's DbxClientV2 calls: files/list_folder (+continue,
 * cursor paging), get_metadata, create_folder_v2, copy_v2, move_v2, delete_v2, upload (add,
 * overwrite, update; autorename), download (Dropbox-API-Arg in, Dropbox-API-Result out),
 * sharing/create_shared_link_with_settings (the link is served here), users/get_current_account
 * and auth/token/revoke; errors come as Dropbox sends them (409 with error_summary and the error
 * union, 401 for a bad or revoked token, 400 text for a malformed call).
 * A test sets DropboxHosts.host to host ("[::ffff:127.0.0.1]:PORT", see there) and
 * DropboxHosts.scheme to "http".
 */
package servers

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.net.URLEncoder
import java.nio.file.Files
import java.security.MessageDigest
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Serves the Dropbox held in root. With token set, calls must carry "Bearer <token>"; otherwise
 * any bearer token is taken, until it is revoked.
 */
class DropboxServer(root: File, private val token: String? = null) {

    private val root: File = root.canonicalFile.also { it.mkdirs() }
    private val random = SecureRandom()
    private val metas = HashMap<String, Meta>()
    private val links = HashMap<String, String>()
    private val revoked = HashSet<String>()
    private var revCounter = 0L
    private val revPrefix = "%08x".format(random.nextInt())
    private val executor: ExecutorService = Executors.newCachedThreadPool { Thread(it, "dropbox-stand-in").apply { isDaemon = true } }
    private val server: HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    /**
     * What to give DropboxHosts.host: "[::ffff:127.0.0.1]:PORT", 127.0.0.1 written as an
     * IPv4-mapped address. The SDK builds its URLs with URI(scheme, host, path, fragment), which
     * brackets any host holding a ':' as an IPv6 literal, so "127.0.0.1:PORT" fails there; a
     * bracketed host is left as it is, and Java connects to this one over IPv4 at 127.0.0.1.
     */
    val host: String

    /** The loopback port the server listens on (127.0.0.1). */
    val port: Int

    /** Most entries one list_folder page holds (a call's "limit" can ask for fewer). */
    @Volatile
    var pageSize = 500

    /** The signed-in account get_current_account describes. */
    @Volatile
    var email = "stand-in.user@localhost"

    @Volatile
    var displayName = "Stand-in User"

    val accountId = "dbid:" + randomString(35)
    private val namespaceId = (1_000_000_000L + random.nextInt(1_000_000_000)).toString()

    init {
        server.createContext("/") { exchange ->
            try {
                handle(exchange)
            } finally {
                exchange.close()
            }
        }
        server.executor = executor
        server.start()
        port = server.address.port
        host = "[::ffff:${server.address.address.hostAddress}]:$port"
    }

    fun stop() {
        server.stop(0)
        executor.shutdownNow()
    }

    /** The route being answered, for error texts (requests are answered one at a time). */
    private var function = ""

    private class Meta(val id: String, val folder: Boolean, var rev: String, var clientModified: Long, var serverModified: Long, var size: Long, var mtime: Long)

    /** A 409 route error (error union plus summary), or another status with a text body. */
    private class DbxError(val status: Int, val error: JsonObject?, val summary: String) : Exception(summary)

    // ---- requests ----

    @Synchronized
    private fun handle(ex: HttpExchange) {
        val route = ex.requestURI.path.removePrefix("/")
        try {
            if (ex.requestMethod == "GET" && route.startsWith("s/")) return sharedLink(ex, route.split('/')[1])
            if (ex.requestMethod != "POST" || !route.startsWith("2/")) throw DbxError(404, null, "Unknown API function: \"$route\"")
            function = route.removePrefix("2/")
            val given = checkAuth(ex, function)
            val argHeader = ex.requestHeaders.getFirst("Dropbox-API-Arg")
            val body = ex.requestBody.use { it.readBytes() }
            val arg = parseArg(function, if (function in CONTENT) argHeader else String(body, Charsets.UTF_8))
            when (function) {
                "files/list_folder" -> sendJson(ex, listFolder(arg))
                "files/list_folder/continue" -> sendJson(ex, listFolderContinue(arg))
                "files/get_metadata" -> sendJson(ex, getMetadata(arg))
                "files/create_folder_v2" -> sendJson(ex, createFolder(arg))
                "files/copy_v2" -> sendJson(ex, relocate(arg, move = false))
                "files/move_v2" -> sendJson(ex, relocate(arg, move = true))
                "files/delete_v2" -> sendJson(ex, delete(arg))
                "files/upload" -> sendJson(ex, upload(arg, body))
                "files/download" -> download(ex, arg)
                "sharing/create_shared_link_with_settings" -> sendJson(ex, createSharedLink(arg))
                "users/get_current_account" -> sendJson(ex, account())
                "auth/token/revoke" -> {
                    revoked += given
                    sendJson(ex, JsonNull.INSTANCE)
                }
                else -> throw DbxError(404, null, "Unknown API function: \"$function\"")
            }
        } catch (e: DbxError) {
            if (e.error != null) {
                sendJson(ex, JsonObject().apply {
                    addProperty("error_summary", e.summary)
                    add("error", e.error)
                }, e.status)
            } else {
                ex.responseHeaders.set("Content-Type", "text/plain; charset=utf-8")
                send(ex, e.status, e.summary.toByteArray())
            }
        } catch (e: Exception) {
            ex.responseHeaders.set("Content-Type", "text/plain; charset=utf-8")
            try {
                send(ex, 500, "Internal server error: $e".toByteArray())
            } catch (ignored: Exception) {
                // the response had begun
            }
        }
    }

    private fun checkAuth(ex: HttpExchange, function: String): String {
        val header = ex.requestHeaders.getFirst("Authorization")
            ?: throw DbxError(400, null, "Error in call to API function \"$function\": Must provide HTTP header \"Authorization\" or URL parameter \"authorization\".")
        val given = header.takeIf { it.startsWith("Bearer ", ignoreCase = true) }?.substring(7)?.trim().orEmpty()
        if (given.isEmpty() || given in revoked || (token != null && given != token)) {
            throw DbxError(401, union("invalid_access_token"), "invalid_access_token/..")
        }
        return given
    }

    private fun listFolder(arg: JsonObject): JsonObject {
        val path = arg.path("path")
        if (path == "/") throw badArg("files/list_folder", "path: Specify the root folder as an empty string rather than as \"/\".")
        val dir = lookup(path) ?: throw lookupError("path", path)
        if (!dir.isDirectory) throw DbxError(409, union("path", "not_folder"), "path/not_folder/..")
        // The listing honours only "path", "recursive" and "limit". Other list_folder options
        // Dropbox accepts, such as include_deleted, are read by nothing here, and deleted entries
        // are never listed, because a deleted item is gone from disk and from metas.
        val limit = arg.get("limit")?.asInt?.coerceIn(1, pageSize) ?: pageSize
        return page(dir, arg.get("recursive")?.asBoolean ?: false, 0, limit)
    }

    private fun listFolderContinue(arg: JsonObject): JsonObject {
        val cursor = try {
            JsonParser.parseString(String(Base64.getUrlDecoder().decode(arg.str("cursor")))).asJsonObject
        } catch (e: Exception) {
            throw badArg("files/list_folder/continue", "cursor: Invalid cursor")
        }
        val dir = lookup(cursor.str("path")!!)?.takeIf { it.isDirectory } ?: throw DbxError(409, union("path", "not_found"), "path/not_found/..")
        return page(dir, cursor.get("recursive").asBoolean, cursor.get("offset").asInt, cursor.get("limit").asInt)
    }

    private fun page(dir: File, recursive: Boolean, offset: Int, limit: Int): JsonObject {
        val all = if (recursive) dir.walkTopDown().filter { it != root }.sortedBy { display(it).lowercase() }.toList()
        else dir.listFiles().orEmpty().sortedBy { it.name.lowercase() }
        val cursor = JsonObject().apply {
            addProperty("path", if (dir == root) "" else display(dir))
            addProperty("recursive", recursive)
            // The cursor holds only a position in the listing as sorted at that moment, plus the
            // path, recursive flag and limit. So list_folder/continue re-reads the folder and
            // pages on from that offset. Dropbox's cursor instead keeps returning the changes made
            // since it was issued. Here, once has_more is false, continuing gives an empty page.
            // Items added later show up only if they sort past the offset.
            addProperty("offset", minOf(offset + limit, all.size))
            addProperty("limit", limit)
        }
        return JsonObject().apply {
            add("entries", JsonArray().apply { all.drop(offset).take(limit).forEach { add(metadata(it, true)) } })
            addProperty("cursor", Base64.getUrlEncoder().withoutPadding().encodeToString(cursor.toString().toByteArray()))
            addProperty("has_more", offset + limit < all.size)
        }
    }

    private fun getMetadata(arg: JsonObject): JsonObject {
        val path = arg.path("path")
        if (path.isEmpty()) throw badArg("files/get_metadata", "path: The root folder is unsupported.")
        return metadata(lookup(path) ?: throw lookupError("path", path), true)
    }

    private fun createFolder(arg: JsonObject): JsonObject {
        val path = arg.path("path")
        if (path.isEmpty()) throw badArg("files/create_folder_v2", "path: The root folder is unsupported.")
        val target = destination(path, arg.get("autorename")?.asBoolean ?: false, writeError("path"))
        target.mkdirs()
        return JsonObject().apply { add("metadata", metadata(target, false)) }
    }

    private fun relocate(arg: JsonObject, move: Boolean): JsonObject {
        val fromPath = arg.path("from_path")
        val source = lookup(fromPath) ?: throw lookupError("from_lookup", fromPath)
        val toPath = arg.path("to_path")
        if (source == root || (source.isDirectory && toPath.lowercase().startsWith(display(source).lowercase() + "/"))) {
            throw DbxError(409, union("cant_move_folder_into_itself"), "cant_move_folder_into_itself/..")
        }
        val caseRename = move && toPath != display(source) && toPath.lowercase() == display(source).lowercase()
        val target = if (caseRename) File(source.parentFile, toPath.substringAfterLast('/'))
        else destination(toPath, arg.get("autorename")?.asBoolean ?: false, writeError("to"))
        target.parentFile.mkdirs()
        val from = display(source).lowercase()
        if (move) {
            source.walkTopDown().forEach { meta(it) }
            Files.move(source.toPath(), target.toPath())
            val to = display(target).lowercase()
            for (key in metas.keys.filter { it == from || it.startsWith("$from/") }) {
                metas[to + key.substring(from.length)] = metas.remove(key)!!
            }
            metas[to]?.takeIf { !it.folder }?.let { it.rev = newRev(); it.serverModified = now() }
        } else {
            source.copyRecursively(target)
            source.walkTopDown().forEach { f ->
                val copy = File(target, f.relativeTo(source).path)
                copy.setLastModified(f.lastModified())
                val old = meta(f)
                metas[display(copy).lowercase()] = Meta(newId(), old.folder, newRev(), old.clientModified, now(), copy.length(), copy.lastModified())
            }
        }
        return JsonObject().apply { add("metadata", metadata(target, true)) }
    }

    private fun delete(arg: JsonObject): JsonObject {
        val path = arg.path("path")
        if (path.isEmpty()) throw badArg("files/delete_v2", "path: The root folder is unsupported.")
        val target = lookup(path) ?: throw lookupError("path_lookup", path)
        val result = JsonObject().apply { add("metadata", metadata(target, true)) }
        val key = display(target).lowercase()
        val gone = metas.filterKeys { it == key || it.startsWith("$key/") }
        target.deleteRecursively()
        metas.keys.removeAll(gone.keys)
        links.values.removeAll(gone.values.map { it.id }.toSet())
        return result
    }

    private fun upload(arg: JsonObject, bytes: ByteArray): JsonObject {
        val path = arg.path("path")
        arg.str("content_hash")?.let {
            if (it != contentHash(bytes)) throw DbxError(409, union("content_hash_mismatch"), "content_hash_mismatch/..")
        }
        val mode = arg.get("mode")?.let { if (it.isJsonObject) it.asJsonObject.str(".tag") else it.asString } ?: "add"
        val updateRev = arg.get("mode")?.takeIf { it.isJsonObject }?.asJsonObject?.str("update")
        val autorename = arg.get("autorename")?.asBoolean ?: false
        val existing = lookup(path)?.takeIf { it != root }
        val target = if (existing != null && existing.isFile && existing.readBytes().contentEquals(bytes)) {
            return metadata(existing, false)
        } else if (existing != null && existing.isFile && (mode == "overwrite" || (mode == "update" && meta(existing).rev == updateRev))) {
            existing
        } else {
            // upload's error holds the write failure as UploadWriteFailed: reason plus session id
            destination(path, autorename) { reason, summary ->
                DbxError(409, JsonObject().apply {
                    addProperty(".tag", "path")
                    add("reason", reason)
                    addProperty("upload_session_id", "")
                }, "path/$summary/..")
            }.also { it.parentFile.mkdirs() }
        }
        target.writeBytes(bytes)
        val clientModified = arg.str("client_modified")?.let { parseTime(it) } ?: now()
        val old = metas[display(target).lowercase()]
        metas[display(target).lowercase()] = Meta(old?.id ?: newId(), false, newRev(), clientModified, now(), target.length(), target.lastModified())
        return metadata(target, false)
    }

    private fun download(ex: HttpExchange, arg: JsonObject) {
        val path = arg.path("path")
        val file = lookup(path) ?: throw lookupError("path", path)
        if (file.isDirectory) throw DbxError(409, union("path", "not_file"), "path/not_file/..")
        if (arg.str("rev") != null && arg.str("rev") != meta(file).rev) throw DbxError(409, union("path", "not_found"), "path/not_found/..")
        ex.responseHeaders.set("Content-Type", "application/octet-stream")
        ex.responseHeaders.set("Dropbox-API-Result", asciiJson(metadata(file, false)))
        send(ex, 200, file.readBytes())
    }

    private fun createSharedLink(arg: JsonObject): JsonObject {
        val path = arg.path("path")
        val file = lookup(path)?.takeIf { it != root } ?: throw lookupError("path", path)
        val id = meta(file).id
        links.entries.firstOrNull { it.value == id }?.let {
            val error = union("shared_link_already_exists", "metadata")
            error.getAsJsonObject("shared_link_already_exists").add("metadata", linkMetadata(it.key, file))
            throw DbxError(409, error, "shared_link_already_exists/metadata/..")
        }
        // The settings object in the call is never read. Every link is made public, can never
        // expire, allows download, and is answered with fixed link_permissions. Dropbox instead
        // applies the requested visibility, expiry or password, or refuses settings the account
        // may not use.
        val key = randomString(15).lowercase()
        links[key] = id
        return linkMetadata(key, file)
    }

    // GET on a shared link's url: the file's bytes, or the names in the folder
    private fun sharedLink(ex: HttpExchange, key: String) {
        val file = links[key]?.let { id -> fileForId(id) } ?: throw DbxError(404, null, "This link is gone.")
        if (file.isDirectory) {
            ex.responseHeaders.set("Content-Type", "text/plain; charset=utf-8")
            send(ex, 200, file.listFiles().orEmpty().map { it.name }.sorted().joinToString("\n").toByteArray())
        } else {
            // The "?dl=0" on the link's url is ignored, and a file's raw bytes are always sent.
            // Dropbox serves a web preview page for dl=0 and the file itself only for dl=1. A
            // folder link here returns a plain list of names, not a page.
            ex.responseHeaders.set("Content-Type", "application/octet-stream")
            send(ex, 200, file.readBytes())
        }
    }

    private fun account(): JsonObject = JsonObject().apply {
        addProperty("account_id", accountId)
        add("name", JsonObject().apply {
            addProperty("given_name", displayName.substringBeforeLast(' '))
            addProperty("surname", displayName.substringAfterLast(' ', ""))
            addProperty("familiar_name", displayName.substringBefore(' '))
            addProperty("display_name", displayName)
            addProperty("abbreviated_name", displayName.split(' ').filter { it.isNotEmpty() }.joinToString("") { it.take(1).uppercase() })
        })
        addProperty("email", email)
        addProperty("email_verified", true)
        addProperty("disabled", false)
        // Only the account id, email and display name vary. Locale "en", the basic account type,
        // email_verified true and a "user" root whose root and home namespace ids are the same are
        // always returned, whatever account a real token would belong to.
        addProperty("locale", "en")
        addProperty("referral_link", "http://$host/referrals/${accountId.takeLast(10)}")
        addProperty("is_paired", false)
        add("account_type", union("basic"))
        add("root_info", JsonObject().apply {
            addProperty(".tag", "user")
            addProperty("root_namespace_id", namespaceId)
            addProperty("home_namespace_id", namespaceId)
        })
    }

    // ---- the Dropbox on disk ----

    /** The disk file for a Dropbox path ("" for the root, "/a/b", or "id:..."), matching names case-insensitively. */
    private fun lookup(path: String): File? {
        if (path.startsWith("id:")) return fileForId(path)
        if (path.isEmpty()) return root
        var f = root
        for (part in path.substring(1).split('/')) {
            if (part.isEmpty() || !f.isDirectory) return null
            val children = f.listFiles().orEmpty()
            f = children.firstOrNull { it.name == part } ?: children.firstOrNull { it.name.equals(part, ignoreCase = true) } ?: return null
        }
        return f
    }

    private fun fileForId(id: String): File? {
        val key = metas.entries.firstOrNull { it.value.id == id }?.key ?: return null
        return lookup(key)?.takeIf { meta(it).id == id }
    }

    /**
     * Where a new item for path goes: existing folders on the way keep their names. A file on the
     * way, or an item already at path, is a conflict, unless autorename picks "name (1)" instead.
     */
    private fun destination(path: String, autorename: Boolean, fail: (JsonObject, String) -> DbxError): File {
        if (!path.startsWith("/") || path.substring(1).split('/').any { it.isEmpty() }) {
            throw fail(union("malformed_path"), "malformed_path")
        }
        var f = root
        val parts = path.substring(1).split('/')
        for ((i, part) in parts.withIndex()) {
            val existing = f.listFiles().orEmpty().firstOrNull { it.name.equals(part, ignoreCase = true) }
            if (i < parts.size - 1) {
                if (existing != null && !existing.isDirectory) throw fail(union("conflict", "file_ancestor"), "conflict/file_ancestor")
                f = existing ?: File(f, part)
                continue
            }
            if (existing == null) return File(f, part)
            val kind = if (existing.isDirectory) "folder" else "file"
            if (!autorename) throw fail(union("conflict", kind), "conflict/$kind")
            val dot = part.lastIndexOf('.').takeIf { it > 0 } ?: part.length
            return generateSequence(1) { it + 1 }
                .map { File(f, part.substring(0, dot) + " ($it)" + part.substring(dot)) }
                .first { c -> f.listFiles().orEmpty().none { it.name.equals(c.name, ignoreCase = true) } }
        }
        return f
    }

    /** The kept metadata for a disk item, made or renewed when the disk changed behind the server. */
    private fun meta(f: File): Meta {
        val key = display(f).lowercase()
        val known = metas[key]
        if (known != null && known.folder == f.isDirectory && (known.folder || (known.size == f.length() && known.mtime == f.lastModified()))) {
            return known
        }
        val time = f.lastModified() / 1000
        val meta = if (known != null && known.folder == f.isDirectory) {
            known.apply { rev = newRev(); serverModified = time; clientModified = time; size = f.length(); mtime = f.lastModified() }
        } else {
            Meta(newId(), f.isDirectory, newRev(), time, time, f.length(), f.lastModified())
        }
        metas[key] = meta
        return meta
    }

    private fun metadata(f: File, tagged: Boolean): JsonObject {
        val m = meta(f)
        return JsonObject().apply {
            if (tagged) addProperty(".tag", if (m.folder) "folder" else "file")
            addProperty("name", f.name)
            addProperty("id", m.id)
            if (!m.folder) {
                addProperty("client_modified", time(m.clientModified))
                addProperty("server_modified", time(m.serverModified))
                addProperty("rev", m.rev)
                addProperty("size", f.length())
            }
            addProperty("path_lower", display(f).lowercase())
            addProperty("path_display", display(f))
            if (!m.folder) {
                addProperty("is_downloadable", true)
                addProperty("content_hash", contentHash(f.readBytes()))
            }
        }
    }

    private fun linkMetadata(key: String, f: File): JsonObject {
        val m = meta(f)
        return JsonObject().apply {
            addProperty(".tag", if (m.folder) "folder" else "file")
            addProperty("url", "http://$host/s/$key/${URLEncoder.encode(f.name, "UTF-8").replace("+", "%20")}?dl=0")
            addProperty("id", m.id)
            addProperty("name", f.name)
            addProperty("path_lower", display(f).lowercase())
            add("link_permissions", JsonObject().apply {
                addProperty("can_revoke", true)
                add("visibility_policies", JsonArray().apply {
                    add(JsonObject().apply {
                        add("policy", union("public"))
                        add("resolved_policy", union("public"))
                        addProperty("allowed", true)
                    })
                })
                addProperty("can_set_expiry", false)
                addProperty("can_remove_expiry", false)
                addProperty("allow_download", true)
                addProperty("can_allow_download", false)
                addProperty("can_disallow_download", false)
                addProperty("allow_comments", true)
                addProperty("team_restricts_comments", false)
                add("resolved_visibility", union("public"))
            })
            if (!m.folder) {
                addProperty("client_modified", time(m.clientModified))
                addProperty("server_modified", time(m.serverModified))
                addProperty("rev", m.rev)
                addProperty("size", f.length())
            }
        }
    }

    private fun display(f: File): String = if (f == root) "" else "/" + f.relativeTo(root).invariantSeparatorsPath

    // ---- HTTP and JSON ----

    private fun parseArg(function: String, text: String?): JsonObject {
        if (text.isNullOrBlank()) return JsonObject()
        return try {
            JsonParser.parseString(text).let { if (it.isJsonNull) JsonObject() else it.asJsonObject }
        } catch (e: Exception) {
            throw badArg(function, "could not decode input as JSON")
        }
    }

    private fun JsonObject.path(key: String): String {
        val p = str(key) ?: throw badArg(function, "missing required field '$key'")
        if (p.isNotEmpty() && !p.startsWith("/") && !p.startsWith("id:")) throw badArg(function, "$key: '$p' did not match pattern '(/(.|[\\r\\n])*)?|id:.*'")
        return p
    }

    private fun JsonObject.str(key: String): String? = get(key)?.takeIf { it.isJsonPrimitive }?.asString

    private fun badArg(function: String, message: String) =
        DbxError(400, null, "Error in call to API function \"$function\": request body: $message")

    private fun writeError(tag: String): (JsonObject, String) -> DbxError = { reason, summary ->
        DbxError(409, JsonObject().apply { addProperty(".tag", tag); add(tag, reason) }, "$tag/$summary/..")
    }

    private fun lookupError(tag: String, path: String): DbxError {
        val reason = if (path.startsWith("/") && path.substring(1).split('/').any { it.isEmpty() }) "malformed_path" else "not_found"
        return DbxError(409, union(tag, reason), "$tag/$reason/..")
    }

    /** {".tag": a, a: {".tag": b, b: {".tag": c}}} as Dropbox writes nested unions. */
    private fun union(vararg tags: String): JsonObject {
        val top = JsonObject()
        var at = top
        tags.forEachIndexed { i, tag ->
            at.addProperty(".tag", tag)
            if (i < tags.size - 1) at = JsonObject().also { at.add(tag, it) }
        }
        return top
    }

    private fun sendJson(ex: HttpExchange, json: JsonElement, status: Int = 200) {
        ex.responseHeaders.set("Content-Type", "application/json")
        send(ex, status, json.toString().toByteArray(Charsets.UTF_8))
    }

    private fun send(ex: HttpExchange, code: Int, body: ByteArray) {
        ex.sendResponseHeaders(code, if (body.isEmpty()) -1 else body.size.toLong())
        if (body.isNotEmpty()) ex.responseBody.use { it.write(body) }
    }

    /** JSON safe for an HTTP header: everything past ASCII written as \\uXXXX. */
    private fun asciiJson(json: JsonObject): String =
        json.toString().map { if (it.code in 0x20..0x7e) it.toString() else "\\u%04x".format(it.code) }.joinToString("")

    /** Dropbox's content_hash: SHA-256 over the SHA-256 of each 4 MiB block. */
    private fun contentHash(bytes: ByteArray): String {
        val all = MessageDigest.getInstance("SHA-256")
        var at = 0
        while (at < bytes.size) {
            val end = minOf(at + 4 * 1024 * 1024, bytes.size)
            all.update(MessageDigest.getInstance("SHA-256").digest(bytes.copyOfRange(at, end)))
            at = end
        }
        return all.digest().joinToString("") { "%02x".format(it) }
    }

    private fun newRev(): String = revPrefix + "%09x".format(++revCounter)

    private fun newId(): String = "id:" + randomString(22)

    private fun randomString(n: Int): String {
        val chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
        return (1..n).map { chars[random.nextInt(chars.length)] }.joinToString("")
    }

    private fun now(): Long = System.currentTimeMillis() / 1000

    private fun format() = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").apply { timeZone = TimeZone.getTimeZone("UTC") }

    private fun time(seconds: Long): String = format().format(Date(seconds * 1000))

    private fun parseTime(text: String): Long = format().parse(text).time / 1000

    companion object {
        private val CONTENT = setOf("files/upload", "files/download")
    }
}
