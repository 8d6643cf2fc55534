/*
 * Shows the stored security question, lets the user check their answer, and offers a reset that
 * wipes the safe folder. Tapping forget password opens ResetSafeFolderFragment, which reports the
 * user's choice through a static callback. On confirmation, a coroutine deletes the folder tree on
 * the IO dispatcher and refreshes safeFolderViewModel. Only if the root folder is gone does it
 * clear the lock type, password, PIN, security question, answer and fingerprint flag. Either way,
 * the screen then closes.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.settings.safefolder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.binding.SecurityVerificationBinding
import app.dropbox.selection.ClickDispatcher
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseFragment
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.appPreferences
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.preferenceHelper
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.safeFolderPath
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

class SecurityVerificationFragment : BaseFragment<SecurityVerificationBinding>() {

    companion object {
        /**
         * Lock type written back to preferences when a reset succeeds.
         */
        const val ZERO = 0
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): SecurityVerificationBinding {
        return SecurityVerificationBinding.inflate(layoutInflater, container, false)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Read from the same "security_question" key that a successful reset sets to an empty
        // string.
        binding.question.text = getGlobalContext().appPreferences().prefs().getString("security_question", "")!!
        // BaseFragment runs onLoadData only for its top-level screens, so this screen starts it.
        onLoadData()
    }

    override fun onLoadData() {
        val binding = binding
        binding.forgetPassword.setOnClickListener {
            showResetDialog()
        }
        // The answer is checked against the stored one, and the "from" argument decides where a
        // right answer leads: a new lock or new security question.
        binding.verify.setOnClickListener(ClickDispatcher(28, this, binding))

    }

    private fun showResetDialog() {
        // The reset dialog reports the user's confirmation through a shared callback
        ResetSafeFolderFragment.callback = {
            lifecycleScope.launch {
                when (it) {
                    false -> showToast("You didn't confirm the action")

                    true -> {
                        // The boolean result alone decides whether the stored credentials are
                        // wiped below.
                        val isDeleted = withContext(Dispatchers.IO) {
                            deleteFolderAndContents()
                        }
                        // Refreshed even when deletion failed, so the list shows whatever files
                        // remain.
                        safeFolderViewModel.refresh()
                        when (isDeleted) {
                            true -> {
                                showToast("All data and password has been cleared")
                                // Credentials are cleared only after the folder is removed. If
                                // files remain, the existing lock settings stay in place.
                                getGlobalContext().preferenceHelper().apply {
                                    setLockType(ZERO)
                                    setPassword("")
                                    prefs().edit().putString("security_question", "").apply()
                                    prefs().edit().putString("security_answer", "").apply()
                                    setPin("")
                                    prefs().edit().putBoolean("fingerprint_lock", false).apply()

                                }
                            }

                            false -> {
                                showToast("files are not deleted")
                            }
                        }
                        // Runs for both deletion outcomes, after any preference writes have been
                        // queued.
                        onBackPressed()
                    }
                }
            }

        }
        ResetSafeFolderFragment().show(childFragmentManager, "ResetSafeFolderFragment")
    }

    /**
     * Returns true if the folder never existed. Otherwise the result comes only from the final
     * delete of the root: child results are ignored, but any child left behind makes the root
     * delete fail. For example, one undeletable file inside gives false.
     */
    private suspend fun deleteFolderAndContents(): Boolean = withContext(Dispatchers.IO) {
        val path = binding.root.context.safeFolderPath()
        val storageDir = File(path)
        if (!storageDir.exists()) {
            return@withContext true
        }
        (storageDir.listFiles() ?: return@withContext storageDir.delete()).forEach { when (it.isDirectory) {
            true -> {
                deleteDirectory(it)
            }

            else -> {
                it.delete()
            }
        } }
        storageDir.delete()
    }

    /**
     * Removes the tree depth-first, children before the directory itself, since File.delete fails
     * on a non-empty directory. Recursion depth follows the folder nesting.
     */
    private suspend fun deleteDirectory(file: File): Boolean = withContext(Dispatchers.IO) {
        when (file.exists()) {
            false -> file.delete()
            true -> {
                val fileList = file.listFiles()
                fileList?.forEach {
                    when (it.isDirectory) {
                        true -> {
                            deleteDirectory(it)
                        }

                        else -> {
                            it.delete()
                        }
                    }
                }
                // The returned value reflects only this directory's own deletion.
                file.delete()
            }
        }
    }

}
