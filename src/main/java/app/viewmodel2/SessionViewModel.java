package app.viewmodel2;

import androidx.lifecycle.b1_2;
import androidx.lifecycle.j0_2;

import constants.Constants2;

import java.util.ArrayList;
import java.util.List;

public final class SessionViewModel extends b1_2 {
    public String query;
    public ArrayList results;
    public final ArrayList history;
    public final ArrayList pending;

    /**
     * The query starts empty and all three lists start empty and separate, so history and pending
     * never share one list.
     */
    public SessionViewModel() {

        List defaults = Constants2.defaults;
        this.query = "";
        this.results = new ArrayList();
        this.history = new ArrayList();
        this.pending = new ArrayList();
        new j0_2();
    }
}
