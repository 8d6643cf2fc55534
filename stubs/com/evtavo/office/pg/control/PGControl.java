/*
 * STAND-IN for the office document viewer library (com.evtavo.office, not served): the control
 * of an open presentation (.ppt, .pptx).
 */
package com.evtavo.office.pg.control;

import android.content.Context;
import android.view.View;

import com.evtavo.office.pg.model.PGModel;
import com.evtavo.office.system.IControl;

import java.util.List;

public class PGControl implements IControl {
    private PGView pgView;

    public PGControl(Context context, List<String> slides, int textColor, int pageColor) {
        pgView = new PGView(context, new PGModel(slides), textColor, pageColor);
    }

    public PGView getPGView() {
        return pgView;
    }

    @Override
    public View getView() {
        return pgView;
    }

    @Override
    public void actionEvent(int actionID, Object obj) {
    }

    @Override
    public void dispose() {
        if (pgView != null) {
            pgView.clear();
            pgView.removeAllViews();
            pgView = null;
        }
    }

    /** Drops the slide [control] has drawn. */
    public static void a(PGControl control, Object unused) {
        if (control.pgView != null) {
            control.pgView.clear();
        }
    }

    /** Disposes [control]'s drawing once [other] (the control it was cleared for) is done. */
    public static void b(PGControl control, PGControl other) {
        control.dispose();
    }
}
