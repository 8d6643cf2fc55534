/*
 * Wakes the playback thread when the monitored sink's current track asks for more data or is torn
 * down. Both callbacks ignore any track that is not the sink's present one. They act only while
 * the sink is playing and has a listener, and then send message 2 to the player's playback handler
 * through the renderer's wakeup listener, if one is set.
 */
package app.audio;

import android.media.AudioTrack;

import app.dispatch3.WakeupListener;
import app.sink.SinkListener;

public final class StreamCallback extends AudioTrack.StreamEventCallback {
    public final AudioTrackMonitor monitor;

    public StreamCallback(AudioTrackMonitor audioTrackMonitor) {
        this.monitor = audioTrackMonitor;
    }

    @Override
    public final void onDataRequest(AudioTrack audioTrack, int i) {
        // Events from any track other than the sink's current one are ignored.
        if (audioTrack.equals(this.monitor.owner.audioTrack)) {
            TrackSink sink = this.monitor.owner;
            SinkListener listener = sink.listener;
            if (listener != null && sink.playing) {
                WakeupListener wakeupListener = ((AudioRenderer) listener.renderer).wakeupListener;
                if (wakeupListener != null) {
                    wakeupListener.player.playbackHandler.sendEmptyMessage(2);
                    return;
                }
                return;
            }
            return;
        }
    }

    @Override
    public final void onTearDown(AudioTrack audioTrack) {
        if (audioTrack.equals(this.monitor.owner.audioTrack)) {
            TrackSink sink = this.monitor.owner;
            SinkListener listener = sink.listener;
            if (listener != null && sink.playing) {
                WakeupListener wakeupListener = ((AudioRenderer) listener.renderer).wakeupListener;
                if (wakeupListener != null) {
                    wakeupListener.player.playbackHandler.sendEmptyMessage(2);
                    return;
                }
                return;
            }
            return;
        }
    }
}
