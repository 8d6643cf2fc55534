/*
 * Passes context, tag and bundle straight to s_2, and b() wraps a.getCurrentControllerInfo() in a
 * new f0_2 on each call.
 */
package android.support.v4.media.session;

import android.content.Context;
import android.os.Bundle;

import j1.f0_2;

public class u extends s_2 {

    public u(Context context, String tag, Bundle bundle) {
        super(context, tag, bundle);
    }

    @Override
    public final void c(f0_2 controllerInfo) {

    }

    @Override
    public final f0_2 b() {
        return new f0_2(a.getCurrentControllerInfo());
    }
}
