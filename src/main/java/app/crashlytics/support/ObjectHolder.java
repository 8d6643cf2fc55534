/*
 * Holds up to three untyped values in first, second and third, with an int type recording which
 * constructor laid them out. Each method casts these fields to the types it expects, so it works
 * only on a holder built with the matching layout; with any other layout the casts fail. One flow
 * is an HTTP GET: a holder built from a URL and parameter map gets its header map filled by
 * addCrashlyticsHeaders, and performGet then sends the request. A second holder built from a URL
 * and client reads the response with parseSettingsResponse. Other methods assemble value objects
 * from the three fields, parse signed tokens, collect array values by field, bind a video
 * controller or run a binder call.
 */
package app.crashlytics.support;

import android.accounts.Account;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.datatransport.Priority;
import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;
import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.internal.ads.jf_2;
import com.google.android.gms.internal.ads.oa_2;
import com.google.android.gms.internal.ads.p70;
import com.google.android.gms.internal.ads.rs;
import com.google.android.gms.internal.auth.c0_2;
import com.google.android.gms.internal.auth.r_2;
import com.google.android.gms.internal.auth.x0_2;
import com.google.api.client.json.webtoken.JsonWebSignature;
import com.google.api.client.json.webtoken.JsonWebToken;
import com.google.api.client.util.l_2;
import com.google.api.client.util.x_2;
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.installations.remote.TokenResult;

import shared.ConsentSettings;
import shared.ConsentSource;
import shared.ConsentStorageProvider;
import shared.ErrorReporter;
import shared.InstanceFactory;
import shared.InstanceProvider;
import shared.ToastHelper;

import crash.AsyncUtils;
import crash.CrashSession;
import crash.InstallIdProvider;
import crash.ReportSender;

import transport.BackendContext;

import report.BaseDataBinding;
import report.SignalEvent;
import report.ThreadEvent;

import tasks.DriveFuture;
import tasks.PendingTask;
import tasks.ResultContinuation;

import auth.AuthServiceCall;
import auth.AuthUtil;
import auth.ContextHolder;

import core.Component;

import streams.ByteSource;
import streams.SourceReader;

import settings.AppSettings;
import settings.SettingsRequest;

import events.EventBatch;
import encoding.StreamEncoderContext;
import encoders.ObjectEncoder;
import encoders.TypedEncoder;
import codecs.FallbackEncoder;

import installations.TokenResultValue;
import scheduling.ConfigValue;
import jwt.SignedToken;
import json.JsonParserFactory;
import fetch.FetchTask;
import listeners.EventCallback;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.lang.ref.ReferenceQueue;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import javax.net.ssl.HttpsURLConnection;

import app.ads.AdLog;
import app.listeners.AppUtils;
import app.misc.delegates.MultiCallbackDelegate;
import app.util.compat.MiscHelper;

import org.json.JSONObject;

import client.ClientConfig;
import client.LifecycleCallbacksWrapper;
import client.VideoController;
import client.VideoControllerBinder;

