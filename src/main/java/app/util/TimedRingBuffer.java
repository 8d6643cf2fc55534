/*
 * Keeps four loosely typed fields whose meaning depends on the constructor used, and each method
 * casts them back to the types that constructor stored. Built with the default array kind, storage
 * and buffer are parallel timestamp and value arrays forming a growable circular queue: add
 * appends with strictly rising timestamps, grow doubles it when full, and removeUpTo, pollUpTo and
 * removeFirst drain it from the oldest end. Built with three ints, buildHashKey uses start as the
 * cap on distinct word groups and count as the words per group. Built with a ClockAdjuster,
 * extract scans 188-byte packets for PCR values to pick a seek position, and built with a View,
 * onApplyWindowInsets grows that view by the top inset.
 */
package app.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.Base64OutputStream;
import android.util.SparseArray;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.o2_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.datasource.AssetDataSource.AssetDataSourceException;
import androidx.media3.datasource.ContentDataSource.ContentDataSourceException;
import androidx.media3.datasource.FileDataSource.FileDataSourceException;
import androidx.media3.datasource.HttpDataSource.HttpDataSourceException;
import androidx.media3.datasource.RawResourceDataSource.RawResourceDataSourceException;
import androidx.media3.datasource.UdpDataSource.UdpDataSourceException;

import com.bumptech.glide.c_2;
import com.bumptech.glide.d_2;

import com.google.android.gms.internal.ads.c61;
import com.google.android.gms.internal.ads.e40;
import com.google.android.gms.internal.ads.gb_2;
import com.google.android.gms.internal.ads.hb_2;
import com.google.android.gms.internal.ads.k0_2;
import com.google.android.gms.internal.ads.k51;
import com.google.android.gms.internal.ads.kb_2;
import com.google.android.gms.internal.ads.m3_2;
import com.google.android.gms.internal.ads.x6_2;
import com.google.android.material.datepicker.MaterialDatePicker;

import seeking.SeekInput;
import seeking.TimestampSearcher;

import java.io.EOFException;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;

import insets.InsetsListener;
import insets.InsetsSnapshot;

import ui.ViewHost;

import stream.ByteArrays;
import stream.ClockAdjuster;
import stream.PacketBuffer;

import pool.PooledItem;

import app.ads.AdLog;

import layout.LayoutConstraints;
import layout.Styleables;

import app.coroutines.CursorReader;

public final class TimedRingBuffer implements TimestampSearcher, InsetsListener {
    public Object storage;
    public Object buffer;
    public int start;
    public int count;


    /**
     * Attribute index 0 fills start and index 1 fills count with resource ids. When count names a
     * layout, that layout is inflated as a ConstraintLayout and its constraints are cloned into
     * buffer. Because count starts at -1, it stays -1 when index 1 is absent.
     */
    public TimedRingBuffer(Context context, XmlResourceParser parser) {
        storage = new ArrayList<>();
        count = -1;
        TypedArray a = context.obtainStyledAttributes(Xml.asAttributeSet(parser), Styleables.stateAttrs);
        int N = a.getIndexCount();
        for (int i = 0; i < N; i++) {
            int attr = a.getIndex(i);
            if (attr == 0) {
                start = a.getResourceId(attr, start);
            } else if (attr == 1) {
                count = a.getResourceId(attr, count);
                final String type = context.getResources().getResourceTypeName(count);
                final String name = context.getResources().getResourceName(count);
                if ("layout".equals(type)) {
                    final LayoutConstraints constraintSet = new LayoutConstraints();
                    buffer = constraintSet;
                    constraintSet.cloneFrom((ConstraintLayout) LayoutInflater.from(context).inflate(count, null));
                }
            }
        }
        a.recycle();
    }



