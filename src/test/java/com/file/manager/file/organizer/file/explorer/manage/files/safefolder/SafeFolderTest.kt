/*
 * Robolectric tests for the safe folder. They cover first-time lock setup with a PIN or pattern
 * plus a security question, unlocking with a stored lock, moving pictures and folders in,
 * restoring and deleting, changing settings, and resetting after a forgotten lock. Tests that
 * begin already locked write the PIN or pattern and the lock type into the lock prefs before
 * launching the activity. The asserted lock types are 2 for a PIN, 1 for a pattern and 0 after a
 * reset. Each step acts, then idles so navigation, dialogs and file work settle before anything is
 * asserted.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.safefolder

import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.getLockPrefs
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.safeFolderPath
import com.file.manager.file.organizer.file.explorer.manage.files.testing.AppRobot
import com.file.manager.file.organizer.file.explorer.manage.files.testing.FakeMediaStore
import com.file.manager.file.organizer.file.explorer.manage.files.testing.SafeFolderSteps
import com.file.manager.file.organizer.file.explorer.manage.files.testing.SafeFolderSteps.screen
import com.file.manager.file.organizer.file.explorer.manage.files.testing.StorageSteps
import com.file.manager.file.organizer.file.explorer.manage.files.testing.TrashSteps
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SafeFolderTest {
    @Before
    fun storage() {
        FakeMediaStore.install()
        AppRobot.internalStorage()
    }

    /**
     * This is the id of the current navigation destination; the !! fails the test if there is
     * none.
     */
    private fun dest(main: MainActivity) = AppRobot.navController(main).currentDestination!!.id
    /**
     * A getter, so each use reads the prefs fresh after the app has written them.
     */
    private val prefs get() = AppRobot.context.getLockPrefs()

    /**
     * The safe folder is reached through the More tile labelled with the safe_folder string.
     */
    private fun openSafeFolder(main: MainActivity) = TrashSteps.openMoreTile(main, main.getString(R.string.safe_folder))

    /** Picks the pet question in the dialog the question screen opens, answers and submits. */
    private fun answerQuestion(main: MainActivity, answer: String) {
        // Asserting the destination first makes a wrong screen fail here, rather than later as a
        // missing view.
        assertEquals(R.id.securityQuestionsFragment, dest(main))
        ShadowDialog.getLatestDialog().findViewById<RadioButton>(R.id.petName).performClick()
        // The short idle lets the question dialog close before the answer is typed.
        AppRobot.idle(200)
        screen(main).findViewById<EditText>(R.id.answer).setText(answer)
        screen(main).findViewById<View>(R.id.submit).performClick()
        AppRobot.idle()
    }

    @Test
    fun firstVisitWithPinConfirmsItAsksAQuestionAndOpensTheSafeFolder() {
        val main = AppRobot.launch().get()
        openSafeFolder(main)
        screen(main).findViewById<View>(R.id.pin).performClick()
        AppRobot.idle()
        // The first entry sets the PIN. The mismatched second entry must show the wrong-password
        // label, and after 500 ms the entry field is cleared for the retry.
        SafeFolderSteps.typePin(main, "1234")
        AppRobot.idle(500)
        SafeFolderSteps.typePin(main, "1235")
        assertEquals(View.VISIBLE, screen(main).findViewById<View>(R.id.labelWrongPassword).visibility)
        AppRobot.idle(500)
        // An empty field here means the next typePin starts from a blank entry.
        assertEquals("", screen(main).findViewById<TextView>(R.id.otpView).text.toString())
        // The matching confirmation completes the PIN and moves on to the security question.
        SafeFolderSteps.typePin(main, "1234")
        AppRobot.idle()
        answerQuestion(main, "Rex")

        assertEquals(R.id.safeFolderDataFragment, dest(main))
        assertEquals("1234", prefs.getPin())
        // Lock type 2 marks a PIN lock.
        assertEquals(2, prefs.getLockType())
        assertEquals("Rex", prefs.getPrefs().getString("security_answer", null))
        assertEquals("What was the name of your first pet?", prefs.getPrefs().getString("security_question", null))
    }

    @Test
    fun firstVisitWithPatternRefusesShortAndDifferentDrawings() {
        val main = AppRobot.launch().get()
        openSafeFolder(main)
        screen(main).findViewById<View>(R.id.pattern).performClick()
        AppRobot.idle()
        val description = { screen(main).findViewById<TextView>(R.id.description).text.toString() }
        // A three-dot drawing is refused, and nothing is saved.
        SafeFolderSteps.drawPattern(main, 0 to 0, 0 to 1, 0 to 2)
        assertEquals("", prefs.getPattern())
        // A four-dot drawing is accepted, and the screen then asks for confirmation.
        SafeFolderSteps.drawPattern(main, 0 to 0, 0 to 1, 0 to 2, 1 to 2)
        assertEquals(main.getString(R.string.trashsafeapps_confirm_pattern), description())
        // A different four-dot drawing fails the confirmation.
        SafeFolderSteps.drawPattern(main, 0 to 0, 1 to 1, 2 to 2, 2 to 1)
        assertEquals(main.getString(R.string.trashsafeapps_wrong_pattern), description())
        AppRobot.idle(500)
        // a different drawing starts the setup again: drawn twice
        SafeFolderSteps.drawPattern(main, 0 to 0, 0 to 1, 0 to 2, 1 to 2)
        SafeFolderSteps.drawPattern(main, 0 to 0, 0 to 1, 0 to 2, 1 to 2)
        AppRobot.idle()
        answerQuestion(main, "Rex")

        assertEquals(R.id.safeFolderDataFragment, dest(main))
        // Lock type 1 marks a pattern lock. The pattern is stored as a non-empty value and the PIN
        // stays empty.
        assertEquals(1, prefs.getLockType())
        assertTrue(prefs.getPattern().isNotEmpty())
        assertEquals("", prefs.getPin())
    }

    @Test
    fun unlockRefusesAWrongPinOrPatternAndOpensWithTheRightOne() {
        // With a PIN stored and lock type 2, opening the safe folder goes straight to the PIN lock
        // screen.
        prefs.savePin("1234"); prefs.saveLockType(2)
        val main = AppRobot.launch().get()
        openSafeFolder(main)
        assertEquals(R.id.pinLockFragment, dest(main))
        SafeFolderSteps.typePin(main, "1111")
        assertEquals(View.VISIBLE, screen(main).findViewById<View>(R.id.labelWrongPassword).visibility)
        AppRobot.idle(500)
        assertEquals("", screen(main).findViewById<TextView>(R.id.otpView).text.toString())
        SafeFolderSteps.typePin(main, "1234")
        AppRobot.idle()
        assertEquals(R.id.safeFolderDataFragment, dest(main))
    }

    @Test
    fun unlockWithThePatternRefusesAWrongDrawing() {
        val dots = listOf(0 to 0, 1 to 1, 2 to 2, 2 to 1)
        // The pattern is stored as PatternLockListener.hash of the dots, the same form a drawing
        // is checked against. The drawing at the first attempt below differs from these dots.
        prefs.savePattern(patternlock.PatternLockListener.hash(dots.map { com.andrognito.patternlockview.PatternLockView.Dot.of(it.first, it.second) }))
        prefs.saveLockType(1)
        val main = AppRobot.launch().get()
        openSafeFolder(main)
        assertEquals(R.id.patternLockFragment, dest(main))
        SafeFolderSteps.drawPattern(main, 0 to 0, 0 to 1, 0 to 2, 1 to 2)
        assertEquals(main.getString(R.string.trashsafeapps_wrong_pattern), screen(main).findViewById<TextView>(R.id.description).text.toString())
        AppRobot.idle(500)
        // The spread operator passes the stored dots as the vararg drawing.
        SafeFolderSteps.drawPattern(main, *dots.toTypedArray())
        AppRobot.idle()
        assertEquals(R.id.safeFolderDataFragment, dest(main))
    }

    /** Pictures → select every picture → More sheet's "Move to safe folder" → confirm; back to Home. */
    private fun hidePictures(main: MainActivity) {
        // Home is found by its class simple name among the current screen's child fragments.
        val home = AppRobot.currentScreen(main).childFragmentManager.fragments
            .first { it.javaClass.simpleName == "HomeFragment" }.requireView()
        // Home action 0 opens Pictures.
        home.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.homeActions).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        AppRobot.idle()
        val pictures = AppRobot.currentScreen(main) as com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.pictures.PicturesFragment
        // The first pass long-presses to start selection and the second taps to add. The picked
        // set stops the same row being chosen twice, and only rows with the inner checkbox count
        // as pictures.
        var long = true
        val picked = HashSet<View>()
        repeat(2) {
            TrashSteps.tapRow(pictures.binding.recyclerView, long) { it.findViewById<View>(R.id.checkboxInnerFilesFolder) != null && picked.add(it) }
            long = false
        }
        pictures.onMoveToSafeFolderClicked() // the selection's More sheet: "Move to safe folder"
        AppRobot.idle()
        TrashSteps.confirm()
        // The long idle lets the move finish before the next step.
        AppRobot.idle(2000)
        main.onBackPressedDispatcher.onBackPressed()
        AppRobot.idle()
    }

    /** Home → internal storage → the row menu of [name] → "Move to safe folder" → confirm; back to Home. */
    private fun hideFromStorage(main: MainActivity, name: String) {
        val storage = StorageSteps.openInternalStorage(main).second
        StorageSteps.row(storage, name).findViewById<View>(R.id.item_menu).performClick()
        StorageSteps.sheet(storage, "more_menu_dialog").findViewById<View>(R.id.moveToLock).performClick()
        AppRobot.idle()
        TrashSteps.confirm()
        AppRobot.idle(2000)
        main.onBackPressedDispatcher.onBackPressed()
        AppRobot.idle()
    }

    private fun unlockWithPin(main: MainActivity) {
        openSafeFolder(main)
        SafeFolderSteps.typePin(main, "1234")
        AppRobot.idle()
    }

    @Test
    fun hidingPicturesMovesThemIntoTheSafeFolder() {
        prefs.savePin("1234"); prefs.saveLockType(2)
        val a = java.io.File(AppRobot.storageRoot, "DCIM/a.jpg")
        val b = java.io.File(AppRobot.storageRoot, "DCIM/b.png")
        FakeMediaStore.add(a, "image/jpeg"); FakeMediaStore.add(b, "image/png")
        // The folder holds two files, so its safe copy can later be checked as a directory with
        // two entries.
        val old = java.io.File(StorageSteps.internalStorage(), "old").apply { mkdirs() }
        java.io.File(old, "one.txt").writeText("1"); java.io.File(old, "two.txt").writeText("2")
        val main = AppRobot.launch().get()
        hidePictures(main)
        val rows = TrashSteps.safeRows()
        // Each safe row records the original path; the originals are gone and every new path
        // exists.
        assertEquals(setOf(a.path, b.path), rows.map { it.oldPath }.toSet())
        assertTrue(!a.exists() && !b.exists() && rows.all { java.io.File(it.newPath).exists() })
        hideFromStorage(main, "old")
        assertTrue(!old.exists())

        unlockWithPin(main)
        assertEquals(R.id.safeFolderDataFragment, dest(main))
        assertTrue(TrashSteps.hasText(screen(main), "a.jpg") && TrashSteps.hasText(screen(main), "b.png"))

        // In the safe folder: an image opens the preview; restore and delete act on the selection.
        val list = { screen(main).findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView) }
        // A plain tap on an image opens the preview.
        TrashSteps.tapRow(list()) { TrashSteps.hasText(it, "a.jpg") }
        AppRobot.idle()
        assertEquals(R.id.trashPreviewFragment, dest(main))
        main.onBackPressedDispatcher.onBackPressed()
        AppRobot.idle()
        // A long press selects a.jpg, and restore moves it back to its old path.
        TrashSteps.tapRow(list(), long = true) { TrashSteps.hasText(it, "a.jpg") }
        screen(main).findViewById<View>(R.id.btnRestore).performClick()
        AppRobot.idle()
        TrashSteps.confirm()
        AppRobot.idle(2000)
        assertTrue(a.exists())
        // After the restore, only b.png and the old folder remain as safe rows.
        assertEquals(setOf(b.path, old.path), TrashSteps.safeRows().map { it.oldPath }.toSet())

        val copies = TrashSteps.safeRows().map { java.io.File(it.newPath) }
        // The folder moved as a whole: its copy is the only directory and still holds both files.
        assertEquals(2, copies.single { it.isDirectory }.list()!!.size)
        // A long press on b.png starts the selection, and a plain tap adds the old folder.
        TrashSteps.tapRow(list(), long = true) { TrashSteps.hasText(it, "b.png") }
        TrashSteps.tapRow(list()) { TrashSteps.hasText(it, "old") }
        screen(main).findViewById<View>(R.id.btnDelete).performClick()
        AppRobot.idle()
        TrashSteps.confirm()
        AppRobot.idle(2000)
        // Deleting removes the safe copies, and the originals stay absent.
        assertTrue(copies.none { it.exists() } && !b.exists() && !old.exists())
        assertTrue(TrashSteps.safeRows().isEmpty())
    }

    @Test
    fun settingsHideTheTileAndForgotLockLeadsToANewLockOrAReset() {
        prefs.savePin("1234"); prefs.saveLockType(2)
        // The stored question and answer let the settings flow verify "Rex".
        prefs.getPrefs().edit().putString("security_question", "Q").putString("security_answer", "Rex").apply()
        // The file inside safeFolderPath gives the reset something to delete.
        val hidden = java.io.File(AppRobot.context.safeFolderPath(), "x.jpg")
        hidden.parentFile!!.mkdirs(); hidden.writeText("x")
        val main = AppRobot.launch().get()
        // Selecting the bottom-nav item switches to the settings tab.
        main.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.navView).selectedItemId = R.id.settingsFragment
        AppRobot.idle()
        (AppRobot.currentScreen(main).childFragmentManager.fragments.first { it.javaClass.simpleName == "SettingsFragment" }
            as com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.settings.SettingsFragment).binding.firstSection.performClick()
        AppRobot.idle()
        assertEquals(R.id.safeFolderSettingFragment, dest(main))
        screen(main).findViewById<android.widget.CompoundButton>(R.id.safeFolderSwitch).isChecked = false
        // Unchecking the switch writes show_hide_safe_folder as false.
        assertEquals(false, prefs.getPrefs().getBoolean("show_hide_safe_folder", true))

        // Types an answer into the verification screen and submits it.
        val verify = { answer: String ->
            screen(main).findViewById<EditText>(R.id.answer).setText(answer)
            screen(main).findViewById<View>(R.id.verify).performClick()
            AppRobot.idle()
        }
        // change the question after verifying the answer
        screen(main).findViewById<View>(R.id.securityQuestion).performClick()
        AppRobot.idle()
        verify("Rex")
        answerQuestion(main, "Tom")
        assertEquals(R.id.safeFolderSettingFragment, dest(main))
        assertEquals("Tom", prefs.getPrefs().getString("security_answer", null))

        // change the lock: the current PIN, then a new pattern drawn twice
        screen(main).findViewById<View>(R.id.changeLock).performClick()
        AppRobot.idle()
        // The current PIN must be entered before a new lock can be chosen.
        SafeFolderSteps.typePin(main, "1234")
        AppRobot.idle()
        screen(main).findViewById<View>(R.id.pattern).performClick()
        AppRobot.idle()
        // The new pattern is drawn twice: once to set it and once to confirm it.
        repeat(2) { SafeFolderSteps.drawPattern(main, 0 to 0, 0 to 1, 0 to 2, 1 to 2) }
        AppRobot.idle()
        assertEquals(R.id.safeFolderSettingFragment, dest(main))
        assertEquals(1, prefs.getLockType())

        screen(main).findViewById<View>(R.id.forgetLock).performClick()
        AppRobot.idle()
        // The wrong answer "Cat" keeps the verification screen; the current answer "Tom" leads on
        // to choosing a new lock.
        verify("Cat")
        assertEquals(R.id.securityVerificationFragment, dest(main))
        verify("Tom")
        assertEquals(R.id.selectLockFragment, dest(main))

        // Going back returns to settings, where the forgotten-password route to the reset dialog
        // is taken.
        main.onBackPressedDispatcher.onBackPressed()
        AppRobot.idle()
        screen(main).findViewById<View>(R.id.forgetLock).performClick()
        AppRobot.idle()
        screen(main).findViewById<View>(R.id.forgetPassword).performClick()
        AppRobot.idle()
        // The reset dialog is found by its fragment tag.
        val reset = AppRobot.currentScreen(main).childFragmentManager.findFragmentByTag("ResetSafeFolderFragment") as androidx.fragment.app.DialogFragment
        // The deletion checkbox is checked before Delete is pressed.
        reset.requireDialog().findViewById<android.widget.CompoundButton>(R.id.confirmDeletion).isChecked = true
        reset.requireDialog().findViewById<View>(R.id.delete).performClick()
        AppRobot.idle(1000)
        // The whole safe folder directory is removed, the lock type returns to 0 and the answer is
        // cleared to "".
        assertTrue(!hidden.parentFile!!.exists())
        assertEquals(0, prefs.getLockType())
        assertEquals("", prefs.getPrefs().getString("security_answer", null))
    }
}
