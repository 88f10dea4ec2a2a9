/*
 * Lets the user draw a signature, saves it, and returns its URI to the caller as an activity
 * result. Save stays disabled until the pad reports a stroke, and clearing the pad disables it
 * again. Pressing Save asks for storage permission through SignaturePermissions. The rationale and
 * denial helpers here support that request. saveSignature passes the pad bitmap to the presenter,
 * which reports back through onSignatureSaved with the file URI, and the activity then finishes.
 * Pending presenter work is cancelled in onStop.
 */
package com.galvino.doctor.ui.register.signature

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.Button
import com.github.gcacace.signaturepad.views.SignaturePad
import com.galvino.doctor.R
import com.galvino.doctor.ui.base.BaseActivity
import com.galvino.doctor.ui.register.extradetail.ExtraDetailFragment
import com.galvino.doctor.utility.extensions.ToastUtils
import permissions.dispatcher.PermissionRequest
import javax.inject.Inject

class SignatureActivity @Inject constructor() : BaseActivity(), SignatureContract.SignatureView {


    @Inject
    lateinit var presenter: SignatureContract.Presenter

    companion object {

        fun createIntent(context: Context) = Intent(context, SignatureActivity::class.java)

        /**
         * The saved URI is returned under this extra key, and callers read the key through
         * getUriKeyName.
         */
        private var uriKey = "URI_KEY"

        fun getUriKeyName() = uriKey
    }

    /**
     * After the explanation, the user either continues or abandons the pending permission request.
     */
    fun showPermissionRationale(request: PermissionRequest) {
        AlertDialog.Builder(this)
                .setMessage("Need write external storage permission to save your signature")
                .setPositiveButton("Allow", { _, _ -> request.proceed() })
                .setNegativeButton("Deny", { _, _ -> request.cancel() })
                .show()

    }

    override fun onSignatureSaved(uri:String) {
        val intent = Intent()
        intent.putExtra(uriKey,uri)
        // The result code is ExtraDetailFragment.signatureRequestCode rather than a standard
        // result constant, so the receiver must compare against that value.
        setResult(ExtraDetailFragment.signatureRequestCode,intent)
        finish()
    }



    fun saveSignature() {
        val signView = findViewById<SignaturePad>(R.id.signaturePad)
        val icon = signView.signatureBitmap
        presenter.saveSignature(icon)
    }


    fun onWriteStoragePermissionDenied() {
        ToastUtils.showToast(this, "Write external storage permission denied you wont be able to proceed")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_signature)
        // Starting disabled means an empty pad cannot be saved.
        findViewById<Button>(R.id.btnSave).isEnabled = false

        findViewById<SignaturePad>(R.id.signaturePad).setOnSignedListener(object :SignaturePad.OnSignedListener{
            override fun onStartSigning(){
            }

            override fun onClear(){
                findViewById<Button>(R.id.btnSave).isEnabled = false
            }

            override fun onSigned(){
                findViewById<Button>(R.id.btnSave).isEnabled = true
                findViewById<Button>(R.id.btnClear).visibility = View.VISIBLE
            }
        })

        findViewById<Button>(R.id.btnSave).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                SignaturePermissions.requestStoragePermission(this@SignatureActivity)
            }
        })
        findViewById<Button>(R.id.btnCancel).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })

        findViewById<Button>(R.id.btnClear).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                findViewById<SignaturePad>(R.id.signaturePad).clear()
                findViewById<Button>(R.id.btnClear).visibility = View.GONE
            }
        })
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the grant results to the permission helper so it can run the granted or denied
        // path.
        SignaturePermissions.onRequestPermissionsResult(this, requestCode, grantResults)
    }

    override fun onStop() {
        // Clearing pending saves here means that if the activity stops before the file is written,
        // onSignatureSaved is never delivered.
        presenter.detach()
        super.onStop()
    }

}
