/*
 * Holds a fixed reference to a TrackSink so it can be passed around as a single object.
 */
package app.audio;

public final class ReferenceHolder {
    public final TrackSink target;

    public ReferenceHolder(TrackSink target) {
        this.target = target;
    }
}
