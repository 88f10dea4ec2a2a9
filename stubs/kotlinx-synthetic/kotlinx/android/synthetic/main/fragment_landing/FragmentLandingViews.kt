// Stand-in for the accessors that the Kotlin Android Extensions plugin generated for
// res/layout/fragment_landing.xml (the plugin is gone from Kotlin 2): one property per view id.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.fragment_landing

import android.support.v4.app.Fragment
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import com.galvino.doctor.R
import com.vlonjatg.progressactivity.ProgressFrameLayout

inline val Fragment.rootLayout: ProgressFrameLayout get() = view!!.findViewById(R.id.rootLayout)
inline val Fragment.swipeRefreshLayout: SwipeRefreshLayout get() = view!!.findViewById(R.id.swipeRefreshLayout)
inline val Fragment.rvPatients: RecyclerView get() = view!!.findViewById(R.id.rvPatients)
