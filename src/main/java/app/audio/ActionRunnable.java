/*
 * Reports a decoder initialization to the player's analytics collector when run, so the report can
 * be posted to another thread. The kind field picks the path. Kind 0 reads the payload's c field
 * as a ComponentListener and sends event 1008 flagged 1. Any other kind treats the payload as a
 * VideoEventDispatcher and sends event 1016 flagged 0. Both paths stamp the event with the
 * collector's reading event time and pass the name, then endTime, then startTime.
 */
package app.audio;

import com.google.android.gms.internal.measurement.j3_2;

import app.analytics.AnalyticsCollector;
import app.analytics.DecoderInitEvent;
import app.analytics.EventTime;
import app.dispatch3.ComponentListener;
import app.util.Platform;
import app.video.VideoEventDispatcher;

public final class ActionRunnable implements Runnable {
    public final Object payload;
    public final String name;
    public final long startTime;
    public final long endTime;
    public final int kind;

    /**
     * Fields are stored exactly as passed, and kind is read only in run.
     */
    public ActionRunnable(Object obj, String str, long j, long j2, int kind) {
        this.kind = kind;
        this.payload = obj;
        this.name = str;
        this.startTime = j;
        this.endTime = j2;
    }

    @Override
    public final void run() {

        switch (kind) {
            case 0:
                j3_2 host = (j3_2) this.payload;
                int k = Platform.sdkInt;
                AnalyticsCollector collector = (AnalyticsCollector) ((ComponentListener) host.c).player.analyticsCollector;
                EventTime v = collector.generateReadingEventTime();
                collector.sendEvent(v, 1008, new DecoderInitEvent(v, this.name, this.endTime, this.startTime, 1));
                break;
            default:
                VideoEventDispatcher dispatcher = (VideoEventDispatcher) this.payload;
                // getClass() throws NullPointerException right away if the payload is null, before
                // the listener is read.
                dispatcher.getClass();
                int j = Platform.sdkInt;
                ComponentListener componentListener = (ComponentListener) dispatcher.listener;
                AnalyticsCollector collector2 = (AnalyticsCollector) componentListener.player.analyticsCollector;
                EventTime v2 = collector2.generateReadingEventTime();
                collector2.sendEvent(v2, 1016, new DecoderInitEvent(v2, this.name, this.endTime, this.startTime, 0));
                break;
        }
    }
}
