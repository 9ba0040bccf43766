/*
 * Feeds ViewPager2 two fragment pages: a map at position 0 and a list at position 1. Both pages
 * get the same ScreenArguments.
 */
package app.pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.mapscreen.ScreenArguments
import app.shops.ui.EvreNixListFragment
import evrenix.EvreNixMapFragment

class ScreenPagerAdapter(
    activity: FragmentActivity,
    private val screenArguments: ScreenArguments
) : FragmentStateAdapter(activity) {

    companion object {
        private const val PAGE_COUNT = 2
    }

    override fun getItemCount() = PAGE_COUNT

    /**
     * ViewPager2 only asks for positions below getItemCount, so 0 and 1; any other position falls
     * back to the list fragment.
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> EvreNixMapFragment.newInstance(screenArguments)
            1 -> EvreNixListFragment.newInstance(screenArguments)
            else -> EvreNixListFragment.newInstance(screenArguments)
        }
    }
}
