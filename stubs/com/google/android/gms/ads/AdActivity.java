// Stand-in for the Google Mobile Ads SDK's AdActivity, the activity full-screen ads show in
// (play-services-ads is not served). It shows a plain page with a close button.
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

public class AdActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shows only a close button, where the SDK's AdActivity displays the ad itself.
        Button close = new Button(this);
        close.setText("Close ad");
        close.setOnClickListener(v -> finish());
        setContentView(close);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isFinishing()) {
            AdStandIn.dismissed();
        }
    }
}
