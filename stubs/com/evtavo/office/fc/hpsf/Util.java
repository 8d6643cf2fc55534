/*
 * STAND-IN for the office document viewer library (com.evtavo.office, not served): its unit
 * helper, used by the word scroll handle.
 */
package com.evtavo.office.fc.hpsf;

import android.content.Context;
import android.util.TypedValue;

public final class Util {
    private Util() {
    }

    /** [dp] density-independent pixels in pixels. */
    public static int getDP(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }
}
