// Stand-in for the accessors that the Kotlin Android Extensions plugin generated for
// res/layout/activity_create_rx.xml (the plugin is gone from Kotlin 2): one property per view id.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.activity_create_rx

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.widget.Button
import com.galvino.doctor.R
import com.vlonjatg.progressactivity.ProgressFrameLayout

inline val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
inline val Activity.rxLayout: ProgressFrameLayout get() = findViewById(R.id.rxLayout)
inline val Activity.rvMedicines: RecyclerView get() = findViewById(R.id.rvMedicines)
inline val Activity.btnCreateRx: Button get() = findViewById(R.id.btnCreateRx)
