package helpers

/** The operation kinds (state.PlaybackHelper) under the name some storage files import them by. */
typealias PlaybackHelper = state.PlaybackHelper
