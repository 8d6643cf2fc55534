/*
 * Puts the sorted folders ahead of the sorted files in one new list and hands it to onSorted.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.dropbox

import com.dropbox.core.v2.files.Metadata

 internal class SortDropboxItemsResult ( private val  onSorted: (List<Metadata>) -> Unit,  private val folders: List<Metadata>,  private val files: List<Metadata> ){
   suspend fun   invokeSuspend() {
       val sortedItems = folders + files
       onSorted(sortedItems)
    }
 }
