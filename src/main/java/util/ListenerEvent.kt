package util

import androidx.media3.common.util.ListenerSet

/** An event that a media3 ListenerSet hands to each of its listeners. */
typealias ListenerEvent = ListenerSet.Event<Any>
