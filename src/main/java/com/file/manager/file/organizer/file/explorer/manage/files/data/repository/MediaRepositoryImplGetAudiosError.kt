package com.file.manager.file.organizer.file.explorer.manage.files.data.repository

import app.model2.Audio
import kotlinx.coroutines.flow.FlowCollector

// Failures while loading audio are swallowed; nothing is emitted.
private suspend fun FlowCollector<ArrayList<Audio>>.handleAudioError(e: Throwable) {
}

/**
 * The catch step of the audio flow.
 */
internal class AudiosTransform : suspend (FlowCollector<ArrayList<Audio>>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ArrayList<Audio>>, e: Throwable) =
        collector.handleAudioError(e)
}