    public TimedRingBuffer(int maxEntries, int hashSize, int wordsPerEntry) {
        start = maxEntries;
        // A hashSize outside 0 through 64 becomes 64, so 100 gives 64. A wordsPerEntry of 0 or
        // less becomes 1, so buildHashKey always forms groups of at least one word.
        if (hashSize > 64 || hashSize < 0) {
            hashSize = 64;
        }
        if (wordsPerEntry <= 0) {
            count = 1;
        } else {
            count = wordsPerEntry;
        }
        storage = new kb_2(hashSize);
    }

    // The second argument selects which kind of array backs the buffer.
    public TimedRingBuffer(int maxLength, int kind) {
        if (kind != 6) {
            if (kind != 8) {
                // Default kind: the timestamp and the value for one entry share an index, which is
                // the layout that clear, add, grow and the remove methods cast to.
                storage = new long[maxLength];
                buffer = new Object[maxLength];
                return;
            }
            storage = new m3_2[maxLength];
            count = 0;
            return;
        }
        storage = new PooledItem[maxLength];
        count = 0;
    }

    public TimedRingBuffer(int maxLength, ArrayList data, int periodUs, x6_2 timeAdjustment) {
        start = maxLength;
        storage =data;
        count =periodUs;
        buffer =timeAdjustment;
    }

    public TimedRingBuffer(int maxLength, ClockAdjuster timestampAdjuster, int pcrPid) {
        start = maxLength;
        storage =timestampAdjuster;
        count =pcrPid;
        buffer =  new PacketBuffer();
    }

    /**
     * Ten slots of the default kind, since 3 is neither 6 nor 8.
     */
    public TimedRingBuffer() {
        this(10, 3);
    }

    /**
     * Expects float arrays in the other object's storage and buffer. A 12-float storage gives
     * start 4; count maps 1 to 5, 2 to 6 and anything else to 4.
     */
    public TimedRingBuffer(TimedRingBuffer other) {
        start = ((float[]) other.storage).length / 3;
        storage = CursorReader.copy((float[]) other.storage);
        buffer = CursorReader.copy((float[]) other.buffer);
        switch (other.count) {
            case 1:
                count = 5;
                break;
            case 2:
                count = 6;
                break;
            case 0:
            default:
                count = 4;
                break;
        }
    }

    public TimedRingBuffer(int capacity, float[] a, float[] b, int count) {
        start = capacity;
        // The condition holds when a has three values for every two in b, for example lengths 6
        // and 4; the long casts keep both products from overflowing int.
        c_2.j((long) a.length * 2 == (long) b.length * 3);
        storage = a;
        buffer = b;
        this.count = count;
    }

    /**
     * onApplyWindowInsets later casts storage back to this View, using start as its base height
     * and count as its base top padding.
     */
    public TimedRingBuffer(MaterialDatePicker materialDatePicker, int color, View textInputLayout, int unit) {
        buffer = materialDatePicker;
        start = color;
        storage = textInputLayout;
        count = unit;
    }

    public TimedRingBuffer(ViewHost context, o2_2 attrs) {
        storage = new SparseArray<>();
        buffer = context;
        this.start = attrs.i(28, 0);
        this.count = attrs.i(52, 0);
    }

    /**
     * Nulls every value slot so that stale values are no longer referenced; timestamp slots stay
     * as they were until later adds overwrite them.
     */
    public synchronized void clear() {
        start = 0;
        count = 0;
        Arrays.fill((Object[]) buffer, null);
    }

    /**
     * A time equal to or earlier than the newest entry first discards the whole queue, so adding
     * 50 after 80 leaves 50 as the only entry.
     */
    public synchronized void add(long timeUs, Object value) {
        if (count > 0) {
            // The newest entry lies count - 1 slots past start, wrapping around the capacity:
            // capacity 10, start 8 and count 3 give (8 + 3 - 1) % 10 = 0, and the next free slot
            // below is 1.
            final int lastIndex = (start + count - 1) % ((Object[]) buffer).length;
            if (timeUs <= ((long[]) storage)[lastIndex]) {
                clear();
            }
        }
        grow();
        final int index = (start + count) % ((Object[]) buffer).length;
        ((long[]) storage)[index] = timeUs;
        ((Object[]) buffer)[index] = value;
        count++;
    }

