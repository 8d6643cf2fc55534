/*
 * Runs one Dropbox operation over every item in turn, chosen by the operation string: copy or move
 * into destinationPath, or delete. Each outcome increments the shared success or failure counter.
 * A RateLimitException makes it wait and retry the same item, with a delay that doubles up to one
 * minute and drops back to one second after any success. The delay is held in a shared ref, so
 * backoff carries over from one item to the next. When the list is finished, onComplete receives
 * the final counts with the cancelled flag false.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.dropbox

import android.util.Log
import com.dropbox.core.RateLimitException
import com.dropbox.core.v2.files.Metadata
import app.dropbox.result.CopyFailure
import app.dropbox.result.CopySuccess
import app.dropbox.result.DeleteError
import app.dropbox.result.DeleteSuccess
import app.dropbox.result.MoveFailure
import app.dropbox.result.MoveSuccess
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

internal
/**
 * The counters and the delay are refs, not copies, so updates made here are seen by anything else
 * holding the same refs, such as CrudCancellationHandler when it is given these counters.
 */
final class CrudOperationsCoroutine(private val allItems: List<Metadata>,
                                    private val onComplete: (Int, Int, Boolean, Throwable?) -> Unit,
                                    private val totalSuccess: Ref.IntRef,
                                    private val totalFailure: Ref.IntRef,
                                    private val operation: String,
                                    private val repository: DropBoxViewModel,
                                    private val destinationPath: String,
                                    private val delayMs: Ref.LongRef) {

    suspend fun invokeSuspend() {
        for (item in allItems) {
            // retried until the operation returns a result (rate limits cause a retry)
            var done = false
            // Only RateLimitException is caught; any other exception leaves the loop, so later
            // items are not processed and onComplete is not called.
            while (!done) {
                try {
                    when (operation) {
                        "drop_box_copy" -> {
                            // A new client is created on every attempt, retries included.
                            val client = repository.createApiClient()
                            val sourcePath = item.pathLower
                            // For example, destinationPath "/docs" and name "a.txt" give
                            // "/docs/a.txt"; the source uses the item's lower-cased path.
                            val targetPath = "$destinationPath/${item.name}"
                            when (val result = client.copyItem(sourcePath, targetPath)) {
                                is CopySuccess -> {
                                    totalSuccess.element++
                                    // reset delay on success
                                    delayMs.element = 1000
                                    done = true
                                }
                                is CopyFailure -> {
                                    Log.e("DropBoxViewModel", "Error copying file: ${result.error.message}")
                                    // A returned failure is counted and not retried; only the
                                    // rate-limit exception leads to another attempt.
                                    totalFailure.element++
                                    done = true
                                }
                            }
                        }
                        "drop_box_move" -> {
                            val client = repository.createApiClient()
                            val sourcePath = item.pathLower
                            val targetPath = "$destinationPath/${item.name}"
                            when (val result = client.moveItem(sourcePath, targetPath)) {
                                is MoveSuccess -> {
                                    totalSuccess.element++
                                    // reset delay on success
                                    delayMs.element = 1000
                                    done = true
                                }
                                is MoveFailure -> {
                                    Log.e("DropBoxViewModel", "Error moving file: ${result.error}")
                                    totalFailure.element++
                                    done = true
                                }
                            }
                        }
                        "drop_box_delete" -> {
                            val client = repository.createApiClient()
                            val sourcePath = item.pathLower
                            when (val result = client.deleteItem(sourcePath)) {
                                is DeleteSuccess -> {
                                    totalSuccess.element++
                                    // reset delay on success
                                    delayMs.element = 1000
                                    done = true
                                }
                                is DeleteError -> {
                                    Log.e("DropBoxViewModel", "Error deleting file: ${result.error.message}")
                                    totalFailure.element++
                                    done = true
                                }
                            }
                        }
                    }
                } catch (e: RateLimitException) {
                    Log.e("DropBoxViewModel", "Rate limit hit, retrying after ${delayMs.element} ms")
                    delay(delayMs.element)
                    // Starting from 1000, repeated hits on the same or later items give 1000,
                    // 2000, 4000 … 32000, then 64000 is capped to 60000 ms until a success resets
                    // it.
                    delayMs.element = (delayMs.element * 2).coerceAtMost(60000) // max 1 min
                }
            }
        }

        // return cumulative, allCanceled, exception
        onComplete(totalSuccess.element, totalFailure.element, false, null)
    }
}
