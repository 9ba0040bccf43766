/*
 * Wraps a fixed fragment as a producer that returns it on each call.
 */
package app.factory

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : () -> Fragment {

    override fun invoke(): Fragment {
        return fragment
    }
}
