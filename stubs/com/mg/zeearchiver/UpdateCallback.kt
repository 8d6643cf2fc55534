// Stand-in for com.mg.zeearchiver.UpdateCallback of the ZeeArchiver library (not served): what
// Archive.createArchive reports while it writes an archive. A non-zero checkBreak() stops it.
package com.mg.zeearchiver

interface UpdateCallback {
    fun addErrorMessage(message: String?)
    fun startArchive(name: String?, isUpdate: Boolean): Long
    fun checkBreak(): Long
    fun scanProgress(folders: Long, files: Long, path: String?): Long
    fun setNumFiles(numFiles: Long): Long
    fun setTotal(total: Long): Long
    fun setCompleted(completeValue: Long): Long
    fun setRatioInfo(inSize: Long, outSize: Long): Long
    fun getStream(name: String?, isDir: Boolean): Long
    fun setOperationResult(operationResult: Long): Long
    fun openCheckBreak(): Long
    fun openSetCompleted(files: Long, bytes: Long): Long
}
