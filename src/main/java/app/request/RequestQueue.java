/*
 * Holds eleven Object fields whose meaning depends on which constructor built the instance, and
 * each method casts them to the types its constructor stored. Built with (w6_2, cn0) it is a
 * request queue: addRequest numbers requests and puts them on cacheQueue, and start creates and
 * starts dispatcher objects over cacheQueue and network_queue. Built from SessionData, or empty
 * and filled by hand, it is a session builder, and build checks the required fields before
 * returning a new Session. The (av, Context, String, zzq) constructor stores its arguments and
 * wrapped providers. Calling a method meant for another form throws ClassCastException; for
 * example, build on a queue casts an AtomicInteger to String.
 */
package app.request;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.internal.client.zzq;
import com.google.android.gms.internal.ads.ab1;
import com.google.android.gms.internal.ads.av;
import com.google.android.gms.internal.ads.cn0;
import com.google.android.gms.internal.ads.e20;
import com.google.android.gms.internal.ads.h6_2;
import com.google.android.gms.internal.ads.k6_2;
import com.google.android.gms.internal.ads.l6_2;
import com.google.android.gms.internal.ads.mv;
import com.google.android.gms.internal.ads.n6_2;
import com.google.android.gms.internal.ads.nc0;
import com.google.android.gms.internal.ads.va1;
import com.google.android.gms.internal.ads.vv;
import com.google.android.gms.internal.ads.w6_2;
import com.google.android.gms.internal.ads.x60;
import com.google.android.gms.internal.ads.xa1;

import session.BaseDataBinding;
import session.Session;
import session.SessionApp;
import session.SessionData;
import session.SessionDevice;
import session.SessionOs;
import session.SessionUser;
import util.CommonUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

public final class RequestQueue {
    /**
     * As a session builder, sequence holds generator, inFlight identifier, cacheQueue startedAt,
     * network_queue endedAt, cache crashed, network app, networkDispatchers user, cache_dispatcher
     * os, waiting_requests device, finished_listeners dataBinding and response_delivery
     * generatorType.
     */
    public Object cache;
    public Object network;
    public Object networkDispatchers;
    public Object cache_dispatcher;
    public Object network_queue;
    public Object waiting_requests;
    public Object finished_listeners;
    public Object response_delivery;
    public Object sequence;
    public Object inFlight;
    public Object cacheQueue;

    /**
     * Leaves every field null, so build immediately throws, listing " generator identifier
     * startedAt crashed app generatorType".
     */
    public RequestQueue() {}

