package playback

/** The operation kinds (state.PlaybackHelper) under the name some files import them by. */
typealias PlaybackHelper = state.PlaybackHelper
