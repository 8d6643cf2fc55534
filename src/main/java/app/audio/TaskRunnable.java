/*
 * Reports DecoderCounters to the player's analytics collector as a CountersEvent. Mode 0 stamps
 * the event with the currently playing period's event time and sends it as event 1013 with flag 2.
 * Any other mode uses the reading event time and sends event 1007 with flag 1. The owner's c field
 * must be a ComponentListener.
 */
package app.audio;

import com.google.android.gms.internal.measurement.j3_2;

import app.analytics.AnalyticsCollector;
import app.analytics.CountersEvent;
import app.analytics.EventTime;
import app.dispatch3.ComponentListener;
import app.dispatch3.DecoderCounters;
import app.dispatch3.PlayerImpl;
import app.source.MediaPeriodId;
import app.util.Platform;

public final class TaskRunnable implements Runnable {
    public final int mode;
    public final j3_2 owner;
    public final DecoderCounters listener;

    public TaskRunnable(j3_2 owner, DecoderCounters counters, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.listener = counters;
    }

    @Override
    public final void run() {

        switch (this.mode) {
            case 0:
                j3_2 host = this.owner;
                DecoderCounters counters = this.listener;
                // Throws NullPointerException right away if the owner is null, before any event is
                // built.
                host.getClass();
                // Takes the counters' monitor so that updates made under it are visible here.
                synchronized (counters) {
                }
                int k = Platform.sdkInt;
                AnalyticsCollector collector = (AnalyticsCollector) ((ComponentListener) host.c).player.analyticsCollector;
                // playingPeriod is cast to MediaPeriodId and, if null, is passed as null to
                // generateEventTime.
                EventTime eventTime = collector.generateEventTime((MediaPeriodId) collector.queueTracker.playingPeriod);
                collector.sendEvent(eventTime, 1013, new CountersEvent(eventTime, counters, 2));
                break;
            default:
                int k2 = Platform.sdkInt;
                PlayerImpl player = ((ComponentListener) this.owner.c).player;
                AnalyticsCollector collector2 = (AnalyticsCollector) player.analyticsCollector;
                EventTime eventTime2 = collector2.generateReadingEventTime();
                collector2.sendEvent(eventTime2, 1007, new CountersEvent(eventTime2, this.listener, 1));
                break;
        }
    }
}
