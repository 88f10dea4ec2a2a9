/*
 * Supplies the landing pager with three tabs for pending, completed and failed leads, building
 * each tab's fragment on top of the injected FragmentManager.
 */
package com.galvino.doctor.ui.landing

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import com.galvino.doctor.ui.landing.extras.LeadActionFragment
import com.galvino.doctor.ui.landing.lead.CompletedLeadsFragment
import com.galvino.doctor.ui.landing.leadlist.FailedLeadsFragment
import javax.inject.Inject

class LandingPagerAdapter @Inject constructor(
    fragmentManager: FragmentManager
) : FragmentPagerAdapter(fragmentManager) {

    /**
     * Must stay in step with the cases in getPageTitle and getItem, since the pager only asks for
     * positions below this count.
     */
    private val pageCount = 3

    override fun getCount(): Int {
        return pageCount
    }

    override fun getPageTitle(position: Int): CharSequence {
        // Any position outside 0 to 2 gets an empty title.
        return when (position) {
            0 -> "PENDING"
            1 -> "COMPLETED"
            2 -> "FAILED"
            else -> ""
        }
    }

    /**
     * Position 2, and any position above it, falls through to FailedLeadsFragment.
     */
    override fun getItem(position: Int): Fragment {
        return when (position) {
            // FragmentPagerAdapter calls getItem only when it finds no fragment already added for
            // the position, so a new instance is not made on every swipe back.
            0 -> LeadActionFragment.newInstance()
            1 -> CompletedLeadsFragment.newInstance()
            else -> FailedLeadsFragment.create()
        }
    }
}
