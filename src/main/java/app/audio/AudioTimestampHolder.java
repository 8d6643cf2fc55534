/*
 * Pairs a source with a buffer in one of two ways. One way holds two byte buffers and three
 * mutable long counters. The other pairs an AudioTrack with a new AudioTimestamp to fill in later.
 */
package app.audio;

import android.media.AudioTimestamp;
import android.media.AudioTrack;

import java.nio.ByteBuffer;

public final class AudioTimestampHolder {
    public final Object source;
    public final Object buffer;
    public long frames;
    public long timeNs;
    public long offset;

    /**
     * The second and fourth arguments swap places: the value passed as offset is stored in frames,
     * and the value passed as frames is stored in offset.
     */
    public AudioTimestampHolder(ByteBuffer byteBuffer, long offset, long timeNs, long frames, ByteBuffer byteBuffer2) {
        this.source = byteBuffer;
        this.frames = offset;
        this.timeNs = timeNs;
        this.offset = frames;
        this.buffer = byteBuffer2;
    }

    public AudioTimestampHolder(AudioTrack audioTrack, int mode) {
        // Every mode value builds the same result, and the counters stay zero.
        switch (mode) {
            default:
                this.source = audioTrack;
                this.buffer = new AudioTimestamp();
                break;
            case 1:
                this.source = audioTrack;
                this.buffer = new AudioTimestamp();
                break;
        }
    }
}