    public final Session build() {
        String missing;
        // Each unset required field appends " name" to the message. For example, if only startedAt
        // and app are unset, the message is "Missing required properties: startedAt app". endedAt,
        // user, os, device and dataBinding may stay null.
        if ((String) this.sequence == null) {
            missing = " generator";
        } else {
            missing = "";
        }
        if ((String) this.inFlight == null) {
            missing = missing.concat(" identifier");
        }
        if ((Long) this.cacheQueue == null) {
            missing = CommonUtils.concat(missing, " startedAt");
        }
        if ((Boolean) this.cache == null) {
            missing = CommonUtils.concat(missing, " crashed");
        }
        if ((SessionApp) this.network == null) {
            missing = CommonUtils.concat(missing, " app");
        }
        if ((Integer) this.response_delivery == null) {
            missing = CommonUtils.concat(missing, " generatorType");
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(missing));
        }
        return new Session((String) this.sequence, (String) this.inFlight, (Long) this.cacheQueue, (Long) this.network_queue,
                (Boolean) this.cache, (SessionApp) this.network, (SessionUser) this.networkDispatchers,
                (SessionOs) this.cache_dispatcher, (SessionDevice) this.waiting_requests,
                (BaseDataBinding) this.finished_listeners, (Integer) this.response_delivery);
    }

    /**
     * Queue form: the four dispatcher slots start as null, and cache_dispatcher stays null until
     * start. response_delivery is an mv built over a Handler on the main looper.
     */
    public RequestQueue(w6_2 cache, cn0 network) {
        mv delivery = new mv(new Handler(Looper.getMainLooper()));
        this.sequence = new AtomicInteger();
        this.inFlight = new HashSet();
        this.cacheQueue = new PriorityBlockingQueue<>();
        this.network_queue = new PriorityBlockingQueue<>();
        this.waiting_requests = new ArrayList();
        this.finished_listeners = new ArrayList();
        this.cache = cache;
        this.network = network;
        this.networkDispatchers = new l6_2[4];
        this.response_delivery = delivery;
    }

    public RequestQueue(SessionData sessionData) {
        Session session = (Session) sessionData;
        this.sequence = session.generator;
        this.inFlight = session.identifier;
        this.cacheQueue = session.startedAt;
        this.network_queue = session.endedAt;
        this.cache = session.crashed;
        this.network = session.app;
        this.networkDispatchers = session.user;
        this.cache_dispatcher = session.os;
        this.waiting_requests = session.device;
        this.finished_listeners = session.dataBinding;
        this.response_delivery = session.generatorType;
    }

    /**
     * Stores this queue in request.x, adds the request to inFlight under that set's lock, and
     * gives it the next sequence number; the first request gets 1.
     */
    public final void addRequest(n6_2 request) {
        request.x = this;
        synchronized (((Set) this.inFlight)) {
            ((Set) this.inFlight).add(request);
        }
        request.r = ((AtomicInteger) this.sequence).incrementAndGet();
        request.d("add-to-queue");
        // Runs before the request reaches cacheQueue. If a listener is registered, the call throws
        // with the request already in inFlight but never queued.
        finishWaiting();
        ((PriorityBlockingQueue) this.cacheQueue).add(request);
    }

    public final void finishWaiting() {
        synchronized (((List) this.finished_listeners)) {
            Iterator it = ((List) this.finished_listeners).iterator();
            // A registered listener is not supported and ends in a NullPointerException.
            if (it.hasNext()) {
                CommonUtils.checkValue(it.next());
                throw new NullPointerException();
            }
        }
    }

    /**
     * First sets i on any earlier dispatchers and interrupts them, so calling start again replaces
     * them rather than adding more.
     */
    public final void start() {
        h6_2 cacheDispatcher = (h6_2) this.cache_dispatcher;
        if (cacheDispatcher != null) {
            cacheDispatcher.i = true;
            cacheDispatcher.interrupt();
        }
        l6_2[] dispatchers = (l6_2[]) this.networkDispatchers;
        for (int i1 = 0; i1 < 4; i1++) {
            l6_2 dispatcher = dispatchers[i1];
            if (dispatcher != null) {
                dispatcher.i = true;
                dispatcher.interrupt();
            }
        }
        // The single h6_2 gets cacheQueue, network_queue, cache and response_delivery.
        h6_2 newCacheDispatcher = new h6_2((PriorityBlockingQueue) this.cacheQueue, (PriorityBlockingQueue) this.network_queue, (w6_2) this.cache, (mv) this.response_delivery);
        this.cache_dispatcher = newCacheDispatcher;
        newCacheDispatcher.start();
        // Creates four l6_2 instances, one for each slot of the array sized 4 in the queue
        // constructor. They share network_queue, network, cache and response_delivery.
        for (int i2 = 0; i2 < 4; i2++) {
            l6_2 networkDispatcher = new l6_2((PriorityBlockingQueue) this.network_queue, (k6_2) this.network, (w6_2) this.cache, (mv) this.response_delivery);
            ((l6_2[]) this.networkDispatchers)[i2] = networkDispatcher;
            networkDispatcher.start();
        }
    }

    /**
     * Ad form: cache refers to this instance itself, while network_queue, sequence, inFlight and
     * cacheQueue keep the raw arguments.
     */
    public RequestQueue(av adComponent , Context adLoader, String adSize, zzq adConfig ){
        this.cache = this;
        this.network_queue = adComponent;
        this.sequence = adLoader;
        this.inFlight = adConfig;
        this.cacheQueue = adSize;
        this.network = xa1.a(adLoader);
        this.networkDispatchers = xa1.a(adConfig);
        // Reads network_queue, so it must come after that field is assigned above.
        av component = (av) this.network_queue;
        this.cache_dispatcher = va1.b(new e20(component.y, 28));
        this.waiting_requests = va1.b(nc0.b);
        ab1 finishedListeners = va1.b(vv.i);
        this.finished_listeners = finishedListeners;
        // Combines the fields built above, including the local finishedListeners, so it must be
        // assigned last.
        this.response_delivery = va1.b(new x60((ab1) this.network, component.d, (ab1) this.networkDispatchers, component.A, (ab1) this.cache_dispatcher, (ab1) this.waiting_requests, nc0.h, finishedListeners, 6));
    }
}
