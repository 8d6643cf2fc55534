/*
 * Empty default hooks for a screen's set-up stages, so a screen overrides only the ones it needs;
 * bindClickListeners just calls clickListeners, so overriding clickListeners covers both names.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.pictures

import android.os.Bundle

/**
 * The set-up steps a screen splits its initView into: its own view set-up once the view exists,
 * the observers of its data, and its click listeners. The screen calls them from initView.
 */
interface ScreenHooks {
    fun viewCreated(savedInstanceState: Bundle?) {}

    fun observerData() {}

    fun clickListeners() {}

    /** The click listeners, as the album grid names this step. */
    fun bindClickListeners() = clickListeners()
}
