/*
 * Main screen after login, with a navigation drawer, a tabbed ViewPager and a header that shows
 * the doctor. onCreate sends a user who isn't logged in to the splash screen and returns before
 * any layout or presenter setup. Otherwise it inflates the layout, attaches the presenter, wires
 * the drawer, tabs and header, tags crash reports with the agent id and doctor number, and
 * schedules the medicine CSV job if none is pending. The presenter calls back through showDoctor
 * and navigateToLogin. A new intent flagged as a processed lead posts refresh events on the shared
 * bus.
 */
package com.galvino.doctor.ui.landing

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.support.design.widget.NavigationView
import android.support.v4.view.GravityCompat
import android.support.v7.app.ActionBarDrawerToggle
import android.support.v7.app.AlertDialog
import android.view.MenuItem
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.crashlytics.android.Crashlytics
import com.evernote.android.job.JobManager
import com.galvino.doctor.R
import com.galvino.doctor.data.event.EventBus
import com.galvino.doctor.data.event.RefreshEvent
import com.galvino.doctor.data.event.StartEvent
import com.galvino.doctor.data.event.StopEvent
import com.galvino.doctor.data.persistence.Doctor
import com.galvino.doctor.jobs.MedicineCsvUpdateJob
import com.galvino.doctor.ui.base.BaseActivity
import com.galvino.doctor.ui.splash.SplashActivity
import com.galvino.doctor.utility.PreferenceUtility
import com.galvino.doctor.utility.extensions.setVisible
import kotlinx.android.synthetic.main.activity_main.*

import javax.inject.Inject

class LandingActivity @Inject constructor() : BaseActivity(), NavigationView.OnNavigationItemSelectedListener, LandingContract.LandingView {


    /**
     * Assigned in onCreate after mPresenter.attach(), and never assigned on the not-logged-in
     * path.
     */
    private lateinit var mHeaderView: NavHeaderHolder

    private lateinit var toggle: ActionBarDrawerToggle

    @Inject
    lateinit var landingAdapter: LandingPagerAdapter

    @Inject
    lateinit var mPresenter: LandingContract.Presenter

    /**
     * pref is used only for the login check and preferences only for the Crashlytics identifiers,
     * though both have the same type.
     */
    @Inject
    lateinit var pref: PreferenceUtility

    @Inject
    lateinit var bus: EventBus<Any>

    @Inject
    lateinit var jobManager: JobManager

    @Inject
    lateinit var preferences: PreferenceUtility

    companion object {


        fun createIntent(context: Context) = Intent(context, LandingActivity::class.java)
    }

    /**
     * Only the logout item has an action, and any other id does nothing. Logout asks for
     * confirmation first, and only OK calls the presenter, while Cancel just closes the dialog.
     */
    private fun handleNavItem(itemId: Int) {
        when (itemId) {

            R.id.nav_logout -> {
                AlertDialog.Builder(this)
                        .setTitle("Log out")
                        .setMessage("Are you sure you want to log out?\nAll your pending and offline saved leads will be cleared.")
                        .setPositiveButton(android.R.string.ok) { _, _ -> mPresenter.logout() }.setNegativeButton(android.R.string.cancel, null).show()
            }



        }
    }

    override fun showDoctor(doctor: Doctor) {
        mHeaderView.bind(doctor)
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // The id is captured now, and the action runs 200 ms later, so the drawer has started
        // closing before a dialog or screen change.
        Handler().postDelayed({ handleNavItem(id) }, 200)

        drawer_layout.closeDrawer(GravityCompat.START)
        // Returning true marks the tapped item as the selected one.
        return true


    }

    override fun navigateToLogin() {
        startActivity(Intent(this, SplashActivity::class.java))
        // finish() takes the landing screen off the back stack, so Back from the splash screen
        // doesn't come back here.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!pref.isUserLoggedIn()) {
            startActivity(SplashActivity.createIntent(this))
            return
        }
        setContentView(R.layout.activity_main)

        mPresenter.attach()

        setSupportActionBar(toolbar)
        setTitle(R.string.app_name)
        toggle = ActionBarDrawerToggle(this@LandingActivity, drawer_layout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close)
        drawer_layout.addDrawerListener(toggle)
        toggle.syncState()

        navigationView.setNavigationItemSelectedListener(this)
        // Marks the first drawer item as checked when the screen opens.
        navigationView.menu.getItem(0).isChecked = true

        mHeaderView = NavHeaderHolder(navigationView)

        viewPager.setAdapter(landingAdapter)
        tabLayout.setupWithViewPager(viewPager)
        // Pages within two of the current one are kept alive, so on page 0 the pages at 1 and 2
        // are not destroyed.
        viewPager.setOffscreenPageLimit(2)

        Crashlytics.setUserIdentifier(preferences.getAgentId())
        Crashlytics.setUserName(preferences.getDoctorNumber())

        // Schedule the medicine CSV update job if none is scheduled yet
        if (jobManager.getAllJobRequestsForTag("MedicineCsvUpdateJob").isEmpty()) {
            // This runs only when the tag lookup found no requests, so recreating the activity
            // doesn't queue another job.
            jobManager.schedule(MedicineCsvUpdateJob.buildRequest())
        }

        fabConfig.setVisible(false)
    }

    /**
     * Looks up the views in header 0 once, when constructed, so bind only sets their values.
     */
    inner class NavHeaderHolder(itemView: NavigationView) {

        private val profileImage = itemView.getHeaderView(0).findViewById(R.id.ivDocProfileImage) as ImageView

        private val nameText = itemView.getHeaderView(0).findViewById(R.id.tvDocName) as TextView
        private val emailText = itemView.getHeaderView(0).findViewById(R.id.tvDocEmail) as TextView
        private val phoneText = itemView.getHeaderView(0).findViewById(R.id.tvDocPhoneNumber) as TextView
        private val versionText = itemView.getHeaderView(0).findViewById(R.id.tvAppVersion) as TextView

        fun bind(doctor: Doctor) {
            // Glide ties the load to this activity's lifecycle and crops the profile picture into
            // a circle.
            Glide.with(this@LandingActivity)
                    .load(doctor.profileImageUrl)
                    .apply(RequestOptions.circleCropTransform())
                    .into(profileImage)
            nameText.setText(doctor.name)
            emailText.setText(doctor.email)
            phoneText.setText(doctor.mobile)
            // The version label is fixed text, not read from the installed package.
            versionText.setText("App Version: 2.0")
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A null intent or a missing extra both count as false, so nothing is posted.
        val shouldRefreshList = intent?.getBooleanExtra("EXTRA_LEAD_PROCESSED", false) ?: false
        if (shouldRefreshList) {
            // RefreshEvent, StartEvent and StopEvent are posted to the shared bus in that order.
            bus.post(RefreshEvent)
            bus.post(StartEvent)
            bus.post(StopEvent)
        }
    }
}
