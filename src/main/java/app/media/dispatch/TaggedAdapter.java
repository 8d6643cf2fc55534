/*
 * Gathers many single-method callbacks into one class: the final kind field, set at construction,
 * picks the branch each method runs, and the same number means different things in different
 * methods. The JSON path reads either a file list or a build-id record of arch, libraryName and
 * buildId. The component path returns Firebase registrar components, shared executors or a
 * UserAgentPublisher for a container. The apply path converts media types (labels, stream keys,
 * subtitle configs, formats, track overrides, cues) to and from Bundles, while accept and run send
 * commands to a BaseDataBinding. Some decoders build nested instances for inner lists, so Format
 * decoding (6) reuses label decoding (1) and track-override decoding (8) reuses Format decoding
 * (6).
 */
package app.media.dispatch;

import analytics.ButtonRowHolder;
import analytics.EventListener;
import analytics.EventTime;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.Layout;
import android.text.SpannableString;
import android.util.JsonReader;

import androidx.appcompat.widget.h3_2;
import androidx.media3.common.DrmInitData;
import androidx.media3.common.Format;
import androidx.media3.common.Metadata;
import androidx.media3.common.StreamKey;

import app.listeners.AppUtils;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.a0_2;
import com.google.common.collect.e0_2;
import com.google.common.primitives.Ints;
import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.concurrent.UiExecutor;
import com.google.firebase.database.DatabaseRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;

import components.ComponentFactory;

import handlers.BaseDataBinding;
import handlers.CommandSpec;
import handlers.ControllerCallback;
import handlers.ControllerInfo;
import handlers.ControllerTask;
import handlers.PlayerTask;
import handlers.RemoteTask;
import handlers.SessionState;
import handlers.SessionStub;
import handlers.SessionTask;

import inject.LazyValue;
import inject.Mapper;
import inject.QualifiedType;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

import media.BundleDecoder;
import media.BundledEntry;
import media.ColorSpec;
import media.FormatBuilder;
import media.MimeTypeUtil;
import media.SubtitleConfig;
import media.SubtitleConfigBuilder;
import media.TextLabel;
import media.TrackGroupInfo;
import media.TrackOverride;

import merging.CueMerger;

import platform.LibraryVersion;
import platform.UserAgentPublisher;
import platform.VersionRegistry;

import reports.BuildIdInfo;

import selection.SelectionParameters;
import selection.TrackSelector;

import source.TrackGroupList;
import source.TrackSource;

import text.AnnotationSpan;
import text.CueData;
import text.EmphasisSpan;
import text.SpanKeys;
import text.VerticalTextSpan;

import timing.TimedCues;
import timing.TimedCuesIndex;

import util.Callback;
import util.Event;
import util.PlatformInfo;
import util.SourceHandle;

/**
 * One adapter for many callback interfaces; {@link #kind} selects what each callback does.
 */
