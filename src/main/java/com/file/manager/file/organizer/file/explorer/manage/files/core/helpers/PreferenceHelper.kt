package com.file.manager.file.organizer.file.explorer.manage.files.core.helpers

/**
 * The preference helper callers name is the app's preferences holder, BaseConfig (file "Prefs").
 */
typealias PreferenceHelper = BaseConfig
