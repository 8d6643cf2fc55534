/*
 * Wraps the audio player screen's views as final fields found once by id, so callers read them
 * without lookups. inflate creates the layout and bind does the work: it looks up all nine views
 * in field order, and the private constructor runs only when every one is found. A layout missing
 * any of them fails in bind with an exception naming the id, so a partly bound object never
 * exists.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding of activity_audio_player.xml: the preview player's toolbar, artwork, title,
 * progress with the elapsed and total time, and the previous, play/pause and next buttons.
 */
public final class ActivityAudioPlayerBinding implements ViewBinding {
    /**
     * Private and reached only through getRoot, typed as the layout's root class.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    /**
     * Every public view field is set once by the constructor and is non-null once bind has
     * returned.
     */
    @NonNull
    public final com.google.android.material.appbar.MaterialToolbar toolbar;

    @NonNull
    public final android.widget.ImageView songIcon;

    @NonNull
    public final com.google.android.material.textview.MaterialTextView title;

    @NonNull
    public final com.google.android.material.textview.MaterialTextView currentTime;

    @NonNull
    public final androidx.appcompat.widget.AppCompatSeekBar progressSeekbar;

    @NonNull
    public final com.google.android.material.textview.MaterialTextView songTotalTime;

    @NonNull
    public final android.widget.ImageView previousButton;

    @NonNull
    public final android.widget.ImageView playPauseButton;

    @NonNull
    public final android.widget.ImageView nextButton;

    /**
     * Private, so the only way in is bind, after every lookup has succeeded.
     */
    private ActivityAudioPlayerBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull com.google.android.material.appbar.MaterialToolbar toolbar, @NonNull android.widget.ImageView songIcon, @NonNull com.google.android.material.textview.MaterialTextView title, @NonNull com.google.android.material.textview.MaterialTextView currentTime, @NonNull androidx.appcompat.widget.AppCompatSeekBar progressSeekbar, @NonNull com.google.android.material.textview.MaterialTextView songTotalTime, @NonNull android.widget.ImageView previousButton, @NonNull android.widget.ImageView playPauseButton, @NonNull android.widget.ImageView nextButton) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.songIcon = songIcon;
        this.title = title;
        this.currentTime = currentTime;
        this.progressSeekbar = progressSeekbar;
        this.songTotalTime = songTotalTime;
        this.previousButton = previousButton;
        this.playPauseButton = playPauseButton;
        this.nextButton = nextButton;
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAudioPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout attributes from XML are not applied and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAudioPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is never asked to attach, since it would then return the parent; the root
        // is added by hand so bind always receives the layout's own root.
        View root = inflater.inflate(com.file.manager.file.organizer.file.explorer.manage.files.R.layout.activity_audio_player, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // Finds each view by its id; a missing one is reported by its resource name.
    @NonNull
    public static ActivityAudioPlayerBinding bind(@NonNull View rootView) {
        // id always holds the id being looked up, so after a failed lookup it names the missing
        // view.
        int id = 0;
        // A null lookup breaks out of the labelled block; the return inside it runs only when all
        // nine views are found, so the lines after the block run only on failure.
        missing: {
            id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.toolbar;
            // Lookups run in field order, so with several views missing, the first in this order
            // is the one reported.
            com.google.android.material.appbar.MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missing;
            }
            id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.songIcon;
            android.widget.ImageView songIcon = ViewBindings.findChildViewById(rootView, id);
            if (songIcon == null) {
                break missing;
            }
            id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.title;
            com.google.android.material.textview.MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missing;
            }
            id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.currentTime;
            com.google.android.material.textview.MaterialTextView currentTime = ViewBindings.findChildViewById(rootView, id);
            if (currentTime == null) {
                break missing;
            }
            id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.progressSeekbar;
            androidx.appcompat.widget.AppCompatSeekBar progressSeekbar = ViewBindings.findChildViewById(rootView, id);
            if (progressSeekbar == null) {
                break missing;
            }
            id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.songTotalTime;
            com.google.android.material.textview.MaterialTextView songTotalTime = ViewBindings.findChildViewById(rootView, id);
            if (songTotalTime == null) {
                break missing;
            }
            id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.previousButton;
            android.widget.ImageView previousButton = ViewBindings.findChildViewById(rootView, id);
            if (previousButton == null) {
                break missing;
            }
            id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.playPauseButton;
            android.widget.ImageView playPauseButton = ViewBindings.findChildViewById(rootView, id);
            if (playPauseButton == null) {
                break missing;
            }
            id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.nextButton;
            android.widget.ImageView nextButton = ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missing;
            }
            // The root is cast to ConstraintLayout, so a layout with another root class throws
            // ClassCastException here.
            return new ActivityAudioPlayerBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, toolbar, songIcon, title, currentTime, progressSeekbar, songTotalTime, previousButton, playPauseButton, nextButton);
        }
        // getResourceName gives the full name, such as package:id/title, for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
