/*
 * STAND-IN for the office document viewer library (com.evtavo.office, not served): the library's
 * shared services; here only the error log.
 */
package com.evtavo.office.system;

public class SysKit {
    private final ErrorKit errorKit;

    SysKit(IMainFrame frame) {
        errorKit = new ErrorKit(frame);
    }

    public ErrorKit getErrorKit() {
        return errorKit;
    }
}
