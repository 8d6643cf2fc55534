/*
 * Connects a TrackSink to AudioTrack stream events. register attaches a StreamCallback whose calls
 * are delivered through a Handler on the constructing thread's Looper. unregister detaches it and
 * drops any callbacks still queued.
 */
package app.audio;

import android.media.AudioTrack;
import android.os.Handler;
import android.os.Looper;

import java.util.Objects;

public final class AudioTrackMonitor {
    public final Handler handler;
    public final StreamCallback callback;
    public final TrackSink owner;

    /**
     * Needs to be built on a thread that has a Looper, because the handler binds to
     * Looper.myLooper().
     */
    public AudioTrackMonitor(TrackSink sink) {
        this.owner = sink;
        this.handler = new Handler(Looper.myLooper());
        this.callback = new StreamCallback(this);
    }

    public void unregister(AudioTrack audioTrack) {
        audioTrack.unregisterStreamEventCallback(this.callback);
        // Clearing the handler after unregistering keeps already queued events from reaching the
        // callback.
        this.handler.removeCallbacksAndMessages(null);
    }

    public void register(AudioTrack audioTrack) {
        Handler handler = this.handler;
        Objects.requireNonNull(handler);
        audioTrack.registerStreamEventCallback(new HandlerExecutor(0, handler), this.callback);
    }
}
