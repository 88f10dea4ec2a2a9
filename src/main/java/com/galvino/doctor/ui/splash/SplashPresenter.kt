/*
 * Decides on each start whether to open a screen or to first fill the medicine table from a
 * bundled CSV asset. The asset is parsed on an io thread into batches of Medicine. Each batch is
 * inserted, and the table's row count is read back and shown as a percentage on the main thread.
 * On completion the loaded flag is saved and start runs again, which then routes by the login
 * flag. The running load is held in one CompositeDisposable, which detach clears.
 */
package com.galvino.doctor.ui.splash

import android.content.Context
import com.galvino.doctor.data.api.Api
import com.galvino.doctor.data.persistence.Medicine
import com.galvino.doctor.data.persistence.MedicineDao
import com.galvino.doctor.ui.splash.SplashContract.SplashPresenterApi
import com.galvino.doctor.ui.splash.SplashContract.SplashView
import com.galvino.doctor.utility.PreferenceUtility
import timber.log.Timber
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.nio.charset.Charset
import java.util.ArrayList
import java.util.NoSuchElementException
import java.util.StringTokenizer
import javax.inject.Inject

class SplashPresenter @Inject constructor(
        private val api: Api,
        val medicineDao: MedicineDao,
        val prefUtils: PreferenceUtility,
        val context: Context) : SplashPresenterApi {

    @Inject
    lateinit var splashView: SplashView

    private val disposables = CompositeDisposable()

    private fun loadMedicines() {
        // Clearing first drops any earlier load, so a repeated start does not run two imports at
        // once.
        disposables.clear()
        // Flowable.just evaluates its argument inside the mapper on the io thread, so the insert
        // and the count run as each batch arrives, and onNext receives the table's total rows.
        val medicineCount = readMedicinesFromAsset()
                .flatMap { Flowable.just(medicineDao.insertAll(it)) }
                .flatMap { Flowable.just(medicineDao.getMedicineCount()) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                // below subscribeOn, so the progress view is touched on the main thread
                .doOnSubscribe { splashView.showSyncProgress(0) }
        // The loaded flag is saved before start runs again, otherwise start would import the file
        // again. As a percentage example, a count of 71571 gives 7157100 / 143141 = 50.
        disposables.add(
                medicineCount.subscribeBy(onError = { error ->
                    splashView.showSyncFailure()
                    Timber.e(error, "Data saving medicine to Db")
                }, onComplete = {
                    splashView.showSyncSuccess()
                    splashView.setSyncVisible(false)
                    prefUtils.setMedicinesLoaded(true)
                    start()
                }, onNext = {
                    // progress as a percentage of 143141 rows
                    splashView.showSyncProgress((it * 100 / 143141).toInt())
                })
        )
    }

    private fun readMedicinesFromAsset(): Flowable<List<Medicine>> {
        // The sync flag is set as soon as the Flowable is built, before any subscriber reads the
        // file.
        prefUtils.setMedicineCsvSync(true)
        return Flowable.create({ emitter ->
            val assetManager = context.assets
            var inputStream: InputStream? = null
            try {
                inputStream = assetManager.open("medicines.csv")
            } catch (e: IOException) {
                emitter.onError(e)
            }

            val reader = BufferedReader(InputStreamReader(inputStream, Charset.forName("UTF-8")))
            // The first line is read before the loop and is parsed like every other row.
            var line = reader.readLine()
            val medicines = ArrayList<Medicine>()
            // Checking cancellation on each row lets detach stop the read partway through the
            // file.
            while (!emitter.isCancelled) {
                // each row: sku, mrp, name, company
                val tokenizer = StringTokenizer(line, ",")
                // A short row keeps these defaults for its missing fields and is still stored. For
                // example, "A1,12.5" gives sku A1, mrp 12.5, and an empty name and company.
                var name = ""
                var company = ""
                var sku = ""
                var mrp = 0.0
                try {
                    sku = tokenizer.nextToken()
                    mrp = tokenizer.nextToken().toDouble()
                    name = tokenizer.nextToken().toUpperCase()
                    company = tokenizer.nextToken()
                } catch (e: NoSuchElementException) {
                    Timber.d("sku is $sku and name is $name")
                }


                val medicine = Medicine(sku, name, company, mrp)
                medicines.add(medicine)
                // hand rows downstream in batches
                if (medicines.size > 25000) {
                    // The check is strictly greater than 25000, so each full batch holds 25001
                    // rows.
                    emitter.onNext(medicines)
                    medicines.clear()
                    Timber.d("data send")
                }
                // readLine returns null at end of file, which ends the loop.
                line = reader.readLine() ?: break
            }
            // Sends the rows left over after the last full batch.
            if (medicines.size > 0)
                emitter.onNext(medicines)
            emitter.onComplete()

        }, BackpressureStrategy.BUFFER)
    }

    override fun attach() {
        start()
    }

    override fun detach() {
        disposables.clear()
    }

    override fun start() {
        splashView.setSyncVisible(true)
        // The load's completion sets this flag and calls back here, so the second pass opens a
        // screen.
        if (prefUtils.isMedicinesLoaded()) {
            if (prefUtils.isUserLoggedIn())
                splashView.openLanding()
            else splashView.openPreLogin()
        } else
            loadMedicines()
    }
}
