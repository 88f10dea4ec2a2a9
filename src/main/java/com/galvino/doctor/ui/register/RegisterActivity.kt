/*
 * Hosts the two-step registration flow in one content panel. The personal details fragment is
 * shown first. When that fragment reports completion through onNextStep, the extra details
 * fragment replaces it with a slide transition. The toolbar back arrow goes through onBackPressed,
 * so it returns to the first step before leaving the activity.
 */
package com.galvino.doctor.ui.register

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.Toolbar
import com.galvino.doctor.R
import com.galvino.doctor.Resources
import com.galvino.doctor.ui.base.BaseActivity
import com.galvino.doctor.ui.register.contract.PersonalDetailFragment
import com.galvino.doctor.ui.register.extradetail.ExtraDetailFragment
import com.galvino.doctor.utility.extensions.setSlideTransition
import javax.inject.Inject

class RegisterActivity @Inject constructor() : BaseActivity(), PersonalDetailFragment.PersonalDetailCallback {
  override fun onNextStep() {
    supportFragmentManager.beginTransaction().apply {
      replace(R.id.content_panel, ExtraDetailFragment.newInstance())
      setSlideTransition()
      // Keeping this transaction on the back stack lets back restore the personal details step.
      addToBackStack(null)
    }.also { it.commit() }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.acitivty_register_layout)
    findViewById<Toolbar>(Resources.Ids.toolbar).apply {
      setSupportActionBar(this)
      setNavigationIcon(R.drawable.ic_arrow_back)
      setNavigationOnClickListener { onBackPressed() }
      setTitleTextColor(ContextCompat.getColor(this@RegisterActivity, R.color.colorWhite))
    }
    // After recreation, the fragment manager restores the current fragment itself; replacing it
    // here again would drop the user back to a fresh first step.
    if (savedInstanceState == null) {
      supportFragmentManager.beginTransaction().apply {
        replace(R.id.content_panel, PersonalDetailFragment.newInstance())
        commit()
      }
    }
  }

  companion object {
    fun createIntent(context: Context): Intent {
      return Intent(context, RegisterActivity::class.java)
    }
  }
}
