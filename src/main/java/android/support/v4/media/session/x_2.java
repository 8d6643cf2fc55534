/*
 * One adapter type implements many unrelated callback and reader interfaces, and its constructor
 * wires each instance for a single use. Every constructor sets kind and target, and each method
 * casts target to the type it needs, so calling a method on an instance built for another use
 * fails with a ClassCastException. Only s() branches on kind directly. Uses include launching a
 * biometric prompt through a fragment manager, parsing WebVTT cues from MP4 boxes, reading bytes
 * from an InputStream, forwarding menu and inset callbacks, logging webview setup with bounded
 * retries, routing log calls by level, and recording a URL with a timestamp.
 */
package android.support.v4.media.session;

import android.content.ContentResolver;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;

import androidx.appcompat.widget.g1_2;
import androidx.biometric.BiometricFragment;
import androidx.databinding.ObservableField;
import androidx.fragment.app.t0_2;
import androidx.lifecycle.i1_2;

import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser$Reader$EndOfFileException;
import com.file.manager.file.organizer.file.explorer.manage.files.R;
import com.google.android.gms.internal.ads.af_2;
import com.google.android.gms.internal.ads.gw0;
import com.google.android.gms.internal.ads.y80;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import fe.e3_2;
import fe.i2_2;
import fe.i3_2;
import fe.j3_2;
import fe.q2_2;
import fe.x2_2;

import app.broadcast.u0_2;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.ReferenceQueue;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Pattern;

import k.g0_2;

import k6.f0_2;

import o0.f1_2;
import o0.p2_2;

import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface;

public final class x_2 implements g1_2, k.z_2, androidx.appcompat.widget.r_2, g0.s_2, androidx.databinding.f_2, z2.k_2, k6.c_2, k6.w_2, k6.e0_2, n6.k_2, yc.b_2, gw0, sf.e_2, o0.y_2 {
    /**
     * Backing object that methods cast to the type they expect, such as an InputStream, a fragment
     * manager, a CopyOnWriteArrayList or a Handler, depending on the constructor used.
     */
    public Object target;
    // Selects which of the implemented behaviours this instance provides.
    public int kind;

    /**
     * Kind 13: target holds what pk.b_2.d returns for the handler, cast to
     * WebMessagePortBoundaryInterface, so a result of another type fails here at construction.
     */
    public x_2(InvocationHandler handler) {
        this.kind = 13;
        this.target = (WebMessagePortBoundaryInterface) pk.b_2.d(WebMessagePortBoundaryInterface.class, handler);
    }

    public x_2(w1.g_2 source) {
        this.kind = 9;
        this.target = source;
    }

    public x_2() {
        this.kind = 19;
        this.target = new i6.f_2(this);
    }

    /**
     * Kind 6: target becomes the activity's fragment manager, which authenticateWithPrompt reads
     * later. The executor and callback are stored on the biometric view model fetched for the
     * activity, not on this object.
     */
    public x_2(androidx.fragment.app.c0_2 activity, Executor executor, androidx.biometric.v_2 callback) {
        this.kind = 6;
        if (activity == null) throw new IllegalArgumentException("FragmentActivity must not be null.");
        if (executor == null) {
            throw new IllegalArgumentException("Executor must not be null.");
        }
        t0_2 supportFragmentManager = activity.getSupportFragmentManager();
        androidx.biometric.y_2 viewModel = (androidx.biometric.y_2) new k_2((i1_2) activity).m(androidx.biometric.y_2.class);

        this.target = supportFragmentManager;
        if (viewModel != null) {
            viewModel.a = executor;
            viewModel.b = callback;
        }
    }

