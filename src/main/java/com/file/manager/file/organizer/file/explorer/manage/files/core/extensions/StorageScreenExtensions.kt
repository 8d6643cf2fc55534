package com.file.manager.file.organizer.file.explorer.manage.files.core.extensions

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.file.manager.file.organizer.file.explorer.manage.files.core.helpers.PreferenceHelper
import kotlinx.coroutines.Job

// Forms the storage browser calls.

/** The app's preferences holder, in the receiver form (`context.getConfig()`). */
fun Context.getConfig(): PreferenceHelper = config

/** Runs [block] (a suspending task object) on the main thread in the owner's lifecycle scope. */
fun launchTask(owner: LifecycleOwner, block: suspend () -> Unit): Job = owner.launchOnMain { block() }