    /**
     * Doubles the arrays only when every slot is used. It unwraps the contents so the oldest entry
     * sits at index 0, because the wrapped layout would not stay contiguous under the new modulus.
     */
    public void grow() {
        final int capacity = ((Object[]) buffer).length;
        if (count < capacity) {
            return;
        }
        final int newCapacity = capacity * 2;
        final long[] newTimestamps = new long[newCapacity];
        final Object[] newValues = new Object[newCapacity];
        // Capacity 4 with start 3 moves old index 3 to 0, then old indices 0 through 2 to 1
        // through 3.
        final int length = capacity - start;
        System.arraycopy((long[]) storage, start, newTimestamps, 0, length);
        System.arraycopy((Object[]) buffer, start, newValues, 0, length);
        if (start > 0) {
            System.arraycopy((long[]) storage, 0, newTimestamps, length, start);
            System.arraycopy((Object[]) buffer, 0, newValues, length, start);
        }
        storage = newTimestamps;
        buffer=newValues;
        start = 0;
    }

    /**
     * Every entry at or before timeUs is removed, and the last one removed is returned, or null if
     * none was removed. When onOrAfter is false, the first later entry is also taken if nothing
     * was removed or if it lies nearer than the last removed entry. With times 100, 200 and 300
     * and timeUs 190, true returns 100's value; false also takes 200, since 10 is below 90.
     */
    public Object removeUpTo(long timeUs, boolean onOrAfter) {
        Object value = null;
        long smallestTimeDiff = Long.MAX_VALUE;
        while (count > 0) {
            final long timeDiff = timeUs - ((long[]) storage)[start];
            // Once a later entry is taken, smallestTimeDiff is negative, so no distance can be
            // smaller and the loop stops.
            if (timeDiff >= 0 || (!onOrAfter && -timeDiff < smallestTimeDiff)) {
                smallestTimeDiff = timeDiff;
                value = removeFirst();
            } else {
                break;
            }
        }
        return value;
    }

    /**
     * Adds the lock to removeUpTo's on-or-before mode.
     */
    public synchronized Object pollUpTo(long timeUs) {
        return removeUpTo(timeUs, true);
    }

    /**
     * The count > 0 check comes first because an empty queue has no oldest slot. start then
     * advances with wraparound: capacity 4 and start 3 give 0.
     */
    public Object removeFirst() {
        c_2.m(count > 0);
        final Object value = ((Object[]) buffer)[start];
        ((Object[]) buffer)[start] = null;
        start = (start + 1) % ((Object[]) buffer).length;
        count--;
        return value;
    }

