package callbacks

/** The sheets' button listener under the name some screens import it by. */
typealias ButtonClickListener = listeners.ButtonClickListener
