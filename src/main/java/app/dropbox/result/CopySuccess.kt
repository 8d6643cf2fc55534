package app.dropbox.result

import cloudfiles.RelocationOutcome

data class CopySuccess(
    val relocationResult: RelocationOutcome
):CopyResult() {
    /**
     * Prints as Success; data-class equality compares the wrapped relocationResult.
     */
    override fun toString(): String = "Success(relocationResult=$relocationResult)"
}
