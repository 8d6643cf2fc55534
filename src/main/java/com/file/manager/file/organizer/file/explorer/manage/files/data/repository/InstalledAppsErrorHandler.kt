package com.file.manager.file.organizer.file.explorer.manage.files.data.repository

import kotlinx.coroutines.flow.FlowCollector
import app.model2.App

// Errors are swallowed; nothing is emitted.
internal suspend fun FlowCollector<List<App>>.handleInstalledAppsError(cause: Throwable) {
}

/**
 * The catch step of the installed-apps flow.
 */
internal class InstalledAppsTransform : suspend (FlowCollector<List<App>>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<List<App>>, cause: Throwable) =
        collector.handleInstalledAppsError(cause)
}
