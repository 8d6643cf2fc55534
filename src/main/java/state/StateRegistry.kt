package state

import androidx.savedstate.SavedStateRegistry

/** The registry of an owner's saved state (androidx SavedStateRegistry). */
typealias StateRegistry = SavedStateRegistry

/** A part that supplies its saved state to a StateRegistry. */
typealias StateProvider = SavedStateRegistry.SavedStateProvider

/** Registers provider under key; the key must not be taken yet. */
fun StateRegistry.registerProvider(key: String, provider: StateProvider) =
    registerSavedStateProvider(key, provider)
