// Stand-in for the accessors that the Kotlin Android Extensions plugin generated for
// res/layout/activity_ask_patient.xml (the plugin is gone from Kotlin 2): one property per view id.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.activity_ask_patient

import android.app.Activity
import android.support.design.widget.TextInputEditText
import android.support.design.widget.TextInputLayout
import android.support.v7.widget.Toolbar
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import com.galvino.doctor.R
import com.vlonjatg.progressactivity.ProgressFrameLayout
import com.weiwangcn.betterspinner.library.BetterSpinner

/**
 * Each read calls findViewById again; the plugin's generated code cached the views it found, when
 * read inside an activity.
 */
inline val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
inline val Activity.progressActivity: ProgressFrameLayout get() = findViewById(R.id.progressActivity)
inline val Activity.tvCallRequest: TextView get() = findViewById(R.id.tvCallRequest)
inline val Activity.cbDrIntro: CheckBox get() = findViewById(R.id.cbDrIntro)
inline val Activity.cbCall: CheckBox get() = findViewById(R.id.cbCall)
inline val Activity.tvCheckBoxValidation: TextView get() = findViewById(R.id.tvCheckBoxValidation)
inline val Activity.layoutDisease: TextInputLayout get() = findViewById(R.id.layoutDisease)
inline val Activity.actDiseases: AutoCompleteTextView get() = findViewById(R.id.actDiseases)
inline val Activity.layoutDuration: TextInputLayout get() = findViewById(R.id.layoutDuration)
inline val Activity.spinnerDuration: BetterSpinner get() = findViewById(R.id.spinnerDuration)
inline val Activity.layoutAge: TextInputLayout get() = findViewById(R.id.layoutAge)
inline val Activity.etAge: TextInputEditText get() = findViewById(R.id.etAge)
inline val Activity.layoutDoctorName: TextInputLayout get() = findViewById(R.id.layoutDoctorName)
inline val Activity.etDoctorName: TextInputEditText get() = findViewById(R.id.etDoctorName)
inline val Activity.btnSubmit: Button get() = findViewById(R.id.btnSubmit)
