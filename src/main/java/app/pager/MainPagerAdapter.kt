/*
 * Supplies pager pages from a fragment list that callers fill through addFragment, with each
 * fragment paired by index to a folder string. The base FragmentStatePagerAdapter, set to resume
 * only the current page, does the usual page work. This class also keeps its own per-position
 * lists of saved states and live fragments. destroyFragment and restoreState write to those lists,
 * padding them with nulls first so that any position can be set.
 */
package app.pager

import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.Fragment.SavedState
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.FragmentStatePagerAdapter
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseFragment

class MainPagerAdapter(private val fm: FragmentManager) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Pending transaction: destroyFragment reuses it or opens one, then clears it after commit.
     */
    private var curTransaction: FragmentTransaction? = null

    private val savedStates: MutableList<SavedState?> = ArrayList()
    private val activeFragments: MutableList<Fragment?> = ArrayList()
    private var currentPrimary: Fragment? = null
    private var updating = false
    private val behavior = 1
    val pageFragments = ArrayList<BaseFragment<*>>()
    val pageFolders = ArrayList<String>()

    init {
        pageFolders.clear()
        pageFragments.clear()
    }


    fun destroyFragment(position: Int, fragment: Fragment) {

        // A transaction is opened lazily and committed once the removal has been added to it.
        val transaction = curTransaction ?: fm.beginTransaction().also { curTransaction = it }

        // Pads with nulls until position is a valid index; for example, size 1 with position 3
        // adds three nulls.
        while (savedStates.size <= position) savedStates.add(null)

        // A fragment that is not added has no state to save, so its slot stays null.
        savedStates[position] = if (fragment.isAdded) fm.saveFragmentInstanceState(fragment) else null

        while (activeFragments.size <= position) activeFragments.add(null)
        activeFragments[position] = null

        transaction.remove(fragment)
        transaction.commitAllowingStateLoss()
        curTransaction = null

        if (fragment == currentPrimary) currentPrimary = null

    }


    fun validateContainer(container: ViewGroup) {
        if (container.id == -1) throw IllegalStateException("ViewPager with adapter $this requires a view id")
    }

    /**
     * The two lists must stay the same length, and getCount reads only pageFragments.
     */
    fun addFragment(fragment: BaseFragment<*>, folder: String) {
        pageFragments.add(fragment)
        pageFolders.add(folder)
    }


    override fun restoreState(inState: Parcelable?, loader: ClassLoader?) {
        super.restoreState(inState, loader)
        if (inState != null) {
            val bundle = inState as Bundle?
            bundle!!.classLoader = loader
            val states = bundle.getParcelableArray("states")
            savedStates.clear()
            activeFragments.clear()
            if (states != null) {
                for (i in states.indices) {
                    savedStates.add(states[i] as SavedState)
                }
            }
            for (key in bundle.keySet()) {
                // A key such as "f2" holds the page index after the leading f, and toInt throws if
                // the rest is not an integer.
                if (key.startsWith("f")) {
                    val index = key.substring(1).toInt()
                    val f = fm.getFragment(bundle, key)
                    if (f != null) {
                        while (activeFragments.size <= index) {
                            activeFragments.add(null)
                        }
                        // Restored fragments start with their menu hidden.
                        f.setMenuVisibility(false)
                        activeFragments[index] = f
                    } else {
                        Log.w("FragmentStatePagerAdapt", "Bad fragment at key $key")
                    }
                }
            }
        }
    }


    override fun getCount(): Int = pageFragments.size


    override fun getItem(position: Int): Fragment = pageFragments[position]


}
