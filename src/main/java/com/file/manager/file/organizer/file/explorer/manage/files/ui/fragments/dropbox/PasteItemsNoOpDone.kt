/*
 * Supplies an empty lambda for a paste's done step; invoking it does nothing.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.dropbox

private val DropBoxFragment.pasteItemsNoOpDone: () -> Unit
  get() = {}
