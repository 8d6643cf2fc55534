/*
 * When run, sends event 1010 to the player's analytics collector: a PositionEvent holding the
 * stored timestamp, stamped with the collector's reading event time. The host's c field must be a
 * ComponentListener whose player holds the collector.
 */
package app.audio;

import com.google.android.gms.internal.measurement.j3_2;

import app.analytics.AnalyticsCollector;
import app.analytics.EventTime;
import app.analytics.PositionEvent;
import app.dispatch3.ComponentListener;
import app.util.Platform;

public final class EventRunnable implements Runnable {
    public final j3_2 host;
    public final long timestampUs;

    public EventRunnable(j3_2 host, long j) {
        this.host = host;
        this.timestampUs = j;
    }

    @Override
    public final void run() {
        int k = Platform.sdkInt;
        AnalyticsCollector collector = (AnalyticsCollector) ((ComponentListener) this.host.c).player.analyticsCollector;
        EventTime v = collector.generateReadingEventTime();
        collector.sendEvent(v, 1010, new PositionEvent(v, this.timestampUs, 0));
    }
}
