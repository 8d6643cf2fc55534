package qa

import androidx.viewpager.widget.ViewPager
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseFragment

/**
 * Tells the fragment hosting a pager which page is now shown.
 */
class PageChangeListener(private val fragment: BaseFragment<*>) : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        fragment.onPageChanged(position)
    }

    override fun onPageScrollStateChanged(state: Int) {}
}
