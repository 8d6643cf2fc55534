/*
 * STAND-IN for the office document viewer library (com.evtavo.office, not served): the control
 * of an open spreadsheet (.xls, .xlsx and similar).
 */
package com.evtavo.office.ss.control;

import android.content.Context;
import android.view.View;

import com.evtavo.office.system.IControl;

import java.util.List;

public class SSControl implements IControl {
    private ExcelView excelView;

    public SSControl(Context context, List<String> sheets, List<String> names, int textColor, int pageColor) {
        excelView = new ExcelView(context, sheets, names, textColor, pageColor);
    }

    public ExcelView getExcelView() {
        return excelView;
    }

    @Override
    public View getView() {
        return excelView;
    }

    @Override
    public void actionEvent(int actionID, Object obj) {
    }

    @Override
    public void dispose() {
        if (excelView != null) {
            excelView.removeAllViews();
            excelView = null;
        }
    }

    /** Disposes [control]. */
    public static void e(SSControl control, Object unused) {
        control.dispose();
    }
}