// General-purpose holder of up to three values; the role of each value depends on {@code type}.
public class ObjectHolder
        implements Component, AuthServiceCall, InstanceFactory, ResultContinuation, SourceReader {

    public int type;
    public Object first;
    public Object second;
    public Object third;

    /**
     * Type 18 layout: first is the controller, second the delegate and third a listener built
     * around this holder. The listener is registered with the delegate before the constructor
     * returns, so callbacks can reach this holder at once.
     */
    public ObjectHolder(MultiCallbackDelegate multiCallbackDelegate, VideoController videoController) {
        this.type = 18;
        this.first = videoController;
        this.second = multiCallbackDelegate;
        this.third = new EventCallback(1, this);
        multiCallbackDelegate.addEventListener((EventCallback) this.third);
    }

    /**
     * Stores the values in argument order. The sibling constructor that takes type last rotates
     * them instead.
     */
    public ObjectHolder(int type, Object a, Object b, Object c) {
        this.type = type;
        first = a;
        second = b;
        third = c;
    }

    /**
     * The first argument goes to third, not first, so (x, y, z, t) stores first=y, second=z,
     * third=x.
     */
    public ObjectHolder(Object obj, Object obj2, Object obj3, int type) {
        this.type = type;
        third = obj;
        first = obj2;
        second = obj3;
    }

    public ObjectHolder(String str, ClientConfig client) {
        this(str, client, 0);
    }

    /**
     * Type 25 layout: first is the URL, second the client and third the logger that
     * parseSettingsResponse writes to. A null URL is rejected before any field is set. The int
     * argument is not used.
     */
    public ObjectHolder(String str, ClientConfig client, int i) {
        MiscHelper logger = MiscHelper.DEFAULT;
        this.type = 25;
        if (str == null) {
            throw new IllegalArgumentException("url must not be null.");
        } else {
            this.third = logger;
            this.second = client;
            this.first = str;
        }
    }

    /**
     * Sets up fixed empty state for types that take no arguments. Types 1, 3, 22, 23 and 27 leave
     * all three fields null. Type 29 gets a list in second, which size reads, and a stack in
     * third. Type 4 gets only a plain Object in first. Type 12 gets two fresh b_2 values and a
     * list. Every other type gets an Object in first, a concurrent map in second and a reference
     * queue in third.
     */
    public ObjectHolder(int i) {
        this.type = i;
        switch (i) {
            case 1:
            case 3:
            case 22:
            case 23:
            case 27:
                return;
            case 29:
                second = new ArrayList();
                third = new Stack();
                return;
            default:
                if (i != 4) {
                    if (i != 12) {
                        first = new Object();
                        second = new ConcurrentHashMap();
                        third = new ReferenceQueue();
                        return;
                    }
                    first = new com.google.android.gms.internal.measurement.b_2("", 0, null);
                    second = new com.google.android.gms.internal.measurement.b_2("", 0, null);
                    third = new ArrayList();
                    return;
                }

                first = new Object();
                return;
        }
    }

    /**
     * The second argument is ignored, so all three fields stay null.
     */
    public ObjectHolder(int type, int size) {
        this.type = type;
    }

    /**
     * Type 10 layout; the package name goes into third, not first.
     */
    public ObjectHolder(String packageName, FetchTask fetchTask, ClientConfig client) {
        this.type = 10;
        this.third = packageName;
        this.first = fetchTask;
        this.second = client;
    }

    /**
     * Type 26 layout: second is the map that encode searches for an encoder, first the other map
     * passed to the encoder context, and third the fallback encoder.
     */
    public ObjectHolder(HashMap headers, HashMap params, FallbackEncoder callback) {
        this.type = 26;
        this.second = headers;
        this.first = params;
        this.third = callback;
    }

    public ObjectHolder(jf_2 callback, Context context, Uri uri) {
        this.type = 6;
        this.first = callback;
        this.second = context;
        this.third = uri;
    }

    /**
     * Type 8 layout. Second is the package name read from the context, so a null context fails
     * with NullPointerException here.
     */
    public ObjectHolder(Context context, VersionInfoParcel versionInfoParcel) {
        this.type = 8;
        this.first = context;
        this.second = context.getPackageName();
        this.third = versionInfoParcel.a;
    }

    /**
     * The int is ignored; this delegates to the type 19 platform-detection constructor.
     */
    public ObjectHolder(ContextHolder contextHolder, int i) {
        this(contextHolder);
    }

    /**
     * Type 12 layout: first is the given value and second a clone of it, so later changes to first
     * do not reach second. Third starts as the empty list that clone copies item by item.
     */
    public ObjectHolder(com.google.android.gms.internal.measurement.b_2 analyticsService) {
        this.type = 12;
        this.first = analyticsService;
        this.second = analyticsService.clone();
        this.third = new ArrayList();
    }

    /**
     * Type 14 layout used by parseSignedToken. Second and third hold the classes that the header
     * and payload are parsed into. The getClass call throws NullPointerException for a null
     * factory before first is set.
     */
    public ObjectHolder(JsonParserFactory parserFactory) {
        this.type = 14;
        this.second = JsonWebSignature.Header.class;
        this.third = JsonWebToken.Payload.class;
        parserFactory.getClass();
        this.first = parserFactory;
    }

    /**
     * Type 15 layout used by addArrayValue and applyArrayValues: first is the target object, and
     * second and third start as fresh c_2 values.
     */
    public ObjectHolder(Object obj) {
        this.type = 15;
        this.second = new com.google.api.client.util.c_2();
        this.third = new com.google.api.client.util.c_2();
        this.first = obj;
    }

    // Detects the development platform (Unity or Flutter) from the app's resources and assets.
    public ObjectHolder(ContextHolder contextHolder) {
        // The result is first = platform name and second = version; both stay null when neither
        // platform is found.
        this.type = 19;
        this.third = contextHolder;
        int unityVersionResource = AsyncUtils.getResourceId((Context) contextHolder.context, "com.google.firebase.crashlytics.unity_version", "string");
        // getResourceId is expected to return 0 when the string resource is missing; any other id
        // means a Unity build.
        if (unityVersionResource != 0) {
            this.first = "Unity";
            this.second = ((Context) contextHolder.context).getResources().getString(unityVersionResource);
            String unityVersionMessage = "Unity Editor version is: " + (String) this.second;
            // Level 2 is Log.VERBOSE, so the message appears only when verbose logging is enabled
            // for the tag.
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", unityVersionMessage, null);
            }
        } else {
            boolean flutterAssetsFound;
            if (((Context) contextHolder.context).getAssets() != null) {
                try {
                    // Only whether the asset opens matters. The stream is closed at once, and an
                    // IOException from open is treated as not found.
                    InputStream inputStream = ((Context) contextHolder.context).getAssets().open("flutter_assets/NOTICES.Z");
                    if (inputStream != null) {
                        inputStream.close();
                    }

                    flutterAssetsFound = true;

                } catch (IOException iOException) {
                    flutterAssetsFound = false;
                }
            } else {
                flutterAssetsFound = false;
            }
            if (flutterAssetsFound) {
                this.first = "Flutter";
                // No version is recorded for Flutter.
                this.second = null;
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", "Development platform is: Flutter", null);
                }
            } else {
                this.first = null;
                this.second = null;
            }
        }
    }

    /**
     * Type 24 layout used by performGet: first is the base URL, second the query parameters, and
     * third a new empty header map that addCrashlyticsHeaders fills.
     */
    public ObjectHolder(String str, HashMap params) {
        this.type = 24;
        this.first = str;
        this.second = params;
        this.third = new HashMap();
    }

    /**
     * Type 16 with all fields null.
     */
    public ObjectHolder() {
        this(16, 0);
    }

    /**
     * The argument is ignored; this builds type 17 with all fields null.
     */
    public ObjectHolder(x0_2 unused) {
        this(17, 0);
    }

    /**
     * Writes the request headers into the holder's third map, which must be a Map as in the type
     * 24 layout. Null values are skipped by putIfNotNull, so a request with a null device model
     * sends no device-model header rather than an empty one. The client type and version are fixed
     * strings.
     */
    public static void addCrashlyticsHeaders(ObjectHolder holder, SettingsRequest request) {
        putIfNotNull(holder, "X-CRASHLYTICS-GOOGLE-APP-ID", request.googleAppId);
        putIfNotNull(holder, "X-CRASHLYTICS-API-CLIENT-TYPE", "android");
        putIfNotNull(holder, "X-CRASHLYTICS-API-CLIENT-VERSION", "18.3.5");
        putIfNotNull(holder, "Accept", "application/json");
        putIfNotNull(holder, "X-CRASHLYTICS-DEVICE-MODEL", request.deviceModel);
        putIfNotNull(holder, "X-CRASHLYTICS-OS-BUILD-VERSION", request.osBuildVersion);
        putIfNotNull(holder, "X-CRASHLYTICS-OS-DISPLAY-VERSION", request.osDisplayVersion);
        putIfNotNull(holder, "X-CRASHLYTICS-INSTALLATION-ID", ((InstallIdProvider) request.installIdProvider).getInstallId());
    }

    public static String buildQueryUrl(String str, Map<String, String> params) throws UnsupportedEncodingException {
        StringBuilder buildStr = new StringBuilder();
        Iterator<Map.Entry<String, String>> it = params.entrySet().iterator();
        Map.Entry<String, String> next = it.next();
        buildStr
                .append(next.getKey())
                .append("=")
                .append(next.getValue() != null ? URLEncoder.encode(next.getValue(), "UTF-8") : "");
        while (it.hasNext()) {
            next = it.next();
            buildStr
                    .append("&")
                    .append(next.getKey())
                    .append("=")
                    .append(next.getValue() != null ? URLEncoder.encode(next.getValue(), "UTF-8") : "");
        }
        String buildUrl = buildStr.toString();
        if (buildUrl.isEmpty()) {
            return str;
        }
        if (str.contains("?")) {
            if (!str.endsWith("&")) {
                buildUrl = "&".concat(buildUrl);
            }
            return AppUtils.concatStrings(str, buildUrl);
        }
        return kotlin.collections.a_2.y(str, "?", buildUrl);
    }

    /**
     * The source number is stored as its decimal string, and the instance id is added only when it
     * is neither null nor empty, so a missing id leaves out the key altogether.
     */
    public static HashMap buildMetadataMap(SettingsRequest settings) {
        HashMap hashMap = new HashMap();
        hashMap.put("build_version", settings.buildVersion);
        hashMap.put("display_version", settings.displayVersion);
        hashMap.put("source", Integer.toString(settings.source));
        String str = settings.instanceId;
        if (!TextUtils.isEmpty(str)) {
            hashMap.put("instance", str);
        }
        return hashMap;
    }

    /**
     * Casts holder.third to Map on every non-null value. Null values are skipped, so the cast
     * never runs for them.
     */
    public static void putIfNotNull(ObjectHolder holder, String str, String str2) {
        if (str2 != null) {
            ((Map) holder.third).put(str, str2);
        }
    }

    @Override
    public final Object get() {
        // Each field is a provider that is asked for its value on every call, so each call builds
        // a new ConsentSettings from the current values.
        com.google.android.gms.internal.consent_sdk.a_2 consentInfo = (com.google.android.gms.internal.consent_sdk.a_2) ((InstanceProvider) this.first).get();
        return new ConsentSettings(consentInfo, ((ConsentStorageProvider) ((InstanceProvider) this.second)).get(), (ConsentSource) ((InstanceProvider) this.third).get());
    }

    @Override
    public final Object exec(IBinder iBinder) throws RemoteException, GoogleAuthException, IOException {
        String str = (String) this.second;
        Bundle bundle = (Bundle) this.third;
        String[] strArr = AuthUtil.ACCOUNT_TYPES;
        int i = c0_2.b;
        com.google.android.gms.internal.auth.k0_2 authService = null;
        // A binder in the same process returns its local interface, which is used directly;
        // otherwise the binder is wrapped in r_2.
        if (iBinder != null) {
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.auth.IAuthManagerService");
            if (queryLocalInterface instanceof com.google.android.gms.internal.auth.k0_2) {
                authService = (com.google.android.gms.internal.auth.k0_2) queryLocalInterface;
            } else {
                authService = new r_2(iBinder);
            }
        }
        oa_2 serviceCall = (r_2) authService;
        Parcel l0 = serviceCall.l0();
        com.google.android.gms.internal.auth.d_2.b(l0, (Account) this.first);
        l0.writeString(str);
        com.google.android.gms.internal.auth.d_2.b(l0, bundle);
        // Sends the written parcel with transaction code 5. The reply is recycled once the Bundle
        // has been read out of it.
        Parcel u0 = serviceCall.u0(l0, 5);
        Bundle bundle2 = (Bundle) com.google.android.gms.internal.auth.d_2.a(u0, Bundle.CREATOR);
        u0.recycle();
        // A null reply Bundle becomes an IOException, so callers never receive null from this
        // method.
        if (bundle2 != null) {
            return AuthUtil.parseTokenBundle(bundle2);
        }
        throw new IOException("Service call returned null");
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        switch (this.type) {
            case 12:
                ObjectHolder copy = new ObjectHolder(((com.google.android.gms.internal.measurement.b_2) this.first).clone());
                Iterator it = ((List) this.third).iterator();
                while (it.hasNext()) {
                    ((List) copy.third).add(((com.google.android.gms.internal.measurement.b_2) it.next()).clone());
                }
                return copy;
        }

        return super.clone();
    }

    /**
     * Only second, the expiration timestamp, is required; first and third may be null and pass
     * through to TokenResultValue unchanged.
     */
    public final TokenResultValue buildTokenResult() {
        String str = (Long) second == null ? " tokenExpirationTimestamp" : "";
        if (str.isEmpty()) {
            return new TokenResultValue(
                    (String) first,
                    (Long) second,
                    (TokenResult.ResponseCode) third
            );
        }
        throw new IllegalStateException("Missing required properties:".concat(str));
    }

    /**
     * First and third are required and second, the byte array, is optional. Each missing name is
     * appended with a leading space, so with both missing the message reads "Missing required
     * properties: backendName priority".
     */
    public final BackendContext buildBackendContext() {
        String concatStrings = (String) first == null ? " backendName" : "";

        if ((Priority) third == null) {
            concatStrings = concatStrings.concat(" priority");
        }

        if (concatStrings.isEmpty()) {
            return new BackendContext(
                    (String) first,
                    (byte[]) second,
                    (Priority) third
            );
        }

        throw new IllegalStateException("Missing required properties:".concat(concatStrings));

    }

    @Override
    public final DriveFuture then(Object obj) {
        AppSettings appSettings = (AppSettings) obj;
        // With null settings no reports are sent, and a completed task with a null result is
        // returned, so anything chained after it still runs.
        if (appSettings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null);
            return ErrorReporter.forResult(null);
        }
        PendingTask[] tasks = new PendingTask[2];
        tasks[0] = com.google.firebase.crashlytics.internal.common.a_2.b(((CrashSession) this.third).controller);
        CrashSession session = (CrashSession) this.third;
        ReportSender sender = session.controller.reportSender;
        Executor executor = (Executor) this.first;
        // The session id goes to the sender only when the session's attachSessionId flag is set;
        // otherwise null is passed. whenAll then joins this task with tasks[0].
        tasks[1] = sender.sendReports(session.attachSessionId ? (String) this.second : null, executor);
        return ErrorReporter.whenAll((List) Arrays.asList(tasks));
    }

    @Override
    public final void readFrom(ByteSource source, int i2) throws IOException {
        try {
            source.read((byte[]) this.first, ((int[]) this.second)[0], i2);
            ((int[]) this.second)[0] = i2 + ((int[]) this.second)[0];
        } finally {
            source.close();
        }
    }

    /**
     * Name, code and address are all required; the message lists every missing one in field order,
     * for example "Missing required properties: name address".
     */
    public final SignalEvent buildSignal() {
        String concatStrings = (String) first == null ? " name" : "";

        if ((String) second == null) {
            concatStrings = concatStrings.concat(" code");
        }

        if ((Long) third == null) {
            concatStrings = AppUtils.concatStrings(concatStrings, " address");
        }

        if (concatStrings.isEmpty()) {
            return new SignalEvent(
                    (String) first,
                    (String) second,
                    (Long) third
            );
        }

        throw new IllegalStateException(
                "Missing required properties:"
                        .concat(concatStrings)
        );
    }

    /**
     * Name, importance and frames are all required, and every missing name is listed in the
     * exception message.
     */
    public final ThreadEvent buildThread() {
        String concatStrings = (String) first == null ? " name" : "";

        if ((Integer) second == null) {
            concatStrings = concatStrings.concat(" importance");
        }

        if ((BaseDataBinding) third == null) {
            concatStrings = AppUtils.concatStrings(concatStrings, " frames");
        }

        if (concatStrings.isEmpty()) {
            return new ThreadEvent(
                    (String) first,
                    (Integer) second,
                    (BaseDataBinding) third
            );
        }

        throw new IllegalStateException(
                "Missing required properties:"
                        .concat(concatStrings)
        );
    }

    /**
     * Delta, maxAllowedDelay and flags are all required; with only flags missing the message is
     * "Missing required properties: flags".
     */
    public final ConfigValue buildConfigValue() {
        String concatStrings = (Long) first == null ? " delta" : "";

        if ((Long) second == null) {
            concatStrings = concatStrings.concat(" maxAllowedDelay");
        }

        if ((Set) third == null) {
            concatStrings = AppUtils.concatStrings(concatStrings, " flags");
        }

        if (concatStrings.isEmpty()) {
            return new ConfigValue(
                    (Long) first,
                    (Long) second,
                    (Set) third
            );
        }

        throw new IllegalStateException(
                "Missing required properties:"
                        .concat(concatStrings)
        );
    }

    /**
     * Looks up the encoder registered for EventBatch in second and writes the batch to the stream
     * through a context built from both maps and the fallback in third. If nothing is registered,
     * EncodingException is thrown and nothing is written.
     */
    public final void encode(EventBatch eventBatch, ByteArrayOutputStream byteArrayOutputStream) throws IOException {
        Map map = (Map) this.second;
        StreamEncoderContext encoderContext = new StreamEncoderContext(byteArrayOutputStream, map, (Map) this.first, (TypedEncoder) this.third);
        ObjectEncoder encoder = (TypedEncoder) map.get(EventBatch.class);
        if (encoder != null) {
            encoder.encode(eventBatch, encoderContext);
            return;
        }
        throw new EncodingException("No encoder for " + EventBatch.class);
    }

    /**
     * Uses the type 24 layout: the URL built from first and second is opened over HTTPS, and every
     * entry in the third map is added as a request header. Connect and read timeouts are both 10
     * seconds.
     */
    public final rs performGet() throws IOException {
        String responseText = null;
        InputStream inputStream = null;
        HttpsURLConnection httpsURLConnection = null;
        int statusCode;
        readResponse:
        {
            try {
                String buildQueryUrl = buildQueryUrl((String) this.first, (Map) this.second);
                String concat = "GET Request URL: ".concat(buildQueryUrl);
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", concat, null);
                }
                URL url = new URL(buildQueryUrl);
                httpsURLConnection = (HttpsURLConnection) url.openConnection();
                httpsURLConnection.setReadTimeout(10000);
                httpsURLConnection.setConnectTimeout(10000);
                httpsURLConnection.setRequestMethod("GET");
                Map<String, String> headers = (Map<String, String>) this.third;
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    httpsURLConnection.addRequestProperty(entry.getKey(), entry.getValue());
                }
                httpsURLConnection.connect();
                // The status code is read before the body. When the stream is null the labeled
                // block ends with no body read, and the result carries a null text.
                statusCode = httpsURLConnection.getResponseCode();
                inputStream = httpsURLConnection.getInputStream();
                if (inputStream != null) {
                    Reader inputStreamReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                    // The body is read as UTF-8 in 8192-char chunks until read returns -1.
                    char[] cbuf = new char[8192];
                    StringBuilder sb = new StringBuilder();
                    for (int nRead = inputStreamReader.read(cbuf);
                         nRead != -1;
                         nRead = inputStreamReader.read(cbuf)) {
                        sb.append(cbuf, 0, nRead);
                    }
                    responseText = sb.toString();
                    break readResponse;
                }
            } catch (Throwable th) {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (httpsURLConnection != null) {
                    httpsURLConnection.disconnect();
                }
                throw th;
            }
        }
        // On success the same resources are released here, after the labeled block.
        if (inputStream != null) {
            inputStream.close();
        }
        httpsURLConnection.disconnect();
        return new rs(statusCode, responseText);
    }

    /**
     * Uses the type 25 layout, with third as the logger and first as the URL named in messages.
     * Field a of the result is taken as the status code and field b as the body. Only codes 200 to
     * 203 are parsed. Both a parse failure and any other status return null after logging, so
     * callers must check for null.
     */
    public final JSONObject parseSettingsResponse(rs rsVar) {
        MiscHelper logger = (MiscHelper) this.third;
        int i = rsVar.a;
        String buildLogStr = "Settings response code was: " + i;
        logger.logVerbose(buildLogStr);

        JSONObject result = null;
        if (i == 200 || i == 201 || i == 202 || i == 203) {
            String str = rsVar.b;

            try {
                result = new JSONObject(str);
            } catch (Exception exception) {
                MiscHelper logger2 = (MiscHelper) this.third;
                String buildClassExceptionName = "Failed to parse settings JSON from " + (String) this.first;
                logger2.logWarning(buildClassExceptionName, exception);
                String buildExceptionMessage = "Settings response " + str;
                ((MiscHelper) this.third).logWarning(buildExceptionMessage, null);
            }
        } else {
            MiscHelper logger3 = (MiscHelper) this.third;
            String buildStr = AppUtils.startBuilder("Settings request failed; (status: ", i, ") from ")
                    .append((String) this.first)
                    .toString();
            // Level 6 is Log.ERROR, so the failure is logged only when error logging is enabled.
            if (logger3.isLoggable(6)) {
                Log.e("FirebaseCrashlytics", buildStr, null);
            }
        }
        return result;
    }

    /**
     * Splits the token at its two dots into header, payload and signature, decoding each with
     * ToastHelper.decode. For "aaa.bbb.ccc": indexOf is 3, i is 4, indexOf2 is 7 and i2 is 8,
     * which gives "aaa", "bbb" and "ccc". The signed bytes are the UTF-8 of "aaa.bbb", everything
     * before the second dot. The checks passed to a_2.e cover a first dot, a second dot, no third
     * dot, and a header that names an algorithm.
     */
    public final SignedToken parseSignedToken(String str) {
        int indexOf = str.indexOf('.');
        boolean hasAlgorithm = true;
        com.google.common.base.a_2.e(indexOf != -1);
        byte[] headerBytes = ToastHelper.decode(str.substring(0, indexOf));
        int i = indexOf + 1;
        int indexOf2 = str.indexOf('.', i);
        com.google.common.base.a_2.e(indexOf2 != -1);
        int i2 = indexOf2 + 1;
        com.google.common.base.a_2.e(str.indexOf('.', i2) == -1);
        byte[] payloadBytes = ToastHelper.decode(str.substring(i, indexOf2));
        byte[] signatureBytes = ToastHelper.decode(str.substring(i2));
        byte[] bytes = str.substring(0, indexOf2).getBytes(StandardCharsets.UTF_8);
        String str2 = x_2.a;
        // The header is parsed into the class stored in second and the payload into the class in
        // third, both through the factory in first.
        JsonWebSignature.Header header = (JsonWebSignature.Header) ((JsonParserFactory) this.first).createParser(new ByteArrayInputStream(headerBytes)).parseAs((Class) this.second);
        if (header.getAlgorithm() == null) {
            hasAlgorithm = false;
        }
        com.google.common.base.a_2.e(hasAlgorithm);
        return new SignedToken(header, (JsonWebToken.Payload) ((JsonParserFactory) this.first).createParser(new ByteArrayInputStream(payloadBytes)).parseAs((Class) this.third), signatureBytes, bytes);
    }

    /**
     * Collects values for an array-typed field before the array is built. The third map holds one
     * d_2 per field, created on first use with the given element class. Later calls for the same
     * field compare cls with the stored class before appending.
     */
    public final void addArrayValue(Field field, Class cls, Serializable serializable) {
        com.google.api.client.util.d_2 arrayValue = (com.google.api.client.util.d_2) ((Map) this.third).get(field);

        if (arrayValue == null) {
            arrayValue = new com.google.api.client.util.d_2(cls);
            ((Map) this.third).put(field, arrayValue);
        }
        com.google.common.base.a_2.e(cls == arrayValue.a);
        arrayValue.b.add(serializable);
    }

    /**
     * A null name throws NullPointerException at once, so it never reaches buildBackendContext.
     */
    public final void setBackendName(String str) {
        if (str != null) {
            first = str;
        } else {
            throw new NullPointerException("Null backendName");
        }
    }

    /**
     * Same rule as setBackendName: a null priority throws here instead of being reported later as
     * missing.
     */
    public final void setPriority(Priority priority) {
        if (priority != null) {
            this.third = priority;
        } else {
            throw new NullPointerException("Null priority");
        }
    }

    /**
     * Turns the collected lists into typed arrays. Entries in second are put into first used as a
     * Map, keyed as in second. Entries in third are passed to l_2.d with their Field, the object
     * in first and the built array.
     */
    public final void applyArrayValues() {
        for (Map.Entry entry : (Set<Map.Entry>) ((Map) this.second).entrySet()) {
            Map map = (Map) this.first;
            Object key = entry.getKey();
            com.google.api.client.util.d_2 arrayValue = (com.google.api.client.util.d_2) entry.getValue();
            map.put(key, AsyncUtils.toTypedArray(arrayValue.b, arrayValue.a));
        }
        for (Map.Entry entry2 : (Set<Map.Entry>) ((Map) this.third).entrySet()) {
            l_2.d((Field) entry2.getKey(), this.first, AsyncUtils.toTypedArray(((com.google.api.client.util.d_2) entry2.getValue()).b, ((com.google.api.client.util.d_2) entry2.getValue()).a));
        }
    }

    /**
     * Everything runs under the lock object held in first. The inner synchronized on the same
     * object is re-entrant, so it cannot block.
     */
    public final void setVideoController(VideoControllerBinder controller) {
        synchronized (this.first) {
            this.second = controller;
            p70 callbacks = (p70) this.third;
            // Lifecycle callbacks stored in third are applied to the new controller only when both
            // are non-null; a RemoteException from the controller is logged and not rethrown.
            if (callbacks != null) {
                synchronized (this.first) {
                    this.third = callbacks;
                    VideoControllerBinder current = (VideoControllerBinder) this.second;
                    if (current != null) {
                        try {
                            if (false) {
                                throw (RemoteException) null;
                            }
                            current.setVideoLifecycleCallbacks(new LifecycleCallbacksWrapper(callbacks));
                        } catch (RemoteException remoteException) {
                            AdLog.warn("Unable to call setVideoLifecycleCallbacks on video controller.", remoteException);
                        }
                    }
                }
            }
        }
    }

    /**
     * Second must be a List, as in the type 29 layout; the count is that list's current size.
     */
    public final int size() {
        return ((List) second).size();
    }
}
