/*
 * Checks the Storage tab's internal storage card against a volume of known size, and checks that
 * the SD card entry is hidden when no second volume is registered. The volume and its StatFs
 * numbers are set before launch, so the tab reads them when it is first built.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.storage

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.testing.AppRobot
import com.file.manager.file.organizer.file.explorer.manage.files.testing.FakeMediaStore
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StorageTabTest {

    /**
     * Collects the text of every TextView under v, depth first, so the assert can find one label
     * anywhere inside the card.
     */
    private fun texts(v: View): List<String> = if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else listOfNotNull((v as? TextView)?.text?.toString())

    @Test
    fun storageTabShowsInternalUsedOfTotalAndHidesMissingSdCard() {
        FakeMediaStore.install()
        // 4 KiB blocks: 10 GiB in all, 2.5 GiB free
        AppRobot.internalStorage(totalBlocks = 2_621_440, freeBlocks = 655_360)
        val main = AppRobot.launch().get()
        main.findViewById<BottomNavigationView>(R.id.navView).selectedItemId = R.id.allStorageFragment
        AppRobot.idle(1500)
        val tab = AppRobot.currentScreen(main).childFragmentManager.fragments
            .first { it.javaClass.simpleName == "AllStorageFragment" }.requireView()
        val internal = tab.findViewById<View>(R.id.internalStorage)
        // Used space is 2,621,440 − 655,360 = 1,966,080 blocks, which is 7.5 GiB of 10. On
        // failure, the message lists every text that was found.
        assertTrue(texts(internal).toString(), texts(internal).contains("7.5/10 GB"))
        assertEquals(View.GONE, tab.findViewById<View>(R.id.externalStorage).visibility)
    }
}
