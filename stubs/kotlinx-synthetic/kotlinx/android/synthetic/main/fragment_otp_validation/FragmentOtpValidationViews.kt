// Stand-in for the accessors that the Kotlin Android Extensions plugin generated for
// res/layout/fragment_otp_validation.xml (the plugin is gone from Kotlin 2): one property per view id.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.fragment_otp_validation

import android.support.v4.app.Fragment
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.galvino.doctor.R

/**
 * Every read runs findViewById again, unlike the plugin's cached lookup, and view!! throws once
 * the fragment has no view.
 */
inline val Fragment.layout_content: LinearLayout get() = view!!.findViewById(R.id.layout_content)
inline val Fragment.layout_welcome: LinearLayout get() = view!!.findViewById(R.id.layout_welcome)
inline val Fragment.et_phone_number: EditText get() = view!!.findViewById(R.id.et_phone_number)
inline val Fragment.otp_view: EditText get() = view!!.findViewById(R.id.otp_view)
inline val Fragment.btn_otp_validate: Button get() = view!!.findViewById(R.id.btn_otp_validate)
inline val Fragment.btn_otp_resend: Button get() = view!!.findViewById(R.id.btn_otp_resend)
inline val Fragment.layout_progress: LinearLayout get() = view!!.findViewById(R.id.layout_progress)
inline val Fragment.tv_progress_title: TextView get() = view!!.findViewById(R.id.tv_progress_title)
inline val Fragment.tv_progress_detail: TextView get() = view!!.findViewById(R.id.tv_progress_detail)
