package com.file.manager.file.organizer.file.explorer.manage.files.data.repository;

import async.AsyncUtils;

import flow.ReadOnlyStateFlow;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class AudioRepository {
    /**
     * Starts with an empty list, so collectors never see null.
     */
    public final MutableStateFlow imageFlow = StateFlowKt.MutableStateFlow(new ArrayList<>());
    public final ReadOnlyStateFlow metadataItems;


    public final ArrayList selectedItems = new ArrayList<>();

    /**
     * Suspends and runs the load on the IO dispatcher, keeping disk work off the caller's thread.
     */
    public static Object loadImageInBackground(String sourcePath, Continuation continuation) {
        return AsyncUtils.withContext(Dispatchers.getIO(), new AudioRepository$loadImageInBackground$2(sourcePath, null), continuation);
    }

    public AudioRepository() {
        // Wraps imageFlow so callers can read metadataItems but cannot write to it.
        this.metadataItems = new ReadOnlyStateFlow(imageFlow);
    }
}
