package app.viewmodel2;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

public final class SessionViewModel extends ViewModel {
    public String query;
    public ArrayList results;
    public final ArrayList history;
    public final ArrayList pending;

    /**
     * The query starts empty and all three lists start empty and separate, so history and pending
     * never share one list.
     */
    public SessionViewModel() {

        this.query = "";
        this.results = new ArrayList();
        this.history = new ArrayList();
        this.pending = new ArrayList();
        new MutableLiveData();
    }
}
