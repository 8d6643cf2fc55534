/*
 * Subclass of u whose d() calls ab.c_2.q() and then builds a platform MediaSession from the same
 * arguments through v_2.createMediaSession.
 */
package android.support.v4.media.session;

import android.content.Context;
import android.media.session.MediaSession;
import android.os.Bundle;

public final class w_2 extends u {

    public w_2(Context context, String tag, Bundle bundle) {
        super(context, tag, bundle);
    }

    @Override
    public final MediaSession d(Context context, String tag, Bundle bundle) {
        ab.c_2.q();
        return v_2.createMediaSession(context, tag, bundle);
    }
}
