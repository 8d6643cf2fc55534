/*
 * Provides a draggable page-number handle that setupLayout attaches to the right edge of a parent,
 * recording that parent and a Consumer. Dragging moves it vertically inside the parent and passes
 * the consumer a position fraction, and setScroll moves it to a fraction given by the caller.
 * Touches and setScroll cancel the pending hidePageScrollerRunnable, and releasing posts it again
 * 2000 ms later; visibility alone decides shown.
 */
package com.evtavo.office.wp.scroll;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtavo.office.fc.hpsf.Util;
import com.file.manager.file.organizer.file.explorer.manage.files.R;
import com.evtavo.office.wp.control.Word;

import app.util.Consumer;

import androidx.core.content.ContextCompat;

import ui.TaskRunnable;

public class WordScrollHandle extends RelativeLayout implements IScrollHandle {
    private static final int HANDLE_LONG = 40;
    private static final int HANDLE_SHORT = 30;
    private static final int DEFAULT_TEXT_SIZE = 12;
    protected Context context;
    private ViewGroup viewGroup;
    private float currentPos;
    protected TextView textView;
    /**
     * Scaled to the handle's height; dividing it by getHeight() gives the fraction sent to the
     * consumer.
     */
    private float relativeHandlerMiddle = 0;
    private final Handler handler = new Handler();
    private final Runnable hidePageScrollerRunnable = new TaskRunnable(4,this);
    boolean scrollStatus=true;
    ShowDialogInterface showDialogInterface=null;
    private Consumer consumer;

    /**
     * Starts invisible; the TextView joins the layout only in setupLayout.
     */
    public WordScrollHandle(Context context) {
        super(context);
        this.context = context;
        this.textView = new TextView(context);
        this.setVisibility(INVISIBLE);
        this.setTextColor(Color.WHITE);
        this.setTextSize(DEFAULT_TEXT_SIZE);
    }

    /**
     * Takes the top plus the old value as a fraction of the parent's height and rescales it to the
     * handle's height. Top 300, old value 10, parent 1000 and handle 30 give 310 / 1000 * 30 =
     * 9.3, which onTouchEvent reports as 0.31.
     */
    private void calculateMiddle() {
        float pos = getY();

        final float viewSize = (float) getHeight();
        final float scrollerSize = (float) viewGroup.getHeight();

        float offsetPos = pos + relativeHandlerMiddle;
        float realHandlerMiddle = offsetPos / scrollerSize;

        relativeHandlerMiddle = realHandlerMiddle * viewSize;
    }

    /**
     * Clamps the top between 0 and the parent height minus Util.getDP(context, HANDLE_SHORT).
     */
    private void setPosition(float pos ) {
        if (Float.isInfinite(pos) || Float.isNaN(pos)) {
            return;
        }
        float viewHeight= (float) viewGroup.getHeight();
        float realPos = pos - relativeHandlerMiddle;
        float scrollPos;
        if (realPos < 0) {
            scrollPos = 0;
        } else if (realPos > viewHeight - Util.getDP(context,HANDLE_SHORT)) {
            scrollPos = viewHeight- Util.getDP(context,HANDLE_SHORT);
        } else {
            scrollPos = realPos;
        }
        setY(scrollPos);
        Word.log("scrollTo: viewGroup pos: " + scrollPos);
        calculateMiddle();
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isPDFViewReady()) {
            return super.onTouchEvent(event);
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_DOWN:
                handler.removeCallbacks(hidePageScrollerRunnable);
                // Records the finger's offset from the top so the handle does not jump. DOWN then
                // falls through to MOVE, so the first touch also moves the handle and reports a
                // fraction.
                currentPos = event.getRawY() - getY();
            case MotionEvent.ACTION_MOVE:
                setScrollStatus(true);
                setPosition(event.getRawY() - currentPos + relativeHandlerMiddle);
                consumer.accept(relativeHandlerMiddle/getHeight());
                return true;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
                hideDelayed();
                return true;
        }

        return super.onTouchEvent(event);
    }
    public void setHandler(ShowDialogInterface listener){
        showDialogInterface = listener;
        Log.d("TAG", "setHandler: called");
    }

    @Override
    public void setPageNum(int pageNum) {
        // Page numbers below 1 show as "1".
        final String text = String.valueOf(Math.max(pageNum, 1));
        if (!textView.getText().equals(text)) {
            textView.setText(text);
        }
    }

    @Override
    public void setScroll(float position) {
        // Before setupLayout, only the visibility changes. After it, 0.5 of a 1000-pixel parent
        // targets 500.
        if (!shown()) {
            show();
        } else {
            handler.removeCallbacks(hidePageScrollerRunnable);
        }

        if (viewGroup != null) {
            setPosition(viewGroup.getHeight() * position);
        }
    }

    @Override
    public void setupLayout(ViewGroup parent,Consumer pdfView) {
        // Call only once: textView gets this view as its parent here, and Android refuses to add a
        // view that already has a parent.
        setBackground(ContextCompat.getDrawable(context,R.drawable.reader_scroll_handle_right));

        LayoutParams lp = new LayoutParams(Util.getDP(context,HANDLE_LONG), Util.getDP(context,HANDLE_SHORT));
        lp.setMargins(0, 0, 0, 0);

        LayoutParams tvlp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tvlp.addRule(CENTER_IN_PARENT, -1);
        addView(textView, tvlp);

        lp.addRule(ALIGN_PARENT_RIGHT);

        parent.addView(this, lp);
        viewGroup = parent;
        consumer = pdfView;
        if (!shown()) {
            show();
        }
    }

    private boolean isPDFViewReady() {
        return viewGroup != null;
    }

    @Override
    public void destroyLayout() {
        // Uses the parent recorded by setupLayout.
        viewGroup.removeView(this);
    }

    @Override
    public void hide() {
        this.setVisibility(INVISIBLE);
    }

    @Override
    public void hideDelayed() {
        handler.postDelayed(hidePageScrollerRunnable, 2000);
    }


    public void setScrollStatus(boolean status){
        scrollStatus=status;
    }

    public void setTextColor(int color) {
        this.textView.setTextColor(color);
    }

    public void setTextSize(int size) {
        this.textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
    }

    @Override
    public boolean shown() {
        return getVisibility() == VISIBLE;
    }
    public interface ShowDialogInterface{
        void showDialog ( boolean value);
    }

}
