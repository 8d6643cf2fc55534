/*
 * Puts the visible page's native ad back once the exit sheet closes, reversing the hideNativeAd
 * calls that onBackPressed makes before opening it.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.main

import android.content.DialogInterface
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.runIfAlive
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.allStorage.AllStorageFragment
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.home.HomeFragment

class ExitDialogDismissListener(private val mainFragment: MainFragment) :
    DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        mainFragment.runIfAlive {
            mainFragment.run {
                val mainBinding = binding
                // A null pagerAdapter makes the subject null, and settings is neither listed type,
                // so in both cases nothing is shown.
                when (val fragment = pagerAdapter?.getItem(mainBinding.mainViewPager.currentItem)) {
                    is HomeFragment -> {
                        fragment.showNativeAd()
                    }

                    is AllStorageFragment -> {
                        fragment.showNativeAd()
                    }
                }
            }

        }
    }
}
