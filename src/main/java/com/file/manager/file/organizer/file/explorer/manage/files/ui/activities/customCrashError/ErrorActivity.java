/*
 * Screen shown after a crash, built on the CustomActivityOnCrash library. It reads the library's
 * config from the launching intent and closes itself if there is none. Otherwise it sets the
 * restart button's text and attaches click listeners to the restart and more-info buttons.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.customCrashError;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseActivity;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;
import cat.ereza.customactivityoncrash.config.CaocConfig;

import app.dropbox.selection.ClickDispatcher;

import com.file.manager.file.organizer.file.explorer.manage.files.R;

import java.text.SimpleDateFormat;
import java.util.Locale;

import app.ui.listeners.DispatchClickListener;

public final class ErrorActivity extends BaseActivity {
    public static final int DEFAULT_CODE = 0;

    public final String reportPrefix = "bug_report-";

    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customactivityoncrash_default_error_activity);
        View view = findViewById(R.id.customactivityoncrash_error_activity_restart_button);
        Button restartButton = (Button) view;
        CaocConfig config = CustomActivityOnCrash.getConfigFromIntent(getIntent());
        // A missing config ends the activity here, before the restart button gets its text or its
        // listener.
        if (config == null) {
            finish();
            return;
        }

        restartButton.setText(R.string.customactivityoncrash_error_activity_restart_app);

        // The restart listener receives this activity and the config read above, while the
        // more-info listener below receives only the activity.
        restartButton.setOnClickListener(new ClickDispatcher(5, this, config));

        Button moreInfoButton = findViewById(R.id.customactivityoncrash_error_activity_more_info_button);
        moreInfoButton.setOnClickListener(new DispatchClickListener(9, this));

        ImageView errorImageView = findViewById(R.id.customactivityoncrash_error_activity_image);
    }
}
