/*
 * Pairs a view model class with the function that builds it.
 */
package app.viewmodel

class ViewModelInitializer(
    val clazz: Class<*>,
    val initializer: (MutableCreationExtras) -> Any?
)
