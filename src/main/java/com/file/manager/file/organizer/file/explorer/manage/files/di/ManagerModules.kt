/*
 * Provides one NetworkChecker, built from the system ConnectivityManager that is fetched through
 * the Android context Koin was started with.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.di

import android.content.Context
import android.net.ConnectivityManager
import app.pip.NetworkChecker
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val managerModules = module {

    single {
            val manager =
                androidContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            NetworkChecker(manager)
        }
    }
