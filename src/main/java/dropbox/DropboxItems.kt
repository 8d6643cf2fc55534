/*
 * Two Dropbox SDK aliases: FileItem for any metadata entry, and FolderItem for its folder subtype.
 */
package dropbox

// The Dropbox entries under the names the storage browser's Dropbox paste uses: an entry and a
// folder (the Dropbox SDK's metadata classes).

typealias FileItem = com.dropbox.core.v2.files.Metadata

typealias FolderItem = com.dropbox.core.v2.files.FolderMetadata
