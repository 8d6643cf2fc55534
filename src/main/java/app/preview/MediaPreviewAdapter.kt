/*
 * Alias lets this package use home.MediaPreviewAdapter without an import.
 */
package app.preview

typealias MediaPreviewAdapter = home.MediaPreviewAdapter
