/*
 * Wraps a three-Int lambda as a function-type class, forwarding each invoke's arguments unchanged.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.manager.dropbox.internal.api

private class ResultsCallback(
    private val callback: (Int, Int, Int) -> Unit
) : (Int, Int, Int) -> Unit {

    override fun invoke(files:Int,folder:Int,total:Int){
        callback(files,folder,total)
    }
}
