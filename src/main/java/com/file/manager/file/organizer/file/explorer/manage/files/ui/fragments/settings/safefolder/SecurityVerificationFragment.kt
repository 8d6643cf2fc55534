package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.settings.safefolder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.binding.SecurityVerificationBinding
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
        const val ZERO = 0
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): SecurityVerificationBinding {
        return SecurityVerificationBinding.inflate(layoutInflater, container, false)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The non-empty default keeps getString from returning null here.
        binding.question.text = getGlobalContext().appPreferences().prefs().getString("security_question", "")!!
    }

    override fun onLoadData() {
        val binding = binding
        binding.forgetPassword.setOnClickListener {
            showResetDialog()
        }
        binding.verify.setOnClickListener {
            // Only a button labelled with the verify string acts on clicks.
            when (binding.verify.text) {
                getString(com.file.manager.file.organizer.file.explorer.manage.files.R.string.verify) -> {
                    // The answer is trimmed before comparison. Blank input is rejected before it
                    // is compared with the stored answer.
                    val isVerified =
                        binding.answer.text.toString().trim().isNullOrEmpty().not()
                                && binding.answer.text.toString()
                            .trim() == requireActivity().appPreferences()
                            .prefs().getString("security_answer", "0000")

                    if (isVerified) {
                        SafeFolderPasswordFragment(SetupParameters.PASSWORD_SETUP_TYPE)
                            .show(
                                childFragmentManager,
                                SafeFolderPasswordFragment::class.java.simpleName
                            )
                        this.dismiss()
                    } else {
                        showToast(getString(com.file.manager.file.organizer.file.explorer.manage.files.R.string.wrong_answer))
                    }

                }
            }
        }

    }

    private fun showResetDialog() {
        // The reset dialog reports the user's confirmation through a shared callback
        ResetSafeFolderFragment.callback = {
            lifecycleScope.launch {
                when (it) {
                    false -> showToast("You didn't confirm the action")

                    true -> {
                        // File deletion runs off the main thread. The folder view is refreshed
                        // afterwards whatever the outcome, so it shows whatever remains.
                        val isDeleted = withContext(Dispatchers.IO) {
                            deleteFolderAndContents()
                        }
                        getSafeFolderViewModel().refresh()
                        when (isDeleted) {
                            true -> {
                                showToast("All data and password has been cleared")
                                // Lock type, password, PIN, security question and answer, and
                                // fingerprint flag are cleared only when the folder was removed.
                                // On failure the existing lock stays in place.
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
                        // After a confirmed reset, the screen is left whether or not deletion
                        // succeeded.
                        onBackPressed()
                    }
                }
            }

        }
        ResetSafeFolderFragment().show(childFragmentManager, "ResetSafeFolderFragment")
    }

    /**
     * Deletes the contents before the folder itself, because File.delete removes only empty
     * directories. The result reflects only the root's deletion, which fails if any child is left
     * behind.
     */
    private suspend fun deleteFolderAndContents(): Boolean = withContext(Dispatchers.IO) {
        val path = binding.root.context.safeFolderPath()
        val storageDir = File(path)
        if (!storageDir.exists()) {
            return@withContext storageDir.delete()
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
     * Recurses depth-first so each directory is emptied before its own delete. It is already on
     * the IO dispatcher, so the nested withContext adds no thread switch.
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
                file.delete()
            }
        }
    }

}
