/*
 * Writes a signature bitmap to a folder on external storage off the main thread and reports the
 * file URI to the view on the main thread. saveSignature wraps saveSignatureFile in a
 * single-emission Flowable, runs it on a new thread and keeps the subscription in a composite so
 * detach can cancel it. Errors are only logged, so the view receives no callback when a save
 * fails.
 */
package com.galvino.doctor.ui.register.signature

import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import timber.log.Timber
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject

class SignaturePresenter @Inject constructor(
        val view: SignatureContract.SignatureView
) :SignatureContract.Presenter{


    /**
     * The folder is resolved once per presenter and created on a save whenever it does not exist.
     */
    private val signatureDir:File = File(Environment.getExternalStorageDirectory(),"GalviNo_Signature")
    private val disposables = CompositeDisposable()

    // Writes the bitmap as a JPEG into the signature folder and emits its file URI
    private fun saveSignatureFile(bitmap: Bitmap): Flowable<String> {
        return Flowable.create({
            if(!signatureDir.exists()){
                signatureDir.mkdirs()
            }
            // Names resolve only to the second, so two saves in the same second share a file name
            // and the later write replaces the file.
            val currentTimeMillis = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
            val file = File(signatureDir,"Signature_$currentTimeMillis.jpeg")
            try{
                val outputStream = FileOutputStream(file)
                // 100 is the highest JPEG quality setting.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                it.onNext(Uri.fromFile(file).toString())
                outputStream.flush()
                outputStream.close()
                it.onComplete()
            }catch (e:Exception){
                // Any failure opening or writing the file becomes onError, which saveSignature
                // only logs.
                it.onError(e)
            }

        },BackpressureStrategy.BUFFER)
    }

    override fun saveSignature(bitmap: Bitmap) {

        val disposable = saveSignatureFile(bitmap)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = {
                            Timber.e(it,"Unable to save data")
                        },
                        onNext = {
                            view.onSignatureSaved(it)
                        }
                )

        disposables.add(disposable)
    }

    override fun attach() {

    }

    override fun detach() {
        disposables.clear()
    }
}
