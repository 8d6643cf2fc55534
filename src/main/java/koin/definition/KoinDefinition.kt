/*
 * Immutable pair of a Koin module and an instance factory, with data-class equality.
 */
package koin.definition

import org.koin.core.instance.InstanceFactory

data class KoinDefinition(
    val module: org.koin.core.module.Module,
    val factory: InstanceFactory<*>
)
