package playback

/** Holds the bound music service, if any. */
typealias MusicServiceHolder = app.playback.service.MusicServiceHelper
