package hooks

/** A step with no argument and no result. */
typealias Hook = Runnable
