// Stand-in for the accessors that the Kotlin Android Extensions plugin generated for
// res/layout/bottomsheet_dialog.xml (the plugin is gone from Kotlin 2): one property per view id.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.bottomsheet_dialog

import android.support.v4.app.Fragment
import android.widget.Button
import android.widget.TextView
import com.galvino.doctor.R

inline val Fragment.txt_label_title: TextView get() = view!!.findViewById(R.id.txt_label_title)
inline val Fragment.btn_camera_click: Button get() = view!!.findViewById(R.id.btn_camera_click)
inline val Fragment.btn_gallery: Button get() = view!!.findViewById(R.id.btn_gallery)
