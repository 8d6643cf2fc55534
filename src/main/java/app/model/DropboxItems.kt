/*
 * Aliases add no new type; FolderItem and DocumentItem values still pass wherever FileItem is
 * expected.
 */
package app.model

// The Dropbox entries under the names the storage dialogs use: an entry, a folder, a file
// (the Dropbox SDK's metadata classes).

typealias FileItem = com.dropbox.core.v2.files.Metadata

typealias FolderItem = com.dropbox.core.v2.files.FolderMetadata

typealias DocumentItem = com.dropbox.core.v2.files.FileMetadata
