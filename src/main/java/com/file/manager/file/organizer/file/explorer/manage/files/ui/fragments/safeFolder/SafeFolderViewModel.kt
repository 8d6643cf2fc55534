package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.safeFolder

/** The name DI and the base fragment give the safe folder's view model. */
typealias SafeFolderViewModel = SafeFolderDataViewModel
