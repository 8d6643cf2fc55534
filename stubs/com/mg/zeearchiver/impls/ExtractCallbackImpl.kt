// Stand-in for com.mg.zeearchiver.impls.ExtractCallbackImpl of the ZeeArchiver library (not
// served): the bridge between Archive.extractArchive, which runs on a worker thread, and the app.
// Progress, the current file and errors go to onUpdate; a password is asked for through
// onUpdate too, and the worker waits until the app answers with onPassConfirmed or
// onPassCanceled. shouldCancel stops the extraction at its next check.
package com.mg.zeearchiver.impls

import android.content.Context
import com.mg.zeearchiver.Archive
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class ExtractCallbackImpl(
    val context: Context,
    private val onUpdate: (Update) -> Unit,
    private val shouldCancel: AtomicBoolean
) {
    private val passwordLock = ReentrantLock()
    private val passwordAnswered = passwordLock.newCondition()
    private var answered = false
    private var password: String? = null
    private var totalBytes = 0L

    /** E_ABORT once the user cancelled, S_OK otherwise. */
    fun checkBreak(): Int = if (shouldCancel.get()) Archive.E_ABORT else Archive.S_OK

    fun setTotal(total: Long) {
        totalBytes = total
    }

    fun setCompleted(value: Long) {
        onUpdate(Update(UpdateType.UPDATE_TYPE_PROGRESS_PERCENTAGE, curBytes = value, totalBytes = totalBytes))
    }

    fun setCurrentFilePath(filePath: String, numFilesCur: Long) {
        onUpdate(Update(UpdateType.UPDATE_TYPE_CURRENT_FILE, currentFilePath = filePath, curFiles = numFilesCur))
    }

    fun addErrorMessage(message: String) {
        onUpdate(Update(UpdateType.UPDATE_TYPE_ERROR, errorMsg = message))
    }

    /**
     * The password for an encrypted archive. The first call asks the user and waits for the
     * answer; later calls give the same answer. Null when the user cancelled.
     */
    fun cryptoGetTextPassword(): String? {
        passwordLock.withLock {
            if (answered) return password
        }
        onUpdate(Update(UpdateType.UPDATE_TYPE_PASSWORD_REQUIRED))
        passwordLock.withLock {
            while (!answered && !shouldCancel.get()) {
                passwordAnswered.await(200, TimeUnit.MILLISECONDS)
            }
            return if (answered) password else null
        }
    }

    fun onPassConfirmed(pass: String?) {
        passwordLock.withLock {
            password = pass
            answered = true
            passwordAnswered.signalAll()
        }
    }

    fun onPassCanceled(ignored: Any?) {
        onPassConfirmed(null)
    }

    class Update(
        @JvmField val updateType: UpdateType,
        @JvmField val errorMsg: String? = null,
        @JvmField val currentFilePath: String? = null,
        @JvmField val curBytes: Long = 0,
        @JvmField val totalBytes: Long = 0,
        @JvmField val curFiles: Long = 0
    )

    enum class UpdateType {
        UPDATE_TYPE_ERROR,
        UPDATE_TYPE_CURRENT_FILE,
        UPDATE_TYPE_PROGRESS_PERCENTAGE,
        UPDATE_TYPE_PASSWORD_REQUIRED
    }
}
