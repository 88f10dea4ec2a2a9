/*
 * Sets slide animations on a fragment transaction: the new fragment enters from the right and the
 * old one leaves to the left, reversed on a back-stack pop.
 */
package com.galvino.doctor.utility.extensions

import android.support.v4.app.FragmentTransaction
import com.galvino.doctor.R

fun FragmentTransaction.setSlideTransition() {
    setCustomAnimations(
        R.anim.enter_from_right, R.anim.exit_to_left,
        R.anim.enter_from_left, R.anim.exit_to_right
    )
}
