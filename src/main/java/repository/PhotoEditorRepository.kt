/*
 * Lets the repository package name the photo editor's repository directly.
 */
package repository

typealias PhotoEditorRepository = editor.PhotoEditorRepository
