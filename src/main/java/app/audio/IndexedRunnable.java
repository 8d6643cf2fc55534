/*
 * Sends an UnderrunEvent that carries a count and two long values to an analytics collector. Kind
 * 0 reaches the collector through the host's ComponentListener player and sends event 1011,
 * stamped with the reading event time. Any other kind takes the collector from a BandwidthListener
 * and sends event 1006, stamped for a period drawn from the collector's period queue.
 */
package app.audio;

import com.google.android.gms.internal.measurement.j3_2;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.a0_2;

import app.analytics.AnalyticsCollector;
import app.analytics.EventTime;
import app.analytics.UnderrunEvent;
import app.dispatch3.ComponentListener;
import app.source.MediaPeriodId;
import app.upstream.BandwidthListener;
import app.util.Platform;

public final class IndexedRunnable implements Runnable {
    public final int kind;
    public final long startTime;
    public final long endTime;
    public final Object payload;
    public final int count;

    /**
     * Arguments come in a different order from the field declarations. Both branches pass
     * startTime before endTime.
     */
    public IndexedRunnable(Object payload, int count, long startTime, long endTime, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.count = count;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public final void run() {

        switch (kind) {
            case 0:
                j3_2 host = (j3_2) this.payload;
                int k = Platform.sdkInt;
                AnalyticsCollector collector = (AnalyticsCollector) ((ComponentListener) host.c).player.analyticsCollector;
                EventTime v = collector.generateReadingEventTime();
                collector.sendEvent(v, 1011, new UnderrunEvent(v, this.count, this.startTime, this.endTime, 0));
                break;
            default:
                BandwidthListener bandwidthListener = (BandwidthListener) this.payload;
                AnalyticsCollector collector2 = (AnalyticsCollector) bandwidthListener.listener;
                // An empty queue gives a null period id to generateEventTime; otherwise a0_2.g
                // supplies the period from the list.
                MediaPeriodId q = ((ImmutableList) collector2.queueTracker.periodQueue).isEmpty() ? null : (MediaPeriodId) a0_2.g((ImmutableList) collector2.queueTracker.periodQueue);
                EventTime v2 = collector2.generateEventTime(q);
                collector2.sendEvent(v2, 1006, new UnderrunEvent(v2, this.count, this.startTime, this.endTime, 1));
                break;
        }
    }
}
