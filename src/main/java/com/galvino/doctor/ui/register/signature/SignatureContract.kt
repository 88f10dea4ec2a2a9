/*
 * The presenter turns a signature bitmap into a stored file and hands its URI string back to the
 * view.
 */
package com.galvino.doctor.ui.register.signature

import android.graphics.Bitmap
import com.galvino.doctor.ui.base.BasePresenter

interface SignatureContract {

    interface SignatureView{
        fun onSignatureSaved(uri:String)
    }

    interface Presenter:BasePresenter{
        fun saveSignature(bitmap: Bitmap)
    }

}
