/*
 * Holds a list in a mutable state flow, exposes it read-only as metadataItems, and keeps a mutable
 * list of selected items. A static entry point loads an image from a coroutine.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.data.repository;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class AudioRepository {
    public final MutableStateFlow imageFlow = StateFlowKt.MutableStateFlow(new ArrayList<>());
    public final StateFlow metadataItems;


    public final ArrayList selectedItems = new ArrayList<>();

    public static Object loadImageInBackground(String sourcePath, Continuation continuation) {
        // Each call builds a fresh repository, so its flows and selection are never shared with
        // another instance.
        return AudioImageLoaderKt.loadImage(new AudioRepository(), sourcePath, continuation);
    }

    public AudioRepository() {
        this.metadataItems = FlowKt.asStateFlow(imageFlow);
    }
}
