/*
 * STAND-IN for the office document viewer library (com.evtavo.office, not served): the
 * spreadsheet view. This plain stand-in shows a row of sheet tabs and the chosen sheet's cells
 * as tab-separated text.
 */
package com.evtavo.office.ss.control;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.List;

public class ExcelView extends LinearLayout {
    private final List<String> sheets;
    private final TextView sheetText;
    private int currentSheet = -1;

    public ExcelView(Context context, List<String> sheets, List<String> names, int textColor, int pageColor) {
        super(context);
        this.sheets = sheets;
        setOrientation(VERTICAL);
        setBackgroundColor(pageColor);
        LinearLayout tabs = new LinearLayout(context);
        tabs.setOrientation(HORIZONTAL);
        for (int i = 0; i < sheets.size(); i++) {
            Button tab = new Button(context);
            tab.setText(i < names.size() ? names.get(i) : "Sheet" + (i + 1));
            final int index = i;
            tab.setOnClickListener(v -> a(this, index, v));
            tabs.addView(tab);
        }
        HorizontalScrollView tabBar = new HorizontalScrollView(context);
        tabBar.addView(tabs);
        addView(tabBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        sheetText = new TextView(context);
        sheetText.setTextColor(textColor);
        sheetText.setTypeface(android.graphics.Typeface.MONOSPACE);
        ScrollView scroller = new ScrollView(context);
        scroller.addView(sheetText);
        addView(scroller, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        if (!sheets.isEmpty()) {
            showSheet(0);
        }
    }

    public int getSheetCount() {
        return sheets.size();
    }

    public int getCurrentSheet() {
        return currentSheet;
    }

    public void showSheet(int index) {
        if (index < 0 || index >= sheets.size()) return;
        currentSheet = index;
        sheetText.setText(sheets.get(index));
    }

    /** A sheet tab was clicked: shows sheet [index]. */
    public static void a(ExcelView view, int index, View clicked) {
        view.showSheet(index);
    }
}
