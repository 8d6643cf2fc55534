package app.model

import androidx.lifecycle.b1_2
import androidx.lifecycle.j0_2
import repository.PhotoEditorRepository

class RepositoryViewModel(repository: PhotoEditorRepository) : b1_2() {

    init {
        // The created instance is not stored, so it has no effect after construction.
        j0_2<Any>()
    }
}
