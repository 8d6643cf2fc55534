/*
 * Binds the fragment_home layout. inflate builds it without attaching, optionally adds it to
 * parent, and passes the root to bind. bind looks up twenty-three required views by id, in
 * alphabetical order of their names. The first lookup that returns null leaves a labeled block and
 * throws a NullPointerException naming that id. Otherwise every view goes to the constructor,
 * along with the root cast to CoordinatorLayout. Four media groups (audios, documents, pictures,
 * videos) each get a LinearLayout container, a count text, a RecyclerView and a see-all text,
 * alongside the storage and action lists and the native ad views.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Main screen binding. It combines the content lists with the views of a native ad. The ad views
 * live inside nativeAdView, so they must stay as descendants of that NativeAdView.
 */
public final class MainContentBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Must be a CoordinatorLayout. bind casts the root only after every lookup has succeeded, so a
     * different root type throws ClassCastException at that last step.
     */
    public final CoordinatorLayout rootView;

    /**
     * bind only locates the media, title, description and call-to-action views. Nothing in this
     * class connects them to nativeAdView or loads an ad into them.
     */
    public final MediaView mediaView;

    /**
     * audiosRecyclerView, audiosLayout, audiosCount and seeAllAudios form the audio group. The
     * document, picture and video groups follow the same four-view pattern.
     */
    public final RecyclerView audiosRecyclerView;

    public final MaterialButton btnCallAction;

    public final LinearLayout audiosLayout;

    public final MaterialTextView audiosCount;

    public final LinearLayout documentsLayout;

    public final MaterialTextView documentCount;

    public final RecyclerView availableStorageRecyclerview;

    public final LinearLayout picturesLayout;

    public final MaterialTextView picturesCount;

    public final RecyclerView documentsRecyclerView;

    public final MaterialTextView seeAllAudios;

    public final NativeAdView nativeAdView;

    public final MaterialTextView seeAllDocuments;

    /**
     * homeActions is a RecyclerView found under R.id.homeActions. It stands apart from the four
     * media groups.
     */
    public final RecyclerView homeActions;

    public final MaterialTextView seeAllPictures;

    public final RecyclerView picturesRecyclerView;

    public final RecyclerView videosRecyclerView;

    public final MaterialTextView seeAllVideos;

    public final MaterialTextView txtAdDescription;

    public final LinearLayout videosLayout;

    public final MaterialTextView txtAdTitle;

    public final MaterialTextView videosCount;

    /**
     * The parameters follow the alphabetical lookup order of bind, while the fields are assigned
     * in a different order. bind passes everything positionally, and most arguments are
     * MaterialTextView or RecyclerView, so two same-typed arguments can be swapped without a
     * compile error.
     */
    public MainContentBinding(CoordinatorLayout rootView, MaterialTextView audiosCount,
            LinearLayout audiosLayout, RecyclerView audiosRecyclerView, RecyclerView availableStorageRecyclerview,
            MaterialButton btnCallAction, MaterialTextView documentCount, LinearLayout documentsLayout,
            RecyclerView documentsRecyclerView, RecyclerView homeActions, MediaView mediaView,
            NativeAdView nativeAdView, MaterialTextView picturesCount, LinearLayout picturesLayout,
            RecyclerView picturesRecyclerView, MaterialTextView seeAllAudios, MaterialTextView seeAllDocuments,
            MaterialTextView seeAllPictures, MaterialTextView seeAllVideos, MaterialTextView txtAdDescription,
            MaterialTextView txtAdTitle, MaterialTextView videosCount, LinearLayout videosLayout,
            RecyclerView videosRecyclerView) {
        this.rootView = rootView;
        this.mediaView = mediaView;
        this.audiosRecyclerView = audiosRecyclerView;
        this.btnCallAction = btnCallAction;
        this.audiosLayout = audiosLayout;
        this.audiosCount = audiosCount;
        this.documentsLayout = documentsLayout;
        this.documentCount = documentCount;
        this.availableStorageRecyclerview = availableStorageRecyclerview;
        this.picturesLayout = picturesLayout;
        this.picturesCount = picturesCount;
        this.documentsRecyclerView = documentsRecyclerView;
        this.seeAllAudios = seeAllAudios;
        this.nativeAdView = nativeAdView;
        this.seeAllDocuments = seeAllDocuments;
        this.homeActions = homeActions;
        this.seeAllPictures = seeAllPictures;
        this.picturesRecyclerView = picturesRecyclerView;
        this.videosRecyclerView = videosRecyclerView;
        this.seeAllVideos = seeAllVideos;
        this.txtAdDescription = txtAdDescription;
        this.videosLayout = videosLayout;
        this.txtAdTitle = txtAdTitle;
        this.videosCount = videosCount;
    }

    /**
     * Returns the CoordinatorLayout root, not nativeAdView or any of the lists.
     */
    @Override
    public final View getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static MainContentBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // With a null parent the inflated root gets no layout params from a parent, and
        // attachToParent is false, so addView is never reached.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static MainContentBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so inflate returns the layout's own root rather than
        // parent. Any attaching happens in the next step.
        android.view.View root = inflater.inflate(com.file.manager.file.organizer.file.explorer.manage.files.R.layout.fragment_home, parent, false);
        // parent must be non-null when attachToParent is true, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind works the same whether or not the root has been attached, since every lookup
        // searches only under the root.
        return bind(root);
    }

    // Finds each view by its id; a missing one is reported by its resource name.
    @androidx.annotation.NonNull
    public static MainContentBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        // id always holds the id being looked up, so after a break it names the failing view. The
        // initial 0 is never read, because the first assignment comes before any break.
        int id = 0;
        // Any break out of this labeled block skips the return and lands at the error path below.
        missing: {
            id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.audiosCount;
            // findChildViewById searches the root's children and their descendants, not the root
            // itself. A view with this id elsewhere in the window is not found.
            MaterialTextView audiosCount = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (audiosCount == null) {
                break missing;
            }
            id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.audiosLayout;
            LinearLayout audiosLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (audiosLayout == null) {
                break missing;
            }
            id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.audiosRecyclerView;
            RecyclerView audiosRecyclerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (audiosRecyclerView == null) {
                break missing;
            }
            id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.availableStorageRecyclerview;
            RecyclerView availableStorageRecyclerview = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (availableStorageRecyclerview == null) {
                break missing;
            }
            id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.btnCallAction;
            MaterialButton btnCallAction = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (btnCallAction == null) {
                break missing;
            }
            id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.documentCount;
            MaterialTextView documentCount = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (documentCount == null) {
                break missing;
            }
            id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.documentsLayout;
            LinearLayout documentsLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (documentsLayout == null) {
                break missing;
            }
            id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.documentsRecyclerView;
            RecyclerView documentsRecyclerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (documentsRecyclerView == null) {
                break missing;
            }
            id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.homeActions;
            RecyclerView homeActions = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (homeActions == null) {
                break missing;
            }
            id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.mediaView;
            // The lookup order is fixed, so when several views are missing only the first is
            // reported. For example, with both mediaView and txtAdTitle absent, the message names
            // mediaView.
            MediaView mediaView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (mediaView == null) {
                break missing;
            }
            id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.nativeAdView;
            // These lookups all start from rootView, so they succeed whether or not the ad views
            // actually sit inside nativeAdView.
            NativeAdView nativeAdView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (nativeAdView == null) {
                break missing;
            }
            id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.picturesCount;
            MaterialTextView picturesCount = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (picturesCount == null) {
                break missing;
            }
            id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.picturesLayout;
            LinearLayout picturesLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (picturesLayout == null) {
                break missing;
            }
            id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.picturesRecyclerView;
            RecyclerView picturesRecyclerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (picturesRecyclerView == null) {
                break missing;
            }
            id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.seeAllAudios;
            MaterialTextView seeAllAudios = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (seeAllAudios == null) {
                break missing;
            }
            id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.seeAllDocuments;
            MaterialTextView seeAllDocuments = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (seeAllDocuments == null) {
                break missing;
            }
            id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.seeAllPictures;
            MaterialTextView seeAllPictures = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (seeAllPictures == null) {
                break missing;
            }
            id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.seeAllVideos;
            MaterialTextView seeAllVideos = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (seeAllVideos == null) {
                break missing;
            }
            id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.txtAdDescription;
            MaterialTextView txtAdDescription = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (txtAdDescription == null) {
                break missing;
            }
            id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.txtAdTitle;
            MaterialTextView txtAdTitle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (txtAdTitle == null) {
                break missing;
            }
            id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.videosCount;
            MaterialTextView videosCount = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (videosCount == null) {
                break missing;
            }
            id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.videosLayout;
            LinearLayout videosLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (videosLayout == null) {
                break missing;
            }
            id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.videosRecyclerView;
            RecyclerView videosRecyclerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (videosRecyclerView == null) {
                break missing;
            }
            // This is reached only when all twenty-three lookups succeed. A wrong root type then
            // fails here with ClassCastException, not with the missing-view error.
            return new MainContentBinding((androidx.coordinatorlayout.widget.CoordinatorLayout) rootView, audiosCount, audiosLayout, audiosRecyclerView, availableStorageRecyclerview, btnCallAction, documentCount, documentsLayout, documentsRecyclerView, homeActions, mediaView, nativeAdView, picturesCount, picturesLayout, picturesRecyclerView, seeAllAudios, seeAllDocuments, seeAllPictures, seeAllVideos, txtAdDescription, txtAdTitle, videosCount, videosLayout, videosRecyclerView);
        }
        // getResourceName gives the full package:id/name string. For example, a missing
        // videosLayout reports a name ending in id/videosLayout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
