// Stand-in for the accessors that the Kotlin Android Extensions plugin generated for
// res/layout/fragment_extra_detail.xml (the plugin is gone from Kotlin 2): one property per view id.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.fragment_extra_detail

import android.support.design.widget.TextInputEditText
import android.support.design.widget.TextInputLayout
import android.support.v4.app.Fragment
import android.widget.Button
import android.widget.ImageView
import com.galvino.doctor.R
import com.vlonjatg.progressactivity.ProgressFrameLayout
import com.weiwangcn.betterspinner.library.BetterSpinner

/**
 * view!! throws when the fragment has no view yet or its view has gone, and every read runs
 * findViewById again; the plugin's accessors went through a per-fragment view cache.
 */
inline val Fragment.extraDetailLayout: ProgressFrameLayout get() = view!!.findViewById(R.id.extraDetailLayout)
inline val Fragment.layoutAddress: TextInputLayout get() = view!!.findViewById(R.id.layoutAddress)
inline val Fragment.etAddress: TextInputEditText get() = view!!.findViewById(R.id.etAddress)
inline val Fragment.layoutCity: TextInputLayout get() = view!!.findViewById(R.id.layoutCity)
inline val Fragment.spinnerCity: BetterSpinner get() = view!!.findViewById(R.id.spinnerCity)
inline val Fragment.layoutState: TextInputLayout get() = view!!.findViewById(R.id.layoutState)
inline val Fragment.etState: TextInputEditText get() = view!!.findViewById(R.id.etState)
inline val Fragment.layoutPinCode: TextInputLayout get() = view!!.findViewById(R.id.layoutPinCode)
inline val Fragment.etPinCode: TextInputEditText get() = view!!.findViewById(R.id.etPinCode)
inline val Fragment.layoutCountry: TextInputLayout get() = view!!.findViewById(R.id.layoutCountry)
inline val Fragment.etCountry: TextInputEditText get() = view!!.findViewById(R.id.etCountry)
inline val Fragment.layoutRegistration: TextInputLayout get() = view!!.findViewById(R.id.layoutRegistration)
inline val Fragment.etRegistration: TextInputEditText get() = view!!.findViewById(R.id.etRegistration)
inline val Fragment.layoutQualification: TextInputLayout get() = view!!.findViewById(R.id.layoutQualification)
inline val Fragment.spinnerQualification: BetterSpinner get() = view!!.findViewById(R.id.spinnerQualification)
inline val Fragment.layoutSpecialization: TextInputLayout get() = view!!.findViewById(R.id.layoutSpecialization)
inline val Fragment.etSpecialization: TextInputEditText get() = view!!.findViewById(R.id.etSpecialization)
inline val Fragment.layoutStartTime: TextInputLayout get() = view!!.findViewById(R.id.layoutStartTime)
inline val Fragment.etStartTime: TextInputEditText get() = view!!.findViewById(R.id.etStartTime)
inline val Fragment.layoutEndTime: TextInputLayout get() = view!!.findViewById(R.id.layoutEndTime)
inline val Fragment.etEndTime: TextInputEditText get() = view!!.findViewById(R.id.etEndTime)
inline val Fragment.btnAddressProof: Button get() = view!!.findViewById(R.id.btnAddressProof)
inline val Fragment.ivAddressProof: ImageView get() = view!!.findViewById(R.id.ivAddressProof)
inline val Fragment.btnSignature: Button get() = view!!.findViewById(R.id.btnSignature)
inline val Fragment.ivSignatureView: ImageView get() = view!!.findViewById(R.id.ivSignatureView)
inline val Fragment.btn_next: Button get() = view!!.findViewById(R.id.btn_next)
