/*
 * STAND-IN for the office document viewer library (com.evtavo.office, not served): what every
 * document kind's control (WPControl, PGControl, SSControl) offers MainControl.
 */
package com.evtavo.office.system;

import android.view.View;

public interface IControl {
    /** The view showing the document. */
    View getView();

    /** Runs one of the library's numbered actions; unknown actions do nothing. */
    void actionEvent(int actionID, Object obj);

    void dispose();
}
