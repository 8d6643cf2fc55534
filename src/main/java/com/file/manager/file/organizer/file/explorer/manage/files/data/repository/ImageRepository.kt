package com.file.manager.file.organizer.file.explorer.manage.files.data.repository

/** The repository that reads the pictures embedded in audio files. */
typealias ImageRepository = AudioRepository
