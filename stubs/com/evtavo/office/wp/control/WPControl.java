/*
 * STAND-IN for the office document viewer library (com.evtavo.office, not served): the control
 * of an open word-processing document (.doc, .docx, .txt and other text).
 */
package com.evtavo.office.wp.control;

import android.content.Context;
import android.view.View;

import com.evtavo.office.system.IControl;

public class WPControl implements IControl {
    /** The library's "go to page" action; its argument is the 0-based page index. */
    public static final int ACTION_GO_TO_PAGE = 805306370;

    private Word word;

    public WPControl(Context context, String text, int textColor, int pageColor) {
        word = new Word(context, text, textColor, pageColor);
    }

    public Word getWPView() {
        return word;
    }

    @Override
    public View getView() {
        return word;
    }

    @Override
    public void actionEvent(int actionID, Object obj) {
        if (actionID == ACTION_GO_TO_PAGE && obj instanceof Integer && word != null) {
            word.showPage((Integer) obj);
        }
    }

    @Override
    public void dispose() {
        if (word != null) {
            word.removeAllViews();
            word = null;
        }
    }
}
