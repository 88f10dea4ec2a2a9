// Stand-in for the accessors that the Kotlin Android Extensions plugin generated for
// res/layout/activity_main.xml (the plugin is gone from Kotlin 2): one property per view id.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.activity_main

import android.app.Activity
import android.support.design.widget.FloatingActionButton
import android.support.design.widget.NavigationView
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import android.support.v4.widget.DrawerLayout
import android.support.v7.widget.Toolbar
import com.galvino.doctor.R

inline val Activity.drawer_layout: DrawerLayout get() = findViewById(R.id.drawer_layout)
inline val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
inline val Activity.tabLayout: TabLayout get() = findViewById(R.id.tabLayout)
inline val Activity.viewPager: ViewPager get() = findViewById(R.id.viewPager)
inline val Activity.fabConfig: FloatingActionButton get() = findViewById(R.id.fabConfig)
inline val Activity.navigationView: NavigationView get() = findViewById(R.id.navigationView)
