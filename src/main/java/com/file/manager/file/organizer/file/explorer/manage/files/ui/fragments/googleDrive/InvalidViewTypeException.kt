package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.googleDrive

/**
 * Create an exception that will be thrown when the view type is invalid
 */
internal class InvalidViewTypeException : IllegalArgumentException("Invalid view type for DriveAdapter")
