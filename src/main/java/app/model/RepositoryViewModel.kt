/*
 * A ViewModel built from a PhotoEditorRepository, which is a plain constructor parameter, not a
 * stored property.
 */
package app.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import repository.PhotoEditorRepository

class RepositoryViewModel(repository: PhotoEditorRepository) : ViewModel() {

    init {
        MutableLiveData<Any>()
    }
}
