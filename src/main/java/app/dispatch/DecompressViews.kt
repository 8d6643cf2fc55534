package app.dispatch

import android.view.View
import app.binding.AdScreenBinding

/** The decompress dialog's progress bar (the progress indicator the binding holds first). */
val AdScreenBinding.progressBar: View
    get() = primaryView
