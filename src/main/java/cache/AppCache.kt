package cache

/** The token of the bound music service (CompatDispatcher of kind 25 holding the bound context). */
typealias AppCache = app.compat.CompatDispatcher
