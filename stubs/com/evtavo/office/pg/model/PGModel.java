/*
 * STAND-IN for the office document viewer library (com.evtavo.office, not served): the model of
 * a presentation; here the text of each slide.
 */
package com.evtavo.office.pg.model;

import java.util.ArrayList;
import java.util.List;

public class PGModel {
    private final List<String> slides;

    public PGModel(List<String> slides) {
        this.slides = new ArrayList<>(slides);
    }

    public int getSlideCount() {
        return slides.size();
    }

    public String getSlideText(int index) {
        return slides.get(index);
    }
}
