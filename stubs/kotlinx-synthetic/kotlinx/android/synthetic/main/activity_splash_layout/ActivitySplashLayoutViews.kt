// Stand-in for the accessors that the Kotlin Android Extensions plugin generated for
// res/layout/activity_splash_layout.xml (the plugin is gone from Kotlin 2): one property per view id.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.activity_splash_layout

import android.app.Activity
import android.widget.ProgressBar
import android.widget.TextView
import com.galvino.doctor.R

inline val Activity.pbSyncProgress: ProgressBar get() = findViewById(R.id.pbSyncProgress)
inline val Activity.tvSyncStatus: TextView get() = findViewById(R.id.tvSyncStatus)
