/*
 * Decides the host and scheme of every Dropbox client the app builds. requestConfig sets the
 * scheme by wrapping the SDK's HTTP requestor, dbxHost sets the host, and client puts the two
 * together. host, scheme and appKey are shared mutable settings read on each call, so a change
 * affects only clients built afterwards.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.manager.dropbox.internal.api

import com.dropbox.core.DbxHost
import com.dropbox.core.DbxRequestConfig
import com.dropbox.core.http.HttpRequestor
import com.dropbox.core.http.StandardHttpRequestor
import com.dropbox.core.oauth.DbxCredential
import com.dropbox.core.v2.DbxClientV2

/**
 * Where every Dropbox request goes. With no host set the client talks to Dropbox's own servers;
 * a run or a test sets host and scheme ("http") to send the API, content and OAuth requests to a
 * server on this machine instead. The system properties "dropbox.host" and "dropbox.scheme" give
 * the starting values.
 *
 * A host with a port must be written as a bracketed address, "[::ffff:127.0.0.1]:PORT" (what
 * servers.DropboxServer.host gives): the SDK builds its URLs with java.net.URI, which takes any
 * other host holding a ':' (such as "localhost:8080" or "127.0.0.1:8080") for a malformed IPv6
 * address and fails before sending.
 */
object DropboxHosts {

    @JvmStatic
    var host: String? = System.getProperty("dropbox.host")

    @JvmStatic
    var scheme: String = System.getProperty("dropbox.scheme") ?: "https"

    /**
     * The app key sign-in is started with ("dropbox.app_key").
     */
    @JvmStatic
    var appKey: String = System.getProperty("dropbox.app_key") ?: ""

    /**
     * The host set above for all four Dropbox host roles, or Dropbox's default hosts.
     */
    @JvmStatic
    fun dbxHost(): DbxHost = host?.let { DbxHost(it, it, it, it) } ?: DbxHost.DEFAULT

    /**
     * The SDK always builds https URLs; another scheme is put in their place before sending.
     */
    @JvmStatic
    fun requestConfig(clientIdentifier: String): DbxRequestConfig {
        val builder = DbxRequestConfig.newBuilder(clientIdentifier)
        // For https the default requestor stays in place, so the SDK's URLs are sent untouched.
        if (scheme != "https") builder.withHttpRequestor(SchemeRequestor(StandardHttpRequestor.INSTANCE, scheme))
        return builder.build()
    }

    /**
     * A client for the credential: on Dropbox's hosts it refreshes the token itself; on a host set
     * here it sends the access token as it is.
     */
    @JvmStatic
    fun client(clientIdentifier: String, credential: DbxCredential): DbxClientV2 {
        val config = requestConfig(clientIdentifier)
        // Only host decides this branch; the scheme plays no part in it.
        return if (host == null) DbxClientV2(config, credential)
        else DbxClientV2(config, credential.accessToken, dbxHost())
    }

    private class SchemeRequestor(
        private val delegate: HttpRequestor,
        private val scheme: String
    ) : HttpRequestor() {
        private fun url(url: String) = if (url.startsWith("https://")) "$scheme://" + url.substring(8) else url

        /**
         * Each request form rewrites only the URL; headers, bodies and responses go through the
         * delegate unchanged.
         */
        override fun doGet(url: String, headers: Iterable<Header>): Response = delegate.doGet(url(url), headers)

        override fun startPost(url: String, headers: Iterable<Header>): Uploader = delegate.startPost(url(url), headers)

        override fun startPostInStreamingMode(url: String, headers: Iterable<Header>): Uploader =
            delegate.startPostInStreamingMode(url(url), headers)

        override fun startPut(url: String, headers: Iterable<Header>): Uploader = delegate.startPut(url(url), headers)
    }
}
