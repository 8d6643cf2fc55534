package state

/**
 * A state or action that a screen hands to the shared file view model: where a trash, safe-folder
 * or selection action came from, and the reload states that follow it (see the event package).
 */
interface PlaybackHelper