    /**
     * Each sorted span selects one title. Each title is normalized, split into lines and cut into
     * runs of count consecutive words. Runs collect in a HashSet until it holds start of them, so
     * duplicates are dropped and write order follows the set's iteration order. Each run then goes
     * through the hb_2 in storage, and the result is written to the Base64OutputStream held by an
     * e40.
     */
    public String buildHashKey(ArrayList<String> videoTitles, ArrayList<gb_2> videoIds) {
        gb_2 videoSpan;
        HashSet<String> uniqueUrlHashes = new HashSet<String>();
        Collections.sort(videoIds, new k51(8, 0));
        for (int i1 = 0; i1 < videoIds.size(); ++i1) {
            String openCaptionText = videoTitles.get((videoSpan = videoIds.get((int)i1)).e);
            // NFKC folds compatibility forms such as full-width letters, and Locale.US lowercasing
            // does not depend on the device locale.
            openCaptionText = Normalizer.normalize(openCaptionText, Normalizer.Form.NFKC);
            openCaptionText = openCaptionText.toLowerCase(Locale.US);
            String[] openCaptionLine = openCaptionText.split("\n");
            if (openCaptionLine.length == 0) continue;
            for (int i2 = 0; i2 < openCaptionLine.length; ++i2) {
                String pastUrlString;
                String correctedString = openCaptionLine[i2];
                if (correctedString.contains("'")) {
                    StringBuilder stringBuilder = new StringBuilder(correctedString);
                    boolean madeChange = false;
                    // Only indices 1 through the second-to-last character are examined. "don't"
                    // becomes "don t" and "cat's" becomes "cat 's"; after an insertion, k skips
                    // past the s.
                    for (int k = 1; k + 2 <= stringBuilder.length(); ++k) {
                        if (stringBuilder.charAt(k) != '\'') continue;
                        if (stringBuilder.charAt(k - 1) == ' ') {
                            stringBuilder.setCharAt(k, ' ');
                        } else {
                            int nextIndex;
                            if ((stringBuilder.charAt(k + 1) == 's' || stringBuilder.charAt(k + 1) == 'S') && ((nextIndex = k + 2) == stringBuilder.length() || stringBuilder.charAt(nextIndex) == ' ')) {
                                stringBuilder.insert(k, ' ');
                                k = nextIndex;
                            } else {
                                stringBuilder.setCharAt(k, ' ');
                            }
                        }
                        madeChange = true;
                    }
                    // The rewritten line is also left in buffer.
                    String correctedString2 = madeChange ? stringBuilder.toString() : null;
                    if (correctedString2 != null) {
                        buffer = correctedString2;
                        correctedString = correctedString2;
                    }
                }
                String[] openCaptionWords = c61.y0(correctedString, true);
                // A line with fewer words than count cannot form a full group.
                if (count > openCaptionWords.length) continue;
                // With count 2 and the words a, b, c, this yields "a b" and "b c".
                for (int i = 0; i < openCaptionWords.length; ++i) {
                    pastUrlString = "";
                    int j = 0;
                    for (; j < count; ++j) {
                        int offsetI;
                        if ((offsetI = i + j) >= openCaptionWords.length) break;
                        if (j > 0) {
                            pastUrlString = pastUrlString + " ";
                        }
                        pastUrlString = pastUrlString + openCaptionWords[offsetI];
                    }
                    // An incomplete word group ends the scan of this line.
                    if (j < count) break;
                    uniqueUrlHashes.add(pastUrlString);
                    // Stops once there are start distinct groups; the size checks after each loop
                    // carry this exit out through the line and title loops.
                    if (uniqueUrlHashes.size() >= start) break;
                }
                if (uniqueUrlHashes.size() < start) continue;
                break;
            }
            if (uniqueUrlHashes.size() < start) continue;
            break;
        }
        e40 hashStream = new e40();

        for (String urlHash : uniqueUrlHashes) {
            try {
                byte[] hash = ((hb_2)storage).b(urlHash);
                ((Base64OutputStream)hashStream.c).write(hash);
            }
            catch (IOException e) {
                // After a failed write, the remaining groups are not written.
                AdLog.logErrorWithThrowable("Error while writing hash to byteStream", e);
                break;
            }
        }

        return hashStream.toString();
    }

    @Override
    public InsetsSnapshot onApplyWindowInsets(View v, InsetsSnapshot insets) {
        final int bottom = insets.getInsets(7).top;
        // A negative start leaves the height alone. Otherwise the height becomes start plus the
        // top inset, for example 56 + 24 = 80, and setLayoutParams applies the new value.
        if (start >= 0) {
            ((View) storage).getLayoutParams().height = start + bottom;
            View view = (View) storage;
            view.setLayoutParams(view.getLayoutParams());
        }
        View view = (View) storage;
        // The padding is computed from count rather than from the current padding, so repeated
        // dispatches do not add up.
        view.setPadding(view.getPaddingLeft(), count + bottom, ((View) storage).getPaddingRight(),
                ((View) storage).getPaddingBottom());
        return insets;
    }

