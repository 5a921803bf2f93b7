package app.adapters

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Fragment state adapter dependent on a list of fragments. Use this adapter when the
 * pages are going to be added once and won't be changed again.
 */
class FragmentListAdapter(
    fragment: Fragment
) : FragmentStateAdapter(fragment) {

    /**
     * Pages come only from addFragment. createFragment hands back the stored instance for each
     * position.
     */
    private val fragmentList = ArrayList<Fragment>()

    fun addFragment(fragment: Fragment) {
        fragmentList.add(fragment)
    }

    override fun getItemCount(): Int = fragmentList.count()

    override fun createFragment(position: Int) = fragmentList[position]
}
