/*
 * STAND-IN for the office document viewer library (com.evtavo.office, not served): the
 * presentation view. This plain stand-in shows one slide's text at a time.
 */
package com.evtavo.office.pg.control;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evtavo.office.pg.model.PGModel;

public class PGView extends FrameLayout {
    private final PGModel model;
    private final TextView slideView;
    private int currentSlide = -1;

    public PGView(Context context, PGModel model, int textColor, int pageColor) {
        super(context);
        this.model = model;
        setBackgroundColor(pageColor);
        slideView = new TextView(context);
        slideView.setTextColor(textColor);
        slideView.setGravity(Gravity.CENTER);
        slideView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        addView(slideView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (model.getSlideCount() > 0) {
            showSlide(0, false);
        }
    }

    public PGModel getPGModel() {
        return model;
    }

    public int getCurrentIndex() {
        return currentSlide;
    }

    /** Shows slide [index] (0-based); an index out of range is ignored. */
    public void showSlide(int index, boolean find) {
        if (index < 0 || index >= model.getSlideCount()) return;
        currentSlide = index;
        slideView.setText("Slide " + (index + 1) + " / " + model.getSlideCount() + "\n\n"
                + model.getSlideText(index));
    }

    /** Clears the slide shown. */
    public void clear() {
        slideView.setText("");
        currentSlide = -1;
    }
}
