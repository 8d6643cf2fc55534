/*
 * Points a TrackSink at a new preferred output device. It stores the device wrapped in a
 * RoutedDevice, or null to clear it, tells the routing listener if one is set, and applies the
 * routed device to the current AudioTrack if one exists.
 */
package app.audio;

import android.media.AudioDeviceInfo;
import android.media.AudioTrack;

public abstract class AudioRouting {
    /**
     * The sink must be a TrackSink and obj an AudioDeviceInfo or null, or the casts fail.
     */
    public static void updateAudioDevice(OutputSink outputSink, Object obj) {
        AudioDeviceInfo audioDeviceInfo = (AudioDeviceInfo) obj;

        ((TrackSink) outputSink).routedDevice = audioDeviceInfo == null ? null : new RoutedDevice(audioDeviceInfo);
        MediaListAdapter mediaListAdapter = (((TrackSink) outputSink).routingListener);
        if (mediaListAdapter != null) {
            mediaListAdapter.onRoutingChanged(audioDeviceInfo);
        }

        AudioTrack audioTrack = ((TrackSink) outputSink).audioTrack;
        if (audioTrack != null) {
            TrackRouting.setRoutedDevice(audioTrack, ((TrackSink) outputSink).routedDevice);
        }
    }
}
