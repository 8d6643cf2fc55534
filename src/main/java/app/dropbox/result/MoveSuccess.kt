package app.dropbox.result

import com.dropbox.core.v2.files.RelocationResult as RelocationOutcome

data class MoveSuccess(
    val relocationResult: RelocationOutcome
):MoveResult() {
    /** The relocation under the name the screens' code reads it by. */
    val result get() = relocationResult

    /**
     * Prints as Success, the same form CopySuccess uses for a RelocationOutcome.
     */
    override fun toString(): String = "Success(relocationResult=$relocationResult)"
}