    /**
     * Peeks at most count bytes and walks them packet by packet, converting each PCR through the
     * ClockAdjuster in storage. A PCR past seekTimeUs gives a result built from itself if it is
     * the first seen, otherwise the last earlier PCR's position. A PCR less than 100,000 before
     * the target gives its own packet position, and older PCRs become the fallback.
     */
    @Override
    public k0_2 extract(SeekInput input, long seekTimeUs) throws AssetDataSourceException, ContentDataSourceException, FileDataSourceException, HttpDataSourceException, RawResourceDataSourceException, UdpDataSourceException, EOFException, InterruptedIOException {
        final long inputPosition = input.getPosition();
        // Limited by the bytes left in the input, so count 940 with 500 bytes left peeks 500.
        final int read = (int) Math.min(count, input.getLength() - inputPosition);
        ((PacketBuffer) buffer).resize(read);
        input.peek(0, read, ((PacketBuffer) buffer).bytes);

        final PacketBuffer data = ((PacketBuffer) buffer);
        final int offset = data.limit;
        long pcrPosition = -1;
        long pcrTimeUs = -9223372036854775807L;
        long startOfPcrPacketPositionBytes = -1;

        while(true) {
            // If we don't have enough data for a PCR we should stop.
            if (data.limit - data.position < 188) {
                if (pcrTimeUs != -9223372036854775807L) {
                    return new k0_2(-2,
                            pcrTimeUs,
                            inputPosition + startOfPcrPacketPositionBytes);
                }
                return k0_2.f;
            }
            final byte[] dataArray = data.bytes;
            // Find the next sync byte position starting from the current offset.
            int startOfPacketOffset = data.position;
            // Stops at the next byte equal to 71 or at offset; if no such byte is found, the end
            // check below ends the scan.
            for (; startOfPacketOffset < offset && dataArray[startOfPacketOffset]
                    != 71; startOfPacketOffset++) {
                // Do nothing.
            }

            // Find the end of this packet.
            final int endOfPacketIndex = startOfPacketOffset + 188;

            // If we don't have enough data to read the whole packet.
            if (endOfPacketIndex > offset) {
                break;
            }

            // Update the stored PCR position if this is a PCR packet and the PCR is valid.
            final long pcrValue = d_2.Y(startOfPacketOffset, start, data);
            // The sentinel -9223372036854775807 marks a packet with no PCR here; in pcrTimeUs it
            // marks that no PCR has been seen yet.
            if (pcrValue != -9223372036854775807L) {
                final long pcrTime = ((ClockAdjuster) storage).adjust(pcrValue);
                if (pcrTime > seekTimeUs) {
                    // pcrTime lies after seekTimeUs.
                    if (pcrTimeUs == -9223372036854775807L) {
                        // We're the first to be after seekTimeUs.
                        return new k0_2(-1,
                                pcrTime,
                                inputPosition);
                    }
                    // pcrPosition lies before seekTimeUs, so read from there.
                    return k0_2.b(inputPosition + pcrPosition);
                } else if (pcrTime + 100_000 > seekTimeUs) {
                    // We're not after seekTimeUs but within range, so read from this position.
                    return k0_2.b(inputPosition + startOfPacketOffset);
                } else {
                    // With seekTimeUs 5,000,000, a PCR at 4,800,000 is kept here as the fallback,
                    // while a later one at 4,950,000 would return its own packet position.
                    pcrPosition = startOfPacketOffset;
                    pcrTimeUs = pcrTime;
                }
            }
            // Move to the next packet.
            data.setPosition(endOfPacketIndex);
            // Updated after every packet, PCR or not, so the fallback points at the end of the
            // last whole packet scanned.
            startOfPcrPacketPositionBytes = endOfPacketIndex;
        }

        if (pcrTimeUs != -9223372036854775807L) {
            // We never got past seekTimeUs but did see a valid PCR packet, so use it.
            return new k0_2(-2,
                    pcrTimeUs,
                    inputPosition + startOfPcrPacketPositionBytes);
        }
        return k0_2.f;
    }

    @Override
    public void reset() {
        ((PacketBuffer) buffer).reset(ByteArrays.EMPTY.length, ByteArrays.EMPTY);
    }
}
