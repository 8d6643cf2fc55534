/*
 * Each instance carries a target and a flag, and its kind selects one of four jobs. The jobs are:
 * setting the player's skip-silence option, showing the soft keyboard for a view, bringing a
 * Firebase installation entry up to date, or handing the flag to MainControl.b. The installation
 * job reads the persisted entry under a class-wide lock plus a process lock. It registers the
 * entry or refreshes its auth token as the status and expiry require, writes the result back under
 * the same locks, and then reports success or failure to the manager.
 */
package app.audio;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import com.google.android.gms.internal.measurement.j3_2;
import com.google.firebase.installations.FirebaseInstallationsException;
import com.google.firebase.installations.local.PersistedInstallation$RegistrationStatus;
import com.evtavo.office.system.MainControl;

import java.io.IOException;
import java.util.Iterator;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

import app.content.ContextHelper;
import app.dispatch3.BooleanOpConsumer;
import app.dispatch3.ComponentListener;
import app.dispatch3.PlayerImpl;
import app.installations.InstallationsManager;
import app.installations.TokenUtils;
import app.listeners.AppUtils;
import app.locks.ProcessLock;
import app.persistence.InstallationEntry;
import app.util.Platform;
import app.view.InsetsController;
import app.view.ViewApi30;
import app.view.ViewHelper;

public final class DispatchRunnable implements Runnable {

    public final Object target;
    public final boolean flag;
    public final int kind;

