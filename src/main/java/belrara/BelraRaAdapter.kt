/*
 * Backs a two-page ViewPager2: page 0 shows the welvetro list for detailsId, and page 1 shows the
 * events list.
 */
package belrara

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.feed.delegates.EventsListFragment
import app.welvetro.ScreenArguments
import app.welvetro.WelvetroListFragment

/**
 * detailsId may be null and is passed unchanged into ScreenArguments each time the page 0 fragment
 * is created.
 */
class BelraRaAdapter(fragment: FragmentActivity,
                              private val detailsId: String?
) : FragmentStateAdapter(fragment) {

    /**
     * Fixed at two, so the pager only ever asks for positions 0 and 1.
     */
    override fun getItemCount(): Int = 2

    companion object {

    }

    /**
     * Any position other than 0 or 1 falls back to the welvetro list, the same as position 0.
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> WelvetroListFragment.newInstance(ScreenArguments(detailsId))
            1 -> EventsListFragment.newInstance()
            else -> WelvetroListFragment.newInstance(ScreenArguments(detailsId))
        }
    }


}
