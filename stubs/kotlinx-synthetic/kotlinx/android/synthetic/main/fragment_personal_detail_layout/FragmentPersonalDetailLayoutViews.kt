// Stand-in for the accessors that the Kotlin Android Extensions plugin generated for
// res/layout/fragment_personal_detail_layout.xml (the plugin is gone from Kotlin 2): one property per view id.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.fragment_personal_detail_layout

import android.support.design.widget.TextInputEditText
import android.support.design.widget.TextInputLayout
import android.support.v4.app.Fragment
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.galvino.doctor.R
import com.weiwangcn.betterspinner.library.BetterSpinner

/**
 * No view cache here, so each read searches the layout again, and view!! throws outside the time
 * the fragment holds a view; the plugin cached views per fragment.
 */
inline val Fragment.ivDoctorPic: ImageView get() = view!!.findViewById(R.id.ivDoctorPic)
inline val Fragment.tvDoctorPic: TextView get() = view!!.findViewById(R.id.tvDoctorPic)
inline val Fragment.layoutDoctorFirstName: TextInputLayout get() = view!!.findViewById(R.id.layoutDoctorFirstName)
inline val Fragment.etDoctorFirstName: TextInputEditText get() = view!!.findViewById(R.id.etDoctorFirstName)
inline val Fragment.layoutDoctorLastName: TextInputLayout get() = view!!.findViewById(R.id.layoutDoctorLastName)
inline val Fragment.etDoctorLastName: TextInputEditText get() = view!!.findViewById(R.id.etDoctorLastName)
inline val Fragment.layoutDoctorMobile: TextInputLayout get() = view!!.findViewById(R.id.layoutDoctorMobile)
inline val Fragment.etDoctorMobile: TextInputEditText get() = view!!.findViewById(R.id.etDoctorMobile)
inline val Fragment.layoutDoctorAlternateMobile: TextInputLayout get() = view!!.findViewById(R.id.layoutDoctorAlternateMobile)
inline val Fragment.etDoctorAlternateMobile: TextInputEditText get() = view!!.findViewById(R.id.etDoctorAlternateMobile)
inline val Fragment.layoutDoctorEmail: TextInputLayout get() = view!!.findViewById(R.id.layoutDoctorEmail)
inline val Fragment.etDoctorEmail: TextInputEditText get() = view!!.findViewById(R.id.etDoctorEmail)
inline val Fragment.layoutGender: TextInputLayout get() = view!!.findViewById(R.id.layoutGender)
inline val Fragment.spinnerDoctorGender: BetterSpinner get() = view!!.findViewById(R.id.spinnerDoctorGender)
inline val Fragment.layoutDoctorDob: TextInputLayout get() = view!!.findViewById(R.id.layoutDoctorDob)
inline val Fragment.etDoctorDob: TextInputEditText get() = view!!.findViewById(R.id.etDoctorDob)
inline val Fragment.btnNext: Button get() = view!!.findViewById(R.id.btnNext)
