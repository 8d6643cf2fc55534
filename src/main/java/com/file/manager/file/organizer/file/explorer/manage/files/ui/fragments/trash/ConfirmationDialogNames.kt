/*
 * Three extension factories on ConfirmationDialog's companion take the same title, message, button
 * text and result callback under different names and pass them to newInstance. Each returns the
 * dialog unshown, for the caller to show.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.trash

import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.ConfirmationDialog

// The confirmation dialog's factory under the names and parameter names the trash, trash preview
// and safe-folder screens call it by.

fun ConfirmationDialog.Companion.create(
    title: String, message: String, positiveText: String, callback: (Boolean) -> Unit
): ConfirmationDialog = newInstance(title, message, positiveText, callback)

/**
 * Same arguments and result as create.
 */
fun ConfirmationDialog.Companion.createConfirmation(
    title: String, message: String, positiveText: String, callback: (Boolean) -> Unit
): ConfirmationDialog = newInstance(title, message, positiveText, callback)

fun ConfirmationDialog.Companion.newInstance(
    title: String, message: String, confirmText: String, onResult: (Boolean) -> Unit
): ConfirmationDialog = newInstance(title, message, confirmText, onResult)
