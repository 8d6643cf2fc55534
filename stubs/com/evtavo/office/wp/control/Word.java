/*
 * STAND-IN for the office document viewer library (com.evtavo.office, not served): the word
 * document view. This plain stand-in shows the document's text in a scrolling column and splits
 * it into pages of a fixed number of lines.
 */
package com.evtavo.office.wp.control;

import android.content.Context;
import android.util.Log;
import android.util.TypedValue;
import android.widget.ScrollView;
import android.widget.TextView;

public class Word extends ScrollView {
    /** Lines of about CHARS_PER_LINE characters that make one page. */
    private static final int LINES_PER_PAGE = 40;
    private static final int CHARS_PER_LINE = 80;

    private final TextView textView;
    private final int pageCount;
    private int currentPage;

    public Word(Context context, String text, int textColor, int pageColor) {
        super(context);
        setBackgroundColor(pageColor);
        textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(textColor);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                context.getResources().getDisplayMetrics());
        textView.setPadding(padding, padding, padding, padding);
        addView(textView);
        int lines = 0;
        for (String line : text.split("\n", -1)) {
            lines += Math.max(1, (line.length() + CHARS_PER_LINE - 1) / CHARS_PER_LINE);
        }
        pageCount = Math.max(1, (lines + LINES_PER_PAGE - 1) / LINES_PER_PAGE);
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getCurrentPageNumber() {
        return currentPage + 1;
    }

    /** Scrolls to the top of page [index] (0-based); an index out of range is ignored. */
    public void showPage(int index) {
        if (index < 0 || index >= pageCount) return;
        currentPage = index;
        post(() -> scrollTo(0, textView.getHeight() * index / pageCount));
    }

    /** Scrolls to [fraction] (0 to 1) of the document's height. */
    public void scrollToFraction(float fraction) {
        float clamped = Math.max(0f, Math.min(1f, fraction));
        currentPage = Math.min(pageCount - 1, (int) (clamped * pageCount));
        scrollTo(0, (int) (Math.max(0, textView.getHeight() - getHeight()) * clamped));
    }

    /** The page shown at the current scroll position, 0-based. */
    public int pageAtScroll() {
        int height = textView.getHeight();
        if (height <= 0) return currentPage;
        currentPage = Math.min(pageCount - 1, getScrollY() * pageCount / height);
        return currentPage;
    }

    public static void log(String message) {
        Log.d("Word", message);
    }
}