public final class TaggedAdapter
        implements JsonParser,
                   SessionTask,
                   Callback,
                   ControllerTask,
                   PlayerTask,
                   RemoteTask,
                   ComponentFactory,
                   Mapper,
                   Event {
    /**
     * Branch selector read by every switch below. It is final, so one instance keeps one behaviour
     * for life. The numbering is per method: kind 6 decodes a Format in apply but returns
     * FirebaseInstallationsRegistrar.a(container) in create.
     */
    public final int kind;

    /**
     * Used by the nested decoders in apply, for example new TaggedAdapter(1) for label bundles
     * inside Format decoding and new TaggedAdapter(6) for format bundles inside track-override
     * decoding.
     */
    public TaggedAdapter(int i) {
        this.kind = i;
    }

    // Only the variant index is kept; the other arguments are ignored.
    public TaggedAdapter(String name, int first, int second, CommandSpec spec, int kind) {
        this.kind = kind;
    }

    /**
     * Always gives kind 1, and the event time, count and value are not stored. The overload below
     * with the long before the int always gives kind 0, so argument order alone chooses the
     * variant.
     */
    public TaggedAdapter(EventTime eventTime, int count, long value) {
        this.kind = 1;
    }

    public TaggedAdapter(EventTime eventTime, long value, int count) {
        this.kind = 0;
    }

    /**
     * Behaves the same for every kind: it passes i unchanged to callback.onResult, and any
     * RemoteException thrown there reaches the caller.
     */
    @Override
    public final void dispatch(ControllerCallback callback, int i) throws RemoteException {
        callback.onResult(i);
    }

    /**
     * Every kind ends by calling baseDataBinding.setMediaItems(list), so kind does not change the
     * outcome here. controllerInfo is not read.
     */
    @Override
    public final void run(
            BaseDataBinding baseDataBinding, ControllerInfo controllerInfo, List list) {
        switch (kind) {
            case 6: {
                int version = SessionStub.VERSION;
                baseDataBinding.setMediaItems(list);
                return;
            }
            default: {
                int version = SessionStub.VERSION;
                baseDataBinding.setMediaItems(list);
                return;
            }
        }
    }

    /**
     * Casts obj to BaseDataBinding, so any other type throws ClassCastException, and then sends
     * one command chosen by kind. The listed kinds are 5, 8, 10 to 17, 19 and 22. Every other
     * kind, for example 0, 6 or 9, falls through to clearMediaItems.
     */
    @Override
    public final void accept(Object obj) {
        switch (kind) {
            case 5:
                ((BaseDataBinding) obj).play();
                return;
            case 8:
                ((BaseDataBinding) obj).pause();
                return;
            case 10:
                ((BaseDataBinding) obj).prepare();
                return;
            // Kinds 11, 12 and 15 act on device volume (up, down, mute). The remaining listed
            // kinds act on preparation, position or play state.
            case 11: {
                BaseDataBinding binding = (BaseDataBinding) obj;
                int version = SessionStub.VERSION;
                binding.increaseDeviceVolume();
                return;
            }
            case 12: {
                BaseDataBinding binding = (BaseDataBinding) obj;
                int version = SessionStub.VERSION;
                binding.decreaseDeviceVolume();
                return;
            }
            case 13:
                ((BaseDataBinding) obj).seekToDefaultPosition();
                return;
            case 14:
                ((BaseDataBinding) obj).seekToPrevious();
                return;
            case 15: {
                BaseDataBinding binding = (BaseDataBinding) obj;
                int version = SessionStub.VERSION;
                binding.muteDevice();
                return;
            }
            case 16:
                ((BaseDataBinding) obj).seekToNext();
                return;
            case 17:
                ((BaseDataBinding) obj).seekBack();
                return;
            case 19:
                ((BaseDataBinding) obj).seekForward();
                return;
            case 22:
                ((BaseDataBinding) obj).stop();
                return;
            default:
                ((BaseDataBinding) obj).clearMediaItems();
                return;
        }
    }

    /**
     * Kinds 0 and 1 both delegate to FileListHolder.read. Every other kind reads one JSON object
     * holding three string fields and turns it into a BuildIdInfo.
     */
    @Override
    public final Object parse(JsonReader jsonReader) throws IOException {
        switch (kind) {
            case 0:
                return FileListHolder.read(jsonReader);
            case 1:
                return FileListHolder.read(jsonReader);
            default:
                // Consumes exactly one object. beginObject throws unless the reader sits at an
                // opening brace, and endObject leaves the reader just past the matching closing
                // brace, ready for the caller's next token.
                jsonReader.beginObject();
                String arch = null;
                String libraryName = null;
                String buildId = null;
                while (jsonReader.hasNext()) {
                    // Field order does not matter, and a repeated name keeps its last value.
                    // Unknown names have their values skipped whole by skipValue, including nested
                    // objects and arrays, so extra fields are tolerated.
                    String nextName = jsonReader.nextName();
                    switch (nextName) {
                        case "libraryName":
                            libraryName = jsonReader.nextString();
                            if (libraryName == null) {
                                throw new NullPointerException("Null libraryName");
                            }
                            break;
                        case "arch":
                            arch = jsonReader.nextString();
                            if (arch == null) {
                                throw new NullPointerException("Null arch");
                            }
                            break;
                        case "buildId":
                            buildId = jsonReader.nextString();
                            if (buildId == null) {
                                throw new NullPointerException("Null buildId");
                            }
                            break;
                        default:
                            jsonReader.skipValue();
                            break;
                    }
                }
                jsonReader.endObject();
                // Collects every absent field name so that one exception reports them all. For
                // example, an object with only libraryName and buildId leaves missing as " arch",
                // giving "Missing required properties: arch". Lacking arch and libraryName gives "
                // arch libraryName".
                String missing = "";
                if (arch == null) {
                    missing = " arch";
                }
                if (libraryName == null) {
                    missing = missing.concat(" libraryName");
                }
                if (buildId == null) {
                    missing = AppUtils.concatStrings(missing, " buildId");
                }
                // A BuildIdInfo is built only when all three strings were read. Otherwise nothing
                // is returned and the IllegalStateException below is thrown.
                if (missing.isEmpty()) {
                    return new BuildIdInfo(arch, libraryName, buildId);
                }
                throw new IllegalStateException("Missing required properties:".concat(missing));
        }
    }

    /**
     * Builds the component for container by kind. Kinds 0, 5 and 6 hand the container to a
     * registrar's static factory. Kinds 1 to 3 return a value taken from one of
     * ExecutorsRegistrar's fields, cast to ScheduledExecutorService. Kind 4 returns the single
     * UiExecutor.INSTANCE. Any other kind builds a UserAgentPublisher.
     */
    @Override
    public Object create(h3_2 container) {
        switch (kind) {
            case 0:
                return AbtRegistrar.a(container);
            case 1:
                return (ScheduledExecutorService) ExecutorsRegistrar.a.get();
            case 2:
                return (ScheduledExecutorService) ExecutorsRegistrar.c.get();
            case 3:
                return (ScheduledExecutorService) ExecutorsRegistrar.b.get();
            case 4: {
                LazyValue lazyValue = ExecutorsRegistrar.a;
                return UiExecutor.INSTANCE;
            }
            case 5:
                return DatabaseRegistrar.a(container);
            case 6:
                return FirebaseInstallationsRegistrar.a(container);
            default: {
                // Takes the set that container returns for the LibraryVersion qualified type and
                // hands it to the publisher together with the shared registry.
                Set set = container.g(QualifiedType.of(LibraryVersion.class));
                // Creates the process-wide VersionRegistry with double-checked locking. Once the
                // instance exists, the first unsynchronized read skips the lock. The second read
                // inside the lock stops two threads that both saw null from each creating a
                // registry.
                VersionRegistry registry = VersionRegistry.instance;
                if (registry == null) {
                    synchronized (VersionRegistry.class) {
                        registry = VersionRegistry.instance;
                        if (registry == null) {
                            registry = new VersionRegistry();
                            VersionRegistry.instance = registry;
                        }
                    }
                }
                return new UserAgentPublisher(set, registry);
            }
        }
    }

    /**
     * Converts obj according to kind. Some cases serialize a model object to a Bundle (0, 3, 7, 9,
     * 10, 14, 17, 21). Some rebuild one from a Bundle (1, 4, 5, 6, 8, 20). A few return a single
     * field. A wrong input type throws ClassCastException.
     */
    @Override
    public final Object apply(Object obj) {
        switch (kind) {
            // The language is written only when non-null, so case 1 reads it back as null and the
            // round trip holds. The text is always written, and case 1 requires it.
            case 0: {
                TextLabel label = (TextLabel) obj;
                Bundle bundle = new Bundle();
                String language = label.language;
                if (language != null) {
                    bundle.putString(TextLabel.KEY_LANGUAGE, language);
                }
                bundle.putString(TextLabel.KEY_TEXT, label.text);
                return bundle;
            }
            // The inverse of case 0. A bundle without the text key makes requireNonNull throw
            // NullPointerException, while a missing language simply becomes null.
            case 1: {
                Bundle bundle = (Bundle) obj;
                return new TextLabel(
                        bundle.getString(TextLabel.KEY_LANGUAGE),
                        Objects.requireNonNull(bundle.getString(TextLabel.KEY_TEXT)));
            }
            case 2:
                return ((StreamKey) obj).a();
            case 3:
                return ((SubtitleConfig) obj).toBundle();
            case 4: {
                Bundle bundle = (Bundle) obj;
                // Each of the three ints falls back to 0 when its key is absent, so an empty
                // bundle yields new StreamKey(0, 0, 0).
                return new StreamKey(bundle.getInt(StreamKey.i, 0), bundle.getInt(StreamKey.n, 0), bundle.getInt(StreamKey.q, 0));
            }
            case 5: {
                Bundle bundle = (Bundle) obj;
                // Calling getClass() on the result throws NullPointerException when the URI key is
                // absent, so this branch never builds a subtitle config without a URI.
                Uri uri = (Uri) bundle.getParcelable(SubtitleConfig.KEY_URI);
                uri.getClass();
                String mimeType = bundle.getString(SubtitleConfig.KEY_MIME_TYPE);
                String language = bundle.getString(SubtitleConfig.KEY_LANGUAGE);
                // Absent flag keys default to 0 and absent strings stay null. Only the MIME type
                // is normalized before it is stored.
                int selectionFlags = bundle.getInt(SubtitleConfig.KEY_SELECTION_FLAGS, 0);
                int roleFlags = bundle.getInt(SubtitleConfig.KEY_ROLE_FLAGS, 0);
                String label = bundle.getString(SubtitleConfig.KEY_LABEL);
                String id = bundle.getString(SubtitleConfig.KEY_ID);
                SubtitleConfigBuilder builder = new SubtitleConfigBuilder(uri);
                builder.mimeType = MimeTypeUtil.normalize(mimeType);
                builder.language = language;
                builder.selectionFlags = selectionFlags;
                builder.roleFlags = roleFlags;
                builder.label = label;
                builder.id = id;
                return new SubtitleConfig(builder);
            }
            // Rebuilds a Format field by field. Each key missing from the bundle takes the
            // matching field of Format.y0, held in defaults, so a sparse bundle still yields a
            // complete Format. For example, a bundle holding only a width gets every other scalar
            // from defaults.
            case 6: {
                Bundle bundle = (Bundle) obj;
                FormatBuilder builder = new FormatBuilder();
                if (bundle != null) {
                    // The class loader is set before any getParcelable call, because unparcelling
                    // values such as Metadata and DrmInitData needs a loader that can resolve
                    // their classes.
                    ClassLoader classLoader = com.bumptech.glide.d_2.class.getClassLoader();
                    int sdkInt = PlatformInfo.SDK_INT;
                    bundle.setClassLoader(classLoader);
                }
                String id = bundle.getString(Format.z0);
                Format defaults = Format.y0;
                String defaultId = defaults.a;
                if (id == null) {
                    id = defaultId;
                }
                builder.id = id;
                String label = bundle.getString(Format.A0);
                String defaultLabel = defaults.b;
                if (label == null) {
                    label = defaultLabel;
                }
                builder.label = label;
                ArrayList labelBundles = bundle.getParcelableArrayList(Format.f1);
                // Each label bundle goes with a new TaggedAdapter(1), the Bundle-to-TextLabel
                // branch above, to d_2.E. When the key is absent, the label list is empty rather
                // than null.
                List labels = labelBundles == null ? ImmutableList.of() : com.bumptech.glide.d_2.E(new TaggedAdapter(1), labelBundles);
                builder.labels = ImmutableList.copyOf(labels);
                String language = bundle.getString(Format.B0);
                String defaultLanguage = defaults.i;
                if (language == null) {
                    language = defaultLanguage;
                }
                builder.language = language;
                builder.selectionFlags = bundle.getInt(Format.C0, defaults.n);
                builder.roleFlags = bundle.getInt(Format.D0, defaults.q);
                builder.averageBitrate = bundle.getInt(Format.E0, defaults.r);
                builder.peakBitrate = bundle.getInt(Format.F0, defaults.x);
                String codecs = bundle.getString(Format.G0);
                String defaultCodecs = defaults.X;
                if (codecs == null) {
                    codecs = defaultCodecs;
                }
                builder.codecs = codecs;
                Metadata metadata = (Metadata) bundle.getParcelable(Format.H0);
                if (metadata == null) {
                    metadata = defaults.Y;
                }
                builder.metadata = metadata;
                String containerMimeType = bundle.getString(Format.I0);
                String defaultContainerMimeType = defaults.Z;
                if (containerMimeType == null) {
                    containerMimeType = defaultContainerMimeType;
                }
                builder.containerMimeType = MimeTypeUtil.normalize(containerMimeType);
                String sampleMimeType = bundle.getString(Format.J0);
                String defaultSampleMimeType = defaults.a0;
                if (sampleMimeType == null) {
                    sampleMimeType = defaultSampleMimeType;
                }
                builder.setSampleMimeType(sampleMimeType);
                builder.maxInputSize = bundle.getInt(Format.K0, defaults.b0);
                // Reads the byte array stored under Format.d(index) for index 0, 1, 2 and so on,
                // stopping at the first absent one. A gap at index 1 therefore keeps only the
                // array at index 0, and no arrays at all leaves the list empty.
                ArrayList initializationData = new ArrayList();
                for (int index = 0; true; index++) {
                    byte[] byteArray = bundle.getByteArray(Format.d(index));
                    if (byteArray == null) {
                        break;
                    }
                    initializationData.add(byteArray);
                }
                builder.initializationData = initializationData;
                // Unlike the fields around it, DRM data and projection data get no fallback from
                // defaults, so a missing key stores null. colorInfo is assigned only when its
                // nested bundle exists.
                builder.drmInitData = (DrmInitData) bundle.getParcelable(Format.M0);
                builder.subsampleOffsetUs = bundle.getLong(Format.N0, defaults.e0);
                builder.width = bundle.getInt(Format.O0, defaults.f0);
                builder.height = bundle.getInt(Format.P0, defaults.g0);
                builder.frameRate = bundle.getFloat(Format.Q0, defaults.h0);
                builder.rotationDegrees = bundle.getInt(Format.R0, defaults.i0);
                builder.pixelWidthHeightRatio = bundle.getFloat(Format.S0, defaults.j0);
                builder.projectionData = bundle.getByteArray(Format.T0);
                String stereoModeKey = Format.U0;
                int defaultStereoMode = defaults.l0;
                builder.stereoMode = bundle.getInt(stereoModeKey, defaultStereoMode);
                Bundle colorBundle = bundle.getBundle(Format.V0);
                if (colorBundle != null) {
                    // Each colour integer falls back to -1 when its key is absent, and the HDR
                    // static info bytes may be null.
                    builder.colorInfo = new ColorSpec(colorBundle.getInt(ColorSpec.KEY_COLOR_SPACE, -1), colorBundle.getInt(ColorSpec.KEY_COLOR_RANGE, -1), colorBundle.getInt(ColorSpec.KEY_COLOR_TRANSFER, -1), colorBundle.getByteArray(ColorSpec.KEY_HDR_STATIC_INFO), colorBundle.getInt(ColorSpec.KEY_LUMA_BITDEPTH, -1), colorBundle.getInt(ColorSpec.KEY_CHROMA_BITDEPTH, -1));
                }
                builder.channelCount = bundle.getInt(Format.W0, defaults.n0);
                builder.sampleRate = bundle.getInt(Format.X0, defaults.o0);
                builder.pcmEncoding = bundle.getInt(Format.Y0, defaults.p0);
                builder.encoderDelay = bundle.getInt(Format.Z0, defaults.q0);
                builder.encoderPadding = bundle.getInt(Format.a1, defaults.r0);
                builder.accessibilityChannel = bundle.getInt(Format.b1, defaults.s0);
                builder.tileCountHorizontal = bundle.getInt(Format.d1, defaults.u0);
                builder.tileCountVertical = bundle.getInt(Format.e1, defaults.v0);
                builder.cryptoType = bundle.getInt(Format.c1, defaults.w0);
                return new Format(builder);
            }
            case 7:
                return ((TrackOverride) obj).toBundle();
            case 8: {
                Bundle bundle = (Bundle) obj;
                // Requires both the nested track-group bundle and the index array: getClass() on
                // each throws NullPointerException when either is absent. Formats are decoded by a
                // new TaggedAdapter(6), the Format branch. A missing formats list yields a group
                // with zero formats, and a missing id yields the empty string.
                Bundle groupBundle = bundle.getBundle(TrackOverride.KEY_TRACK_GROUP);
                groupBundle.getClass();
                ArrayList formatBundles = groupBundle.getParcelableArrayList(TrackGroupInfo.KEY_FORMATS);
                List formats = formatBundles == null ? ImmutableList.of() : com.bumptech.glide.d_2.E(new TaggedAdapter(6), formatBundles);
                String groupId = groupBundle.getString(TrackGroupInfo.KEY_ID, "");
                TrackGroupInfo group = new TrackGroupInfo(groupId, (Format[]) formats.toArray(new Format[0]));
                int[] trackIndices = bundle.getIntArray(TrackOverride.KEY_TRACK_INDICES);
                trackIndices.getClass();
                return new TrackOverride(group, Ints.asList(trackIndices));
            }
            case 9:
                return ((BundledEntry) obj).toBundle();
            // Stores any bitmap as a Parcelable under KEY_BITMAP_PARCELABLE. Case 21 instead
            // encodes it as PNG bytes, and case 20 accepts either form.
            case 10: {
                CueData cue = (CueData) obj;
                Bundle b = cue.toBundle();
                Bitmap bitmap = cue.bitmap;
                if (bitmap != null) {
                    b.putParcelable(CueData.KEY_BITMAP_PARCELABLE, bitmap);
                }
                return b;
            }
            case 11:
                return new ButtonRowHolder((SourceHandle) obj);
            case 12:
                // Hands a new TaggedAdapter(13), whose branch returns a group's type, together
                // with the source's track groups to a0_2.q, and copies the result into an
                // ImmutableList.
                return ImmutableList.copyOf(a0_2.q(new TaggedAdapter(13), ((TrackSource) obj).trackGroups().groups));
            case 13: {
                TrackGroupList empty = TrackGroupList.EMPTY;
                return ((TrackGroupInfo) obj).type;
            }
            case 14:
                return ((TrackGroupInfo) obj).toBundle();
            // Cases 15 and 16 each return one field of a TimedCues, boxed: the start time and the
            // duration, both in microseconds.
            case 15: {
                e0_2 ordering = CueMerger.ORDERING;
                return ((TimedCues) obj).startTimeUs;
            }
            case 16: {
                e0_2 ordering = CueMerger.ORDERING;
                return ((TimedCues) obj).durationUs;
            }
            case 17:
                return ((TrackGroupList) obj).toBundle();
            case 18:
                AppUtils.checkNotNullCast(obj);
                throw null;
            case 19: {
                SelectionParameters parameters = (SelectionParameters) obj;
                int selectionMode = TrackSelector.SELECTION_MODE;
                return parameters;
            }
            case 20: {
                Bundle bundle = (Bundle) obj;
                // Rebuilds a cue. Custom spans are reapplied only when both the text and the span
                // list exist. In that case the text is copied into a SpannableString, and each
                // span bundle adds one span over start to end with the stored flags.
                CharSequence text = bundle.getCharSequence(CueData.KEY_TEXT);
                if (text != null) {
                    ArrayList spanBundles = bundle.getParcelableArrayList(CueData.KEY_CUSTOM_SPANS);
                    if (spanBundles != null) {
                        SpannableString spannable = SpannableString.valueOf(text);
                        text = spannable;
                        Iterator it = spanBundles.iterator();
                        while (it.hasNext()) {
                            Bundle spanBundle = (Bundle) it.next();
                            int start = spanBundle.getInt(SpanKeys.START);
                            int end = spanBundle.getInt(SpanKeys.END);
                            int flags = spanBundle.getInt(SpanKeys.FLAGS);
                            // Span type 1 adds an AnnotationSpan, 2 an EmphasisSpan and 3 a
                            // VerticalTextSpan. Any other type is skipped, including the -1 used
                            // when the type key is missing. Types 1 and 2 need a params bundle,
                            // enforced by getClass(), and type 1 also needs its annotation text.
                            int type = spanBundle.getInt(SpanKeys.TYPE, -1);
                            Bundle params = spanBundle.getBundle(SpanKeys.PARAMS);
                            if (type != 1) {
                                if (type != 2) {
                                    if (type == 3) {
                                        spannable.setSpan(new VerticalTextSpan(), start, end, flags);
                                    }
                                } else {
                                    params.getClass();
                                    spannable.setSpan(new EmphasisSpan(params.getInt(EmphasisSpan.KEY_MARK_SHAPE), params.getInt(EmphasisSpan.KEY_MARK_FILL), params.getInt(EmphasisSpan.KEY_POSITION)), start, end, flags);
                                }
                            } else {
                                params.getClass();
                                spannable.setSpan(new AnnotationSpan(Objects.requireNonNull(params.getString(AnnotationSpan.KEY_TEXT)), params.getInt(AnnotationSpan.KEY_POSITION)), start, end, flags);
                            }
                        }
                    }
                }
                Layout.Alignment textAlignment = (Layout.Alignment) bundle.getSerializable(CueData.KEY_TEXT_ALIGNMENT);
                Layout.Alignment multiRowAlignment = (Layout.Alignment) bundle.getSerializable(CueData.KEY_MULTI_ROW_ALIGNMENT);
                // Prefers the parcelable bitmap written by case 10 and falls back to decoding the
                // PNG bytes written by case 21. With neither present the cue has no bitmap, and
                // undecodable bytes also give null.
                Bitmap bitmap = (Bitmap) bundle.getParcelable(CueData.KEY_BITMAP_PARCELABLE);
                if (bitmap == null) {
                    byte[] bitmapBytes = bundle.getByteArray(CueData.KEY_BITMAP_BYTES);
                    bitmap = bitmapBytes != null ? BitmapFactory.decodeByteArray(bitmapBytes, 0, bitmapBytes.length) : null;
                }
                String lineKey = CueData.KEY_LINE;
                float line;
                int lineType;
                // Line and line type are kept only as a pair. If either key is missing, both take
                // the fallbacks, -Float.MAX_VALUE and Integer.MIN_VALUE, so a line stored without
                // its type is dropped. The single optional fields below use the same fallbacks one
                // by one.
                if (bundle.containsKey(lineKey)) {
                    String lineTypeKey = CueData.KEY_LINE_TYPE;
                    if (bundle.containsKey(lineTypeKey)) {
                        line = bundle.getFloat(lineKey);
                        lineType = bundle.getInt(lineTypeKey);
                    } else {
                        lineType = Integer.MIN_VALUE;
                        line = -3.4028235E38f;
                    }
                } else {
                    lineType = Integer.MIN_VALUE;
                    line = -3.4028235E38f;
                }
                String lineAnchorKey = CueData.KEY_LINE_ANCHOR;
                int lineAnchor = bundle.containsKey(lineAnchorKey) ? bundle.getInt(lineAnchorKey) : Integer.MIN_VALUE;
                String positionKey = CueData.KEY_POSITION;
                float position = bundle.containsKey(positionKey) ? bundle.getFloat(positionKey) : -3.4028235E38f;
                String positionAnchorKey = CueData.KEY_POSITION_ANCHOR;
                int positionAnchor = bundle.containsKey(positionAnchorKey) ? bundle.getInt(positionAnchorKey) : Integer.MIN_VALUE;
                String textSizeKey = CueData.KEY_TEXT_SIZE;
                float textSize;
                int textSizeType;
                // Text size follows the same pairing rule as line: the size and its type survive
                // only when both keys are present.
                if (bundle.containsKey(textSizeKey)) {
                    String textSizeTypeKey = CueData.KEY_TEXT_SIZE_TYPE;
                    if (bundle.containsKey(textSizeTypeKey)) {
                        textSizeType = bundle.getInt(textSizeTypeKey);
                        textSize = bundle.getFloat(textSizeKey);
                    } else {
                        textSizeType = Integer.MIN_VALUE;
                        textSize = -3.4028235E38f;
                    }
                } else {
                    textSizeType = Integer.MIN_VALUE;
                    textSize = -3.4028235E38f;
                }
                String sizeKey = CueData.KEY_SIZE;
                float size = bundle.containsKey(sizeKey) ? bundle.getFloat(sizeKey) : -3.4028235E38f;
                String bitmapHeightKey = CueData.KEY_BITMAP_HEIGHT;
                float bitmapHeight = bundle.containsKey(bitmapHeightKey) ? bundle.getFloat(bitmapHeightKey) : -3.4028235E38f;
                String windowColorKey = CueData.KEY_WINDOW_COLOR;
                int windowColor;
                boolean hasWindowColor;
                // windowColorSet ends true only when the stored flag is true and a colour key
                // exists. For example, a true flag with no colour key gives false, paired with the
                // fallback colour -16777216.
                if (bundle.containsKey(windowColorKey)) {
                    hasWindowColor = true;
                    windowColor = bundle.getInt(windowColorKey);
                } else {
                    windowColor = -16777216;
                    hasWindowColor = false;
                }
                boolean windowColorSet = !bundle.getBoolean(CueData.KEY_WINDOW_COLOR_SET, false) ? false : hasWindowColor;
                String verticalTypeKey = CueData.KEY_VERTICAL_TYPE;
                int verticalType = bundle.containsKey(verticalTypeKey) ? bundle.getInt(verticalTypeKey) : Integer.MIN_VALUE;
                String shearDegreesKey = CueData.KEY_SHEAR_DEGREES;
                // Shear falls back to 0.0f, not to the -Float.MAX_VALUE fallback used by the other
                // float fields.
                float shearDegrees = bundle.containsKey(shearDegreesKey) ? bundle.getFloat(shearDegreesKey) : 0.0f;
                return new CueData(text, textAlignment, multiRowAlignment, bitmap, line, lineType, lineAnchor, position, positionAnchor, textSizeType, textSize, size, bitmapHeight, windowColorSet, windowColor, verticalType, shearDegrees);
            }
            // Serializes a cue with its bitmap encoded as PNG bytes under KEY_BITMAP_BYTES instead
            // of as a Parcelable. PNG is lossless, so the quality argument 0 does not change the
            // pixels. The boolean from compress is passed to c_2.m.
            case 21: {
                CueData cue = (CueData) obj;
                Bundle b2 = cue.toBundle();
                Bitmap bitmap = cue.bitmap;
                if (bitmap != null) {
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    com.bumptech.glide.c_2.m(bitmap.compress(Bitmap.CompressFormat.PNG, 0, byteArrayOutputStream));
                    b2.putByteArray(CueData.KEY_BITMAP_BYTES, byteArrayOutputStream.toByteArray());
                }
                return b2;
            }
            // Returns the start time as a Long. Every value other than the one checked below is
            // returned unchanged, negative values included.
            case 22: {
                TimedCues timedCues = (TimedCues) obj;
                e0_2 ordering = TimedCuesIndex.ORDERING;
                long j = timedCues.startTimeUs;
                // An unset start time counts as zero.
                return j == -9223372036854775807L ? 0L : j;
            }
            case 23:
                AppUtils.checkNotNullCast(obj);
                throw null;
            // Kinds 25 to 28, and every unlisted kind such as 24, any value above 28 or any
            // negative kind, all decode the Bundle with BundleDecoder.decode.
            case 25:
                return BundleDecoder.decode((Bundle) obj);
            case 26:
                return BundleDecoder.decode((Bundle) obj);
            case 27:
                return BundleDecoder.decode((Bundle) obj);
            case 28:
                return BundleDecoder.decode((Bundle) obj);
            default:
                return BundleDecoder.decode((Bundle) obj);
        }
    }

    @Override
    public final Object handle(
            SessionState sessionState, ControllerInfo controllerInfo, int i) {
        switch (kind) {
            case 0:
                AppUtils.checkNotNullCast(sessionState);
                throw null;
            default:
                AppUtils.checkNotNullCast(sessionState);
                throw null;
        }
    }

    /**
     * For both kinds, obj is only cast to EventListener before getClass() is called. A null obj
     * therefore throws NullPointerException and a non-listener throws ClassCastException;
     * otherwise nothing happens.
     */
    @Override
    public final void invoke(Object obj) {
        switch (kind) {
            case 0:
                ((EventListener) obj).getClass();
                return;
            default:
                ((EventListener) obj).getClass();
                return;
        }
    }
}
