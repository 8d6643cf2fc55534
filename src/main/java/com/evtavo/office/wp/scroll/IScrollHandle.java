/*
 * Defines a scroll handle that attaches to a parent with a consumer, shows a page number, moves to
 * a fraction, and shows or hides.
 */
package com.evtavo.office.wp.scroll;

import android.view.ViewGroup;

import app.util.Consumer;

public interface IScrollHandle {
    void setupLayout(ViewGroup parent, Consumer consumer);

    void destroyLayout();

    void setPageNum(int pageNum);

    void setScroll(float position);

    void hide();

    void hideDelayed();

    void show();

    boolean shown();
}
