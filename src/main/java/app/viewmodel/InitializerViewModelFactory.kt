/*
 * Creates view models by looking up the requested class among the registered initializers and
 * running the match with the given creation extras.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class InitializerViewModelFactory(vararg val initializers: ViewModelInitializer) :
    ViewModelProvider.Factory {

    // The last initializer registered for the class decides the result.
    @Suppress("UNCHECKED_CAST")
    fun <T : ViewModel> create(
        modelClass: Class<T>,
        extras: MutableCreationExtras
    ): T {
        var viewModel: T? = null
        for (initializer in initializers) {
            // The class must be exactly equal, so asking for a subclass of a registered class
            // finds nothing, and the call throws.
            if (initializer.clazz == modelClass) {
                viewModel = initializer.initializer(extras) as? T
            }
        }
        return viewModel
                ?: throw IllegalArgumentException("No initializer set for given class ${modelClass.name}")
    }
}
