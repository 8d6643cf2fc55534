/*
 * Two names for one value: both functions return the activity's networkHelper property, so callers
 * of either get the same NetworkChecker.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.googleDrive

import app.pip.NetworkChecker
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.main.MainActivity

// The activity's network checker under the names the Drive screen's code asks for it by.

fun MainActivity.connectivity(): NetworkChecker = networkHelper

fun MainActivity.networkHelper(): NetworkChecker = networkHelper
