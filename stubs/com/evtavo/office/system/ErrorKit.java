/*
 * STAND-IN for the office document viewer library (com.evtavo.office, not served): its error
 * log, which writes to logcat.
 */
package com.evtavo.office.system;

import android.util.Log;

public class ErrorKit {
    private final IMainFrame frame;

    ErrorKit(IMainFrame frame) {
        this.frame = frame;
    }

    /** Logs the error when the host asks for logging. */
    public void writerLog(Throwable e) {
        if (frame.isWriteLog()) {
            Log.e("OfficeViewer", "error", e);
        }
    }
}