    /**
     * The kind code picks the target: 11 gives a CopyOnWriteArrayList, 12 a new p1.v_2, 14 a
     * Handler on the main looper, and 23 leaves it null. Any other code gives an empty ArrayDeque,
     * so kind 5, for example, yields an ArrayDeque.
     */
    public x_2(int kindCode) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        this.kind = kindCode;
        if (kindCode != 11) {
            if (kindCode == 12) {
                this.target = new p1.v_2();
            } else if (kindCode != 14) {
                if (kindCode != 23) {
                    this.target = new ArrayDeque();
                } else {
                    this.target = null;
                }
            } else {
                Handler handler;
                Looper mainLooper = Looper.getMainLooper();
                // Handler.createAsync exists only from API 28. Older releases reach the
                // three-argument constructor by reflection, and fall back to a plain main-looper
                // Handler when it cannot be found or accessed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    handler = Handler.createAsync(mainLooper);
                } else {
                    try {
                        Constructor<Handler> declaredConstructor = Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class, Boolean.TYPE);
                        handler = declaredConstructor.newInstance(mainLooper, null, Boolean.TRUE);
                    } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
                        Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e);
                        handler = new Handler(mainLooper);
                    } catch (InvocationTargetException e) {
                        Throwable cause = e.getCause();
                        if (cause instanceof RuntimeException) {
                            throw ((RuntimeException) cause);
                        } else if (cause instanceof Error) {
                            throw ((Error) cause);
                        } else {
                            throw new RuntimeException(cause);
                        }
                    }
                }
                this.target = handler;
            }
        } else {
            this.target = new CopyOnWriteArrayList();
        }
    }

    public x_2(androidx.databinding.l_2 listener, ReferenceQueue referenceQueue) {
        this.kind = 8;
        this.target = new androidx.databinding.m_2(listener, this, referenceQueue);
    }

    /**
     * Takes the target as given. The methods below expect it to be, for example, an InputStream,
     * ContentResolver, Resources or AtomicReference, depending on which one is called.
     */
    public x_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Shows the prompt through a BiometricFragment on the stored fragment manager, reusing one
     * already present under the fixed tag. A null PromptInfo throws. A missing manager, a manager
     * that has already saved its state, or a fragment without an activity only logs and returns.
     */
    public final void authenticateWithPrompt(androidx.biometric.u promptInfo) {
        if (promptInfo == null) {
            throw new IllegalArgumentException("PromptInfo cannot be null.");
        }
        t0_2 fragmentManager = (t0_2) this.target;
        if (fragmentManager == null) {
            Log.e("BiometricPromptCompat", "Unable to start authentication. Client fragment manager was null.");
            return;
        } else if (fragmentManager.O()) {
            Log.e("BiometricPromptCompat", "Unable to start authentication. Called after onSaveInstanceState().");
            return;
        } else {

            t0_2 clientFragmentManager = (t0_2) this.target;
            BiometricFragment existingFragment = (BiometricFragment) clientFragmentManager.D("androidx.biometric.BiometricFragment");
            BiometricFragment fragment = existingFragment;
            // The new fragment is added under the same tag, so a later call finds and reuses it
            // through D instead of adding a second one.
            if (existingFragment == null) {
                androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(clientFragmentManager);

                BiometricFragment newFragment = new BiometricFragment();
                fragment = newFragment;
                transaction.e(0, newFragment, "androidx.biometric.BiometricFragment", 1);
                transaction.d(true);
                clientFragmentManager.x(true);
                clientFragmentManager.E();
            }

            androidx.fragment.app.c0_2 activity = fragment.getActivity();
            if (activity == null) {
                Log.e("BiometricFragment", "Not launching prompt. Client activity was null.");
                return;
            }

            androidx.biometric.y_2 viewModel = fragment.b;
            viewModel.c = promptInfo;
            // A zero authenticator mask is replaced by a default chosen from flag f: 33023 when f
            // is true, 255 otherwise. A mask of exactly 15 below API 30 also fills view model
            // field d.
            int authenticators = promptInfo.g;
            if (authenticators == 0) {
                authenticators = promptInfo.f ? 33023 : 255;
            }
            if (Build.VERSION.SDK_INT < 30 && authenticators == 15) {
                viewModel.d = ok.p_2.h();
            } else {
                viewModel.d = null;
            }
            if (fragment.L()) {
                fragment.b.h = fragment.getString(R.string.confirm_device_credential_password);
            } else {
                fragment.b.h = null;
            }

            // When L() holds and s_2.a(255) returns nonzero, k is set and N() runs instead of the
            // prompt. Otherwise S() runs, or, when b.m is set, o_2 is posted with a 600 delay.
            if (fragment.L() && new androidx.biometric.s_2(new androidx.biometric.r_2(activity, 0)).a(255) != 0) {
                fragment.b.k = true;
                fragment.N();
            } else if (fragment.b.m) {
                fragment.a.postDelayed(new androidx.biometric.o_2(fragment), 600L);
            } else {
                fragment.S();
            }
        }
    }

    /**
     * Success callback for webview setup. It always logs, and when flag O8 is on it sends an sgs
     * event carrying the attempt count from r0, then sets q0 so that q() stops retrying.
     */
    @Override
    public final void d(Object obj) {
        ed.p_2 result = (ed.p_2) obj;
        xc.b0_2.e("Initialized webview successfully for SDKCore.");
        if (((Boolean) uc.s_2.d.c.a(af_2.O8)).booleanValue()) {
            y80 eventLogger = ((ed.g_2) this.target).Z;

            Pair[] pairArr = new Pair[5];
            pairArr[0] = new Pair("se", "query_g");
            pairArr[1] = new Pair("ad_format", "BANNER");
            pairArr[2] = new Pair("rtype", Integer.toString(6));
            pairArr[3] = new Pair("scar", "true");
            ed.g_2 generator = (ed.g_2) this.target;
            pairArr[4] = new Pair("sgi_rn", Integer.toString(generator.r0.get()));
            de.y_2.o0(eventLogger, "sgs", pairArr);
            ((ed.g_2) this.target).q0.set(true);
        }
    }

    /**
     * Close callback: for a g0_2 menu it first calls c(false) on menu.k(), then forwards the close
     * to callback n when one is set.
     */
    @Override
    public final void e(k.o_2 menu, boolean allMenusAreClosing) {
        if (menu instanceof g0_2) {
            menu.k().c(false);
        }
        k.z_2 callback = ((androidx.appcompat.widget.o_2) this.target).n;
        if (callback != null) {
            callback.e(menu, allMenusAreClosing);
        }
    }

    /**
     * Parses WebVTT cues stored as MP4 boxes in data, which E and G load into the target buffer
     * using offset and length. All cues go to output in one z2.a_2, emitted only once c minus b of
     * the buffer reaches zero.
     */
    @Override
    public final void g(byte[] data, int offset, int length, u0_2 options, p1.d_2 output) {
        ((p1.v_2) this.target).E(offset + length, data);
        ((p1.v_2) this.target).G(offset);
        ArrayList arrayList = new ArrayList();

        while (true) {
            p1.v_2 parsable = ((p1.v_2) this.target);
            if (parsable.c - parsable.b <= 0) {
                output.accept(new z2.a_2(arrayList, -9223372036854775807L, -9223372036854775807L));
                return;
            }
            // Each top-level box needs an 8-byte header, so fewer than 8 bytes left fails this
            // check with the given message.
            com.bumptech.glide.c_2.i("Incomplete Mp4Webvtt Top Level box header found.", ((p1.v_2) this.target).c - ((p1.v_2) this.target).b >= 8);
            int boxSize = ((p1.v_2) this.target).f();
            // The first f() reads the box size and the second reads its type. Only this type
            // constant is parsed as a cue, and any other box is passed to H with boxSize - 8, the
            // 8 covering the two ints already read.
            if (((p1.v_2) this.target).f() == 1987343459) {
                p1.v_2 cueData = (p1.v_2) this.target;
                o1.a_2 cueBuilder = null;

                CharSequence charSequence = null;
                // remaining counts bytes in the cue box after its header, and each child uses its
                // 8-byte header plus its payload. Example: a 30-byte box holding one 22-byte child
                // leaves 22, then 14 after the header, then 0.
                int remaining = boxSize - 8;
                while (remaining > 0) {
                    com.bumptech.glide.c_2.i("Incomplete vtt cue box header found.", remaining >= 8);
                    int childSize = cueData.f();
                    int childType = cueData.f();
                    remaining -= 8;
                    int payloadSize = childSize - 8;
                    byte[] bytes = cueData.a;
                    int position = cueData.b;
                    int ignored = p1.c0_2.a;
                    // The payload is decoded straight from the backing array at the current
                    // position, then H is called with the same payloadSize to match the bytes
                    // consumed.
                    String str = new String(bytes, position, payloadSize, ig.e_2.c);
                    cueData.H(payloadSize);
                    remaining -= payloadSize;
                    // A settings child becomes the cue builder and a payload child becomes the
                    // text, while other child types are dropped. When one kind of child repeats,
                    // the last one wins.
                    if (childType == 1937011815) {
                        h3.g_2 settings = new h3.g_2();
                        h3.h_2.e(str, settings);

                        cueBuilder = settings.a();
                    } else if (childType == 1885436268) {
                        charSequence = h3.h_2.f(null, str.trim(), Collections.emptyList());
                    }
                }
                // A cue box with no text child still yields a cue, with empty text. Without a
                // settings child, the cue is built from fresh default settings that carry only
                // that text.
                if (charSequence == null) {
                    charSequence = "";
                }
                o1.b_2 cue;
                if (cueBuilder != null) {
                    cueBuilder.a = charSequence;
                    cue = cueBuilder.a();
                } else {
                    Pattern cuePattern = h3.h_2.a;
                    h3.g_2 settings = new h3.g_2();
                    settings.c = charSequence;
                    cue = settings.a().a();
                }
                arrayList.add(cue);
            } else {
                ((p1.v_2) this.target).H(boxSize - 8);
            }
        }
    }

    /**
     * Returns the next byte as 0 to 255, and throws the end-of-file exception instead of returning
     * -1.
     */
    @Override
    public final short getUInt8() throws IOException {
        int read = ((InputStream) this.target).read();
        if (read != -1) {
            return (short) read;
        }
        throw new DefaultImageHeaderParser$Reader$EndOfFileException();
    }

    /**
     * Removes every entry whose b is this exact listener, compared by identity, and sets c on each
     * one before removing it. A CopyOnWriteArrayList iterates over a snapshot, so removing during
     * the loop throws no ConcurrentModificationException.
     */
    public final void removeListener(u1.a_2 listener) {
        for (d2.b_2 entry : (CopyOnWriteArrayList<d2.b_2>) this.target) {
            if (entry.b == listener) {
                entry.c = true;
                ((CopyOnWriteArrayList) this.target).remove(entry);
            }
        }
    }

    @Override
    public final boolean i(String value) {
        new s1.h_2(3, value).start();
        return true;
    }

    /**
     * The toolbar layout keeps the insets only while it fits system windows, and null otherwise.
     * requestLayout runs only when that stored value changes, so repeated equal insets cause no
     * extra layout pass.
     */
    @Override
    public final p2_2 j(View view, p2_2 insets) {
        CollapsingToolbarLayout ctl = (CollapsingToolbarLayout) target;
        ctl.getClass();
        WeakHashMap weakHashMap = f1_2.a;
        p2_2 fitInsets = ctl.getFitsSystemWindows() ? insets : null;
        if (!Objects.equals(ctl.r0, fitInsets)) {
            ctl.r0 = fitInsets;
            ctl.requestLayout();
        }
        return insets.a.c();
    }

    /**
     * Returns false without recording or forwarding when the menu is o_2's own field c. Any other
     * menu is cast to g0_2, its A.a is stored in m0, and the answer comes from callback n when one
     * is set.
     */
    @Override
    public final boolean k(k.o_2 menu) {
        if (menu == ((androidx.appcompat.widget.o_2) this.target).c) {
            return false;
        }
        ((androidx.appcompat.widget.o_2) this.target).m0 = ((g0_2) menu).A.a;
        k.z_2 callback = ((androidx.appcompat.widget.o_2) this.target).n;
        if (callback != null) {
            return callback.k(menu);
        }
        return false;
    }

    @Override
    public final int l(Object obj) {
        return ((l0.h_2) obj).c;
    }

    @Override
    public final boolean o(Object obj) {
        return ((l0.h_2) obj).d;
    }

    @Override
    public final void p(Object obj) {
        ab.c_2.t(obj);
        throw null;
    }

    /**
     * Failure callback: it always logs an sgf event with the error message and the attempt count.
     * With O8 on and no success recorded in q0, it increments r0 and calls Q4 again only while the
     * count before incrementing is below P8. With r0 starting at 0 and P8 at 3, the first three
     * failures retry and the fourth stops.
     */
    @Override
    public final void q(Throwable th) {
        tc.j_2.A.g.g("SignalGeneratorImpl.initializeWebViewForSignalCollection", th);
        de.y_2.o0(((ed.g_2) this.target).Z, "sgf", new Pair("sgf_reason", th.getMessage()), new Pair("se", "query_g"), new Pair("ad_format", "BANNER"), new Pair("rtype", Integer.toString(6)), new Pair("scar", "true"), new Pair("sgi_rn", Integer.toString(((ed.g_2) this.target).r0.get())));
        xc.b0_2.h("Failed to initialize webview for loading SDKCore. ", th);
        if (((Boolean) uc.s_2.d.c.a(af_2.O8)).booleanValue()) {
            if (((ed.g_2) this.target).q0.get()) {
                return;
            }
            int andIncrement = ((ed.g_2) this.target).r0.getAndIncrement();
            if (andIncrement < ((Integer) uc.s_2.d.c.a(af_2.P8)).intValue()) {
                ((ed.g_2) this.target).Q4();
            }
        }
    }

    /**
     * Fills buffer from index 0 until byteCount bytes are read or the stream ends, retrying after
     * short reads. It throws only when the stream ends before any byte arrives. A request for 10
     * with 6 bytes left returns 6, and a request for 0 returns 0 without reading.
     */
    @Override
    public final int read(byte[] buffer, int byteCount) throws IOException {
        int lastRead = 0;
        int total = 0;
        while (true) {
            if (total >= byteCount) {
                break;
            }
            lastRead = ((InputStream) this.target).read(buffer, total, byteCount - total);
            if (lastRead == -1) {
                break;
            }
            total += lastRead;
        }
        if (total == 0 && lastRead == -1) {
            throw new DefaultImageHeaderParser$Reader$EndOfFileException();
        }
        return total;
    }

    /**
     * Kind 20 builds a k6.k_2 over the Resources held in target, and every other kind returns an
     * f0_2 wrapping this instance.
     */
    @Override
    public final k6.v_2 s(k6.a0_2 factory) {
        int i = this.kind;
        if (i != 20) {
            return new f0_2(this);
        }
        return new k6.k_2((Resources) this.target, k6.d0_2.a);
    }

    /**
     * Skips up to total bytes and returns how many were skipped; a negative request skips nothing.
     * When skip() makes no progress, one read() tells a stalled stream from its end: a byte counts
     * as one skipped and -1 stops. For example, total 5 with skip returning 0 and a byte available
     * brings remaining to 4.
     */
    @Override
    public final long skip(long total) throws IOException {
        if (total < 0) {
            return 0L;
        }
        long remaining = total;
        while (remaining > 0) {
            long skip = ((InputStream) this.target).skip(remaining);
            if (skip <= 0) {
                if (((InputStream) this.target).read() == -1) {
                    break;
                }
                skip = 1;
            }
            remaining -= skip;
        }
        return total - remaining;
    }

    /**
     * Picks a log channel from level, then calls it according to the argument count. Level 1 uses
     * b0, level 3 and any unmatched level use a0, and level 4 uses c0. Levels 2 and 5 use x or Y
     * when primary, else y or Z unless alternate, which gives r or X. One, two or three args go to
     * c, d or e, while none or more than three log the message alone.
     */
    public final void logEventWithParams(int level, String message, List args, boolean primary, boolean alternate) {
        z6.d_2 logTarget;
        switch (level - 1) {
            case 0: {
                q2_2 logger = ((j3_2) ((e3_2) this.target).b).y;
                j3_2.j(logger);
                logTarget = logger.b0;
                break;
            }
            case 1: {
                q2_2 logger = ((j3_2) ((e3_2) this.target).b).y;
                j3_2.j(logger);
                if (primary) {
                    logTarget = logger.x;
                } else if (!alternate) {
                    logTarget = logger.y;
                } else {
                    logTarget = logger.r;
                }
                break;
            }
            case 2:
            default: {
                q2_2 logger = ((j3_2) ((e3_2) this.target).b).y;
                j3_2.j(logger);
                logTarget = logger.a0;
                break;
            }
            case 3: {
                q2_2 logger = ((j3_2) ((e3_2) this.target).b).y;
                j3_2.j(logger);
                logTarget = logger.c0;
                break;
            }
            case 4: {
                q2_2 logger = ((j3_2) ((e3_2) this.target).b).y;
                j3_2.j(logger);
                if (primary) {
                    logTarget = logger.Y;
                } else if (!alternate) {
                    logTarget = logger.Z;
                } else {
                    logTarget = logger.X;
                }
                break;
            }
        }
        int size = args.size();
        if (size == 1) {
            logTarget.c(args.get(0), message);
        } else if (size == 2) {
            logTarget.d(args.get(0), args.get(1), message);
        } else if (size != 3) {
            logTarget.b(message);
        } else {
            logTarget.e(message, args.get(0), args.get(1), args.get(2));
        }
    }

    /**
     * Stores the bundle as a URL string together with the current time. Nothing is stored when f()
     * is true, the bundle is empty or the built string is empty. An empty path becomes auto, so
     * path "" with a=1 stores auto?a=1.
     */
    public final void recordUrlEvent(String path, Bundle bundle) {
        String url;
        i3_2 scheduler = ((j3_2) this.target).X;
        j3_2.j(scheduler);
        scheduler.q();
        if (((j3_2) this.target).f()) {
            return;
        }
        if (bundle.isEmpty()) {
            url = null;
        } else {
            if (true == path.isEmpty()) {
                path = "auto";
            }
            Uri.Builder builder = new Uri.Builder();
            builder.path(path);
            for (String key : bundle.keySet()) {
                builder.appendQueryParameter(key, bundle.getString(key));
            }
            url = builder.build().toString();
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        x2_2 storage = ((j3_2) this.target).x;
        j3_2.h(storage);
        storage.j0.j(url);
        x2_2 timeStorage = ((j3_2) this.target).x;
        j3_2.h(timeStorage);
        ((j3_2) this.target).b0.getClass();
        // The time goes into k0 right after the URL goes into j0, and hasRecordedTimestamp and
        // isRecordingExpired read it back.
        timeStorage.k0.c(System.currentTimeMillis());
    }

    public final boolean hasRecordedTimestamp() {
        x2_2 storage = ((j3_2) this.target).x;
        j3_2.h(storage);
        return storage.k0.a_4() > 0;
    }

    /**
     * Expired means a timestamp exists and more than the limit from r.x(null, i2_2.Q) has passed
     * since it was stored. Stored 1000, now 5000 and limit 3000 give 4000 > 3000, so the result is
     * true.
     */
    public final boolean isRecordingExpired() {
        if (!hasRecordedTimestamp()) {
            return false;
        }
        ((j3_2) this.target).b0.getClass();
        long currentTimeMillis = System.currentTimeMillis();
        x2_2 storage = ((j3_2) this.target).x;
        j3_2.h(storage);
        return currentTimeMillis - storage.k0.a_4() > ((j3_2) this.target).r.x(null, i2_2.Q);
    }

    @Override
    public final void a(de.i_2 value) {
        ((AtomicReference) this.target).set(value);
    }

    @Override
    public final Class b() {
        return ByteBuffer.class;
    }

    /**
     * Big-endian: Java evaluates the left operand first, so the first byte read is the high one.
     * Bytes 0x12 then 0x34 give 0x1234, which is 4660.
     */
    @Override
    public final int getUInt16() throws IOException {
        return getUInt8() << 8 | getUInt8();
    }

    @Override
    public final int m() {
        return 2;
    }

    @Override
    public final com.bumptech.glide.load.data.e_2 n(Uri uri) {
        return new com.bumptech.glide.load.data.a_2((ContentResolver) this.target, uri, 0);
    }

    /**
     * ByteBuffer.wrap shares the array rather than copying it, so later changes to bytes show up
     * in the returned buffer.
     */
    @Override
    public final Object r(byte[] bytes) {
        return ByteBuffer.wrap(bytes);
    }

    @Override
    public final void t(ObservableField field) {
        ab.c_2.r(field);
        throw null;
    }

}
