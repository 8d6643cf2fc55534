/*
 * Two separate uses share the same three fields. Built with a FileChannel as an f6_2, j maps a
 * read-only window of the file at a base offset and feeds it to every digest, and a_5 returns the
 * second constructor argument. Used as an error tracker, throwIfExpired keeps the first exception
 * it sees and rethrows it only after a timeout counted from that first failure.
 */
package app.audio;

import android.os.SystemClock;

import com.google.android.gms.internal.ads.f6_2;

import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

public final class MappedFileDigester implements f6_2 {
    public long timeoutMillis;
    public long deadline;
    public Object source;

    public MappedFileDigester(long j, long j2, Object obj) {
        this.source = obj;
        this.timeoutMillis = j;
        this.deadline = j2;
    }

    // Keeps the first exception and throws it, with later ones suppressed, once the deadline has passed.
    public final void throwIfExpired(Exception exc) {
        try {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            // Example: with a timeout of 100, a first failure at 1000 sets the deadline to 1100. A
            // failure at 1050 is not recorded. A failure at 1100 is added as suppressed, the first
            // exception is thrown, and the state resets for the next round.
            if (((Exception) this.source) == null) {
                this.source = exc;
                this.deadline = this.timeoutMillis + elapsedRealtime;
            }
            if (elapsedRealtime >= this.deadline) {
                Exception exc2 = (Exception) this.source;
                if (exc2 != exc) {
                    exc2.addSuppressed(exc);
                }
                Exception exc3 = (Exception) this.source;
                this.source = null;
                throw exc3;
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Mode 2 starts with a placeholder source and the deadline at Long.MIN_VALUE. Other modes set
     * only the timeout and leave source null.
     */
    public MappedFileDigester(long j, int mode) {
        if (mode != 2) {
            this.timeoutMillis = j;
            return;
        }
        this.deadline = Long.MIN_VALUE;
        this.source = new Object();
        this.timeoutMillis = j;
    }

    @Override
    public final void j(MessageDigest[] messageDigestArr, long j, int i) throws IOException {
        // The window starts at timeoutMillis plus j and spans i bytes; in this role timeoutMillis
        // holds the base offset given to the constructor.
        MappedByteBuffer map = ((FileChannel) this.source).map(FileChannel.MapMode.READ_ONLY, this.timeoutMillis + j, (long) i);
        map.load();
        for (MessageDigest messageDigest : messageDigestArr) {
            // The position is reset before each digest because update consumes the buffer's
            // remaining bytes.
            map.position(0);
            messageDigest.update(map);
        }
    }

    @Override
    public final long a_5() {
        return this.deadline;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
