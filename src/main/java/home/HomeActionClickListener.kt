/*
 * Routes a tap on a home-screen category entry to that category's list screen. The index fixed at
 * construction picks a navigation action and a type string for the fragment's
 * navigateWithMimeType, after a string is passed to d_2.R. Index 0 picks pictures, 1 videos and 2
 * audios, and every other value, negative ones included, falls to documents.
 */
package home

import android.view.View
import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.home.HomeFragment

class HomeActionClickListener(
    val fragment: HomeFragment,
    val index: Int
): View.OnClickListener {

    override fun onClick(v: View?) {

        // The index is read on each click, never changed, so one listener always goes to the same
        // screen.
        when (index) {
            0 -> {
                d_2.R("see_all_pictures")
                fragment.navigateWithMimeType(
                    R.id.action_homeFragment_to_picturesFragment,
                    "images"
                )
            }

            1 -> {
                d_2.R("see_all_video")
                fragment.navigateWithMimeType(
                    R.id.action_homeFragment_to_videosFragment,
                    "videos"
                )
            }

            2 -> {
                d_2.R("see_all_audios")
                fragment.navigateWithMimeType(
                    R.id.action_homeFragment_to_audiosFragment,
                    ""
                )
            }

            else -> {
                d_2.R("see_all_documents")
                fragment.navigateWithMimeType(
                    R.id.action_homeFragment_to_documentFragment,
                    "documents"
                )
            }

        }

    }
}
