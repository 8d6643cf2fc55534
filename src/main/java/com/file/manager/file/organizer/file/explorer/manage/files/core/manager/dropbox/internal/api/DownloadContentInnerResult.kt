/*
 * Holds a no-op function value that takes an Int result.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.manager.dropbox.internal.api

val DownloadContentInnerResult = fun(result: Int){}
