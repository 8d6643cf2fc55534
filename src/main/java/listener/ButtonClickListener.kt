package listener

/** The sheets' button listener under the name the copy/move destination sheet imports it by. */
typealias ButtonClickListener = listeners.ButtonClickListener
