/*
 * Builds the list of launchable apps on the device, leaving out this app, and emits it once to a
 * flow collector. For each launcher activity it reads the install time, the public APK path and
 * size, the label and icon, and a system flag, then sorts the list. InstalledAppsBlock runs this
 * as a flow body with the repository's context.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.data.repository

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import comparators.SortComparator
import java.io.File
import kotlinx.coroutines.flow.FlowCollector
import app.model2.App

internal suspend fun FlowCollector<List<App>>.emitInstalledApps(context: Context) {
    val appsList = ArrayList<App>()

    try {
        val intent = Intent(Intent.ACTION_MAIN, null)
        intent.addCategory(Intent.CATEGORY_LAUNCHER)

        // Each launcher activity yields one entry, so a package with several launcher activities
        // is added once per activity.
        for (info in context.packageManager.queryIntentActivities(intent, 0)) {
            val packageName = info.activityInfo.packageName
            if (packageName == context.packageName) continue

            // Any exception while reading one app drops only that app, and the loop continues.
            try {
                val packageInfo =
                    context.packageManager.getPackageInfo(info.activityInfo.packageName, 0)
                val firstInstallTime = packageInfo.firstInstallTime
                val path =
                    context.packageManager.getApplicationInfo(info.activityInfo.packageName, 0).publicSourceDir
                // File.length returns 0 when the file cannot be read.
                val size = File(path).length()
                val label = info.loadLabel(context.packageManager) as String
                val icon = info.loadIcon(context.packageManager)

                val launchIntent = Intent(Intent.ACTION_MAIN).apply {
                    addCategory(Intent.CATEGORY_LAUNCHER)
                    setPackage(packageName)
                }

                // The app is marked as system when a launcher query limited by MATCH_SYSTEM_ONLY
                // still finds an activity in its package.
                val isSystemApp = context.packageManager.queryIntentActivities(
                    launchIntent,
                    PackageManager.MATCH_SYSTEM_ONLY
                ).isNotEmpty()

                appsList.add(
                    App(label, packageName, icon, path!!, size, firstInstallTime, isSystemApp)
                )
            } catch (e: Exception) {
                // Apps that cannot be read are skipped.
            }
        }

        // Zero or one entry needs no sorting.
        if (appsList.size > 1) {
            appsList.sortWith(SortComparator(17))
        }
        emit(appsList)
    } catch (e: Exception) {
        // If the launcher query itself fails, an empty list is emitted, so the collector still
        // receives a value.
        emit(emptyList())
    }
}

/**
 * The flow body that emits the installed apps.
 */
internal class InstalledAppsBlock(
    private val repo: AppRepository,
) : suspend (FlowCollector<List<App>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<List<App>>) = collector.emitInstalledApps(repo.context)
}
