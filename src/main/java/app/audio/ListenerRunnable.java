/*
 * Sends a TrackConfigEvent wrapping the NativeAdManager to the player's analytics collector,
 * stamped with the reading event time. Mode 0 sends event 1032 with flag 1, and any other mode
 * sends event 1031 with flag 0. The host's c field must hold a ComponentListener whose player
 * carries the collector.
 */
package app.audio;

import com.google.android.gms.internal.measurement.j3_2;

import app.ads.NativeAdManager;
import app.analytics.AnalyticsCollector;
import app.analytics.EventTime;
import app.analytics.TrackConfigEvent;
import app.dispatch3.ComponentListener;
import app.util.Platform;

public final class ListenerRunnable implements Runnable {
    public final int mode;
    public final j3_2 host;
    public final NativeAdManager listener;

    /**
     * mode is final and read only in run, so a given instance sends the same event kind every time
     * it runs.
     */
    public ListenerRunnable(j3_2 host, NativeAdManager nativeAdManager, int mode) {
        this.mode = mode;
        this.host = host;
        this.listener = nativeAdManager;
    }

    @Override
    public final void run() {

        switch (this.mode) {
            case 0:
                int i = Platform.sdkInt;
                AnalyticsCollector collector = (AnalyticsCollector) ((ComponentListener) this.host.c).player.analyticsCollector;
                EventTime v = collector.generateReadingEventTime();
                collector.sendEvent(v, 1032, new TrackConfigEvent(v, this.listener, 1));
                break;
            default:
                int j = Platform.sdkInt;
                AnalyticsCollector collector2 = (AnalyticsCollector) ((ComponentListener) this.host.c).player.analyticsCollector;
                EventTime eventTime = collector2.generateReadingEventTime();
                collector2.sendEvent(eventTime, 1031, new TrackConfigEvent(eventTime, this.listener, 0));
                break;
        }

    }
}