    /**
     * Kinds 0, 1 and 2 have their own branches; every other value goes to MainControl.b.
     */
    public DispatchRunnable(int kind, Object target, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final void run() {

        switch (this.kind) {
            // Only a real change updates the player and sends event 23 to its listeners, so
            // setting the same value twice sends nothing.
            case 0:
                int i = Platform.sdkInt;
                PlayerImpl player = ((ComponentListener) ((j3_2) this.target).c).player;
                boolean z3 = this.flag;
                if (player.skipSilenceEnabled != z3) {
                    player.skipSilenceEnabled = z3;
                    BooleanOpConsumer booleanOpConsumer = new BooleanOpConsumer(z3, 1);
                    player.listeners.sendEvent(23, booleanOpConsumer);
                    break;
                }
                break;
            // Tries a window insets controller first and falls back to
            // InputMethodManager.showSoftInput.
            case 1:
                View view = (View) this.target;
                InsetsController controller = null;

                if (this.flag) {
                    WeakHashMap tags = ViewHelper.tags;
                    // Below API 30 the code unwraps ContextWrapper base contexts until it finds an
                    // Activity whose window backs the controller. If the chain ends without an
                    // Activity, or the window is null, no controller is made.
                    if (Build.VERSION.SDK_INT < 30) {
                        Context context = view.getContext();
                        while (true) {
                            if (!(context instanceof ContextWrapper)) {
                                break;
                            } else if (context instanceof Activity) {
                                Window window = ((Activity) context).getWindow();
                                if (window != null) {
                                    controller = new InsetsController(window, view);
                                }
                                break;
                            } else {
                                context = ((ContextWrapper) context).getBaseContext();
                            }
                        }
                    } else {
                        controller = ViewApi30.getInsetsController(view);
                    }
                    if (controller != null) {
                        // After the controller shows the insets, the method returns, so
                        // InputMethodManager is not used as well.
                        controller.impl.show(8);
                        return;
                    }
                }
                // This line runs when flag is false or when no controller could be obtained.
                ContextHelper.getSystemService(view.getContext(), InputMethodManager.class).showSoftInput(view, 1);
                break;
            // Here flag forces a token refresh even while the stored token is still valid.
            case 2:
                InstallationsManager manager = (InstallationsManager) this.target;
                boolean forceRefresh = this.flag;
                InstallationEntry entry;
                // The static lock serializes threads within this process, and ProcessLock
                // serializes across processes. acquire can return null, so release is guarded, and
                // it runs in finally even if read throws.
                synchronized (InstallationsManager.lock) {
                    ProcessLock processLock = ProcessLock.acquire(manager.context.getApplicationContext());
                    try {
                        entry = manager.store.read();
                    } finally {
                        if (processLock != null) {
                            processLock.release();
                        }
                    }
                }
                InstallationEntry updated;
                try {
                    PersistedInstallation$RegistrationStatus entryStatus = entry.status;
                    // Entries that failed to register or were never registered go to registerFid;
                    // every other status only needs a token.
                    if (entryStatus != PersistedInstallation$RegistrationStatus.REGISTER_ERROR
                            && entryStatus != PersistedInstallation$RegistrationStatus.UNREGISTERED) {
                        if (!forceRefresh) {
                            TokenUtils tokenUtils = manager.tokenUtils;
                            tokenUtils.getClass();
                            boolean expired = true;
                            // An empty token counts as expired. Otherwise the expiry, in seconds,
                            // is compared with the current time plus the buffer. For example, a
                            // token created at 1000 with expiresIn 3600 expires at 4600. At a
                            // current time of 4000 with a buffer of 700 it counts as expired,
                            // because 4600 < 4700.
                            if (!TextUtils.isEmpty(entry.authToken)) {
                                long expiry = entry.tokenCreationTime + entry.expiresIn;
                                TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                                tokenUtils.clock.getClass();
                                expired = expiry < timeUnit.toSeconds(System.currentTimeMillis()) + TokenUtils.expirationBuffer;
                            }
                            if (!expired) {
                                // A valid token without forceRefresh ends the run with no write
                                // and no notification.
                                return;
                            }
                        }
                        updated = manager.fetchAuthToken(entry);
                    } else {
                        updated = manager.registerFid(entry);
                    }
                } catch (FirebaseInstallationsException e) {
                    manager.notifyFailure();
                    return;
                }
                // The new entry is written under the same two locks that guarded the read.
                synchronized (InstallationsManager.lock) {
                    ProcessLock processLock = ProcessLock.acquire(manager.context.getApplicationContext());
                    try {
                        manager.store.write(updated);
                    } finally {
                        if (processLock != null) {
                            processLock.release();
                        }
                    }
                }
                synchronized (manager) {
                    if (manager.listeners.size() != 0) {
                        if (!TextUtils.equals(entry.fid, updated.fid)) {
                            Iterator it = manager.listeners.iterator();
                            if (it.hasNext()) {
                                AppUtils.checkNotNullCast(it.next());
                                throw null;
                            }
                        }
                    }
                }
                PersistedInstallation$RegistrationStatus persistedInstallation$RegistrationStatus = updated.status;
                // Only a REGISTERED entry's fid is cached on the manager, and the cache is set
                // under the manager's monitor.
                if (persistedInstallation$RegistrationStatus == PersistedInstallation$RegistrationStatus.REGISTERED) {
                    String str = updated.fid;
                    synchronized (manager) {
                        manager.cachedFid = str;
                    }
                }
                persistedInstallation$RegistrationStatus = updated.status;
                // The final status decides the outcome. REGISTER_ERROR, NOT_GENERATED and
                // ATTEMPT_MIGRATION report failure; any other status passes the entry to
                // notifyStateReached.
                if (persistedInstallation$RegistrationStatus == PersistedInstallation$RegistrationStatus.REGISTER_ERROR) {
                    new FirebaseInstallationsException();
                    manager.notifyFailure();
                } else if (persistedInstallation$RegistrationStatus == PersistedInstallation$RegistrationStatus.NOT_GENERATED || persistedInstallation$RegistrationStatus == PersistedInstallation$RegistrationStatus.ATTEMPT_MIGRATION) {
                    new IOException("Installation ID could not be validated with the Firebase servers (maybe it was deleted). Firebase Installations will need to create a new Installation ID and auth token. Please retry your last request.");
                    manager.notifyFailure();
                } else {
                    manager.notifyStateReached(updated);
                }
                break;
            default:
                MainControl.b((MainControl) this.target, this.flag);
                break;
        }
    }
}
