/*
 * Advances through a shared list of pending items, one completion at a time. Each completion works
 * out the next page number, then either hands it to the callback when only one item is left, or
 * drops the head item and asks the dispatcher to handle the rest with the same tag, direction and
 * callback.
 */
package app.config;

import java.util.ArrayList;

import callbacks.RequestCallback;
import functions.IntCallback;

public final class ChainedCallback extends RequestCallback {
    public final int basePage;
    public final ArrayList remaining;
    public final IntCallback callback;
    public final FileTransferTask dispatcher;
    public final String tag;
    public final boolean reverse;

    public ChainedCallback(int basePage, ArrayList remaining, IntCallback callback, FileTransferTask dispatcher, String tag, boolean reverse, String[] keys) {
        super(keys);
        this.basePage = basePage;
        this.remaining = remaining;
        this.callback = callback;
        this.dispatcher = dispatcher;
        this.tag = tag;
        this.reverse = reverse;
    }

    @Override
    public final void advance(int status) {
        // Status 0 moves one page on and any other status stays put, so with basePage 4, status 0
        // gives 5 and status 2 gives 4.
        int nextPage = basePage + (status == 0 ? 1 : 0);
        ArrayList list = remaining;
        if (list.size() == 1) {
            callback.invoke(nextPage);
        } else {
            // The removal changes the same list object that is passed on, so the next dispatch
            // sees the shortened list.
            list.remove(0);
            dispatcher.dispatch(remaining, tag, reverse, nextPage, callback);
        }
    }
}
