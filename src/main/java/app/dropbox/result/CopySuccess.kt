/*
 * Carries the Dropbox RelocationResult of a successful copy as a CopyResult variant.
 */
package app.dropbox.result

import com.dropbox.core.v2.files.RelocationResult as RelocationOutcome

data class CopySuccess(
    val relocationResult: RelocationOutcome
):CopyResult() {
    override fun toString(): String = "Success(relocationResult=$relocationResult)"
}
