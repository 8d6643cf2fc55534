// Stand-in for com.mg.zeearchiver.StartupActivity of the ZeeArchiver library (not served): the
// archiver's start screen. Its buttons open the extraction screen for the archive the intent
// names, show what the archiver handles, and close.
package com.mg.zeearchiver

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

class StartupActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { text = intent.data?.path.orEmpty() })
    }

    companion object {
        @JvmStatic
        fun onFirstButtonClick(activity: StartupActivity, v: View?) {
            activity.startActivity(Intent(activity, ExtractionActivity::class.java).setData(activity.intent.data))
        }

        @JvmStatic
        fun onSecondButtonClick(activity: StartupActivity, v: View?) {
            AlertDialog.Builder(activity)
                .setMessage("Creates zip archives, with or without a password, and extracts zip, 7z and tar archives (plain, gzip or bzip2).")
                .setPositiveButton(android.R.string.ok, null)
                .show()
        }

        @JvmStatic
        fun onThirdButtonClick(activity: StartupActivity, v: View?) {
            activity.finish()
        }
    }
}
