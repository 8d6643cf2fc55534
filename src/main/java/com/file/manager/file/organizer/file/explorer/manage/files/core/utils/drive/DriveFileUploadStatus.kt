/*
 * The three states CopyFileTask reports, in the order it reports them, with FAILED taking the
 * place of UPLOADED.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.utils.drive

/**
 * Progress of one local file copied into Drive, as reported to copy's callback.
 */
enum class DriveFileUploadStatus {
    UPLOADING,
    UPLOADED,
    FAILED
}
