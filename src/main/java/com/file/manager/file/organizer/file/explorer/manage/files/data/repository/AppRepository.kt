/*
 * Exposes installed-app data as a FlowPair that joins an InstalledAppsBlock flow, run upstream on
 * the IO dispatcher, with an InstalledAppsTransform.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.data.repository

import android.content.Context
import app.coroutines.CoroutineDispatchers
import flows.FlowPair
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import repository.AppDataSource

class AppRepository(val context: Context) : AppDataSource {

    override fun getInstalledApp() = FlowPair(
        flow(InstalledAppsBlock(this)).flowOn(CoroutineDispatchers.io),
        InstalledAppsTransform()
    )
}
