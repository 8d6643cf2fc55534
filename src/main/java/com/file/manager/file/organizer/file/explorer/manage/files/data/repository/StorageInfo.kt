package com.file.manager.file.organizer.file.explorer.manage.files.data.repository

/**
 * One figure of a volume's stats list, in bytes: total, free and used space, then the sizes of
 * images, videos, documents, audio, archives and others, then 0.
 */
typealias StorageInfo = Long
