/*
 * Carries an app's name, package name, optional Drawable icon, path, size, date and system-app
 * flag as one immutable value.
 */
package app.model2

import android.graphics.drawable.Drawable

data class App(
    val name: String,
    val packageName: String,
    val icon: Drawable?,
    val path: String,
    val size: Long,
    val date: Long,
    val isSystemApp: Boolean
)
