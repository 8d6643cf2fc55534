package app.viewmodel2;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.model2.FileDirItem;
import com.google.api.services.drive.model.File;

import java.util.ArrayList;
import java.util.List;

public final class SessionViewModel extends ViewModel {
    public String query;
    public ArrayList results;
    public final ArrayList history;
    public final ArrayList pending;

    /**
     * What is being copied or moved ("local_storage_copy", "local_storage_move" or "") and the
     * local files: the query and results that Home, Documents, Downloads and the photo viewer fill.
     */
    public String getOperation() {
        return query;
    }

    public void setOperation(String operation) {
        query = operation;
    }

    public ArrayList<FileDirItem> getLocalItems() {
        return results;
    }

    public void setLocalItems(ArrayList<FileDirItem> items) {
        results = items;
    }

    public final ArrayList driveItems = new ArrayList();
    public final ArrayList dropboxItems = new ArrayList();

    /** The selection handed from one screen to the next, and the folder it came from. */
    public ArrayList getItems() {
        return results;
    }

    /** The audio and archives screens hand their selection under this name; the storage screen pastes localItems. */
    public void setItems(ArrayList items) {
        results = items;
    }

    public ArrayList pendingItems = new ArrayList();
    /** Where the pending selection came from: non-empty while a copy or move waits (operation). */
    public String getSourcePath() {
        return query;
    }

    public void setSourcePath(String sourcePath) {
        query = sourcePath;
    }

    public final ArrayList selectedPaths = new ArrayList();

    /** The shared selection's files and their keys, cleared when a screen's operation ends. */
    public final ArrayList selectedFiles = new ArrayList();
    public final ArrayList selectedIds = new ArrayList();

    /** The pending operation's kind, and where the flow returns to (-1: nowhere). */
    public Object kind;
    public int returnDestinationId = -1;
    public Object source;

    /** operation, under the name the archives and audio screens give it. */
    public String getAction() {
        return query;
    }

    public void setAction(String action) {
        query = action;
    }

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

    // The clipboard under the names the Google Drive screen uses: the operation, the Drive files
    // and the device files waiting to be pasted.

    public String getPasteOperation() {
        return query;
    }

    public void setPasteOperation(String pasteOperation) {
        query = pasteOperation;
    }

    @SuppressWarnings("unchecked")
    public ArrayList<File> getSelectedDriveFiles() {
        return (ArrayList<File>) driveItems;
    }

    @SuppressWarnings("unchecked")
    public ArrayList<FileDirItem> getSelectedLocalFiles() {
        return (ArrayList<FileDirItem>) results;
    }
}
