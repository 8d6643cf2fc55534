/*
 * Runs an ad request only after a permission is granted. It asks the shared
 * AppGlobals.instance.permissionGate about the request's context, key and value. If the permission
 * is not granted it calls requestGrant; otherwise it hands the executor a new AdRequestRunnable.
 * Mode 0 builds that runnable with 4 and any other mode builds it with 5.
 */
package app.ads;

import com.google.android.gms.internal.ads.cr;
import com.google.android.gms.internal.ads.jw0;

import core.AppGlobals;

public final class DeferredAdTask implements Runnable {
    public final int mode;
    public final jw0 executor;
    public final AdRequestInfo requestInfo;

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                // Throws NullPointerException here when requestInfo is null, before any call to
                // the gate.
                this.requestInfo.getClass();
                final AdPermissionGate gate = AppGlobals.instance.permissionGate;
                if (!gate.isGranted(requestInfo.context, requestInfo.requestKey, requestInfo.requestValue)){
                    AdPermissionGate gate2 = AppGlobals.instance.permissionGate;
                    // On this path the request is not queued, and this task does not run again by
                    // itself.
                    gate2.requestGrant(requestInfo.context, requestInfo.requestKey, requestInfo.requestValue);
                }else {
                    AdRequestRunnable adRequestRunnable = new AdRequestRunnable(requestInfo, 4);
                    ((cr)executor).execute(((Runnable) (adRequestRunnable)));
                }
                return;
            }
            default: {
                requestInfo.getClass();
                AdPermissionGate gate = AppGlobals.instance.permissionGate;
                if (!gate.isGranted(requestInfo.context, requestInfo.requestKey, requestInfo.requestValue)){
                    AdPermissionGate gate2 = AppGlobals.instance.permissionGate;
                    gate2.requestGrant(requestInfo.context, requestInfo.requestKey, requestInfo.requestValue);
                }else {
                    AdRequestRunnable adRequestRunnable = new AdRequestRunnable(requestInfo, 5);
                    ((cr)executor).execute(adRequestRunnable);
                }
                return;
            }
        }
    }

    /**
     * The cr argument is kept in the jw0 field and cast back to cr in run.
     */
    public DeferredAdTask(AdRequestInfo adRequestInfo, cr executor, int i) {
        this.mode = i;
        this.requestInfo = adRequestInfo;
        this.executor = executor;
    }
}
