/*
 * SeekBar that is measured and drawn on its side so that it runs vertically. Measurement and size
 * changes swap width and height, drawing rotates the canvas a quarter turn, and touches map the
 * vertical finger position to progress, with the top edge giving the maximum. The shouldChange
 * flag is true after any touch event and is cleared by every setProgress call.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

import androidx.annotation.Keep;

@SuppressLint("AppCompatCustomView")
@Keep
public class VerticalSeekbar extends SeekBar{

    private boolean shouldChange = false;

    public VerticalSeekbar(Context context) {
        super(context);
    }

    public VerticalSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalSeekbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean getShouldChange() {
        return shouldChange;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public synchronized void onDraw(Canvas c) {
        // Rotating by -90 degrees and then shifting by minus the height places the horizontal
        // track along the view's height.
        c.rotate(-90);
        c.translate(-getHeight(), 0);
        super.onDraw(c);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    public synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the specs swapped and then swapping the measured result makes the bar's length
        // follow the height it is given.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        shouldChange = true;
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_MOVE:
                // With max 100 and height 200, a touch at y 50 gives 100 - 25 = 75; the top edge
                // gives the maximum and the bottom edge gives 0.
                int newProgress = getMax() - (int) (getMax() * event.getY() / getHeight());
                setProgress(newProgress);
                // Repeats the swapped size change so the layout refreshes for the new progress,
                // the same call that updateThumb makes.
                onSizeChanged(getWidth(), getHeight(), 0, 0);
                break;
        }
        // Set after the switch because the setProgress call above resets the flag to false.
        shouldChange = true;
        return true;
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        shouldChange = false;
    }

    public void setShouldChange(boolean shouldChange) {
        this.shouldChange = shouldChange;
    }

    public void updateThumb() {
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }
}
