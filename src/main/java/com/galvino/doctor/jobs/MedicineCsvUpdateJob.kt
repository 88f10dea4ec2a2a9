/*
 * One-off import of a bundled medicines.csv asset into the local medicine table.
 * readMedicinesFromCsv parses the asset into a Flowable of row batches. onRunJob inserts each
 * batch through MedicineDao, reads the table count after each insert, and blocks until the stream
 * completes. A preference flag makes the import run only until it has stored rows once.
 */
package com.galvino.doctor.jobs

import timber.log.Timber
import com.evernote.android.job.Job
import com.evernote.android.job.JobRequest
import com.galvino.doctor.data.persistence.Medicine
import com.galvino.doctor.data.persistence.MedicineDao
import com.galvino.doctor.utility.PreferenceUtility
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.nio.charset.Charset
import java.util.NoSuchElementException
import java.util.StringTokenizer
import java.util.concurrent.TimeUnit

class MedicineCsvUpdateJob(private val medicineDao: MedicineDao, private val prefUtility: PreferenceUtility) : Job() {

    /**
     * Each line is split on commas into sku, rate, name (upper-cased) and company, in that order.
     */
    private fun readMedicinesFromCsv(): Flowable<List<Medicine>> {
        val medicineCsvFlowable = Flowable.create<List<Medicine>>({ e ->
            val assetManager = context.assets
            var inputStream: InputStream? = null
            try {
                inputStream = assetManager.open("medicines.csv")
            } catch (e1: IOException) {
                e.onError(e1)
            }

            val bufferedReader = BufferedReader(InputStreamReader(inputStream, Charset.forName("UTF-8")))
            var line: String? = bufferedReader.readLine()
            val medicines = arrayListOf<Medicine>()
            // The loop also ends early when the subscriber cancels the Flowable.
            while (!e.isCancelled) {
                val tokenizer = StringTokenizer(line, ",")
                var sku = ""
                var rate = 0.0
                var company = ""
                var name = ""
                // A row with fewer than four fields keeps the defaults for the missing ones ("" or
                // 0.0) and is still added.
                try {
                    sku = tokenizer.nextToken()
                    rate = java.lang.Double.valueOf(tokenizer.nextToken())
                    name = tokenizer.nextToken().toUpperCase()
                    company = tokenizer.nextToken()
                } catch (e1: NoSuchElementException) {
                    Timber.d("sku is " + sku + " and name is " + name)
                }

                medicines.add(Medicine(sku, name, company, rate))
                // Emit the parsed rows in batches
                if (medicines.size > 25_000) {
                    // A batch goes out once the list holds 25,001 rows; a 60,000-row file gives
                    // batches of 25,001 and 25,001, then 9,998 at the final emit.
                    e.onNext(medicines)
                    medicines.clear()
                    Timber.d("data send")
                }

                // The first line was read before the loop, so it is parsed as data like every
                // other line.
                line = bufferedReader.readLine()
                if (line == null) {
                    break
                }
            }
            if (medicines.size > 0) {
                e.onNext(medicines)
            }
            e.onComplete()
        }, BackpressureStrategy.BUFFER)

        return medicineCsvFlowable
    }

    companion object {

        /**
         * The execution window runs from 1 ms to 1 minute, any network type is accepted, and
         * setUpdateCurrent replaces a pending request with the same tag.
         */
        fun buildRequest(): JobRequest {
            return JobRequest.Builder("MedicineCsvUpdateJob")
                    .setExecutionWindow(TimeUnit.MILLISECONDS.toMillis(1), TimeUnit.MINUTES.toMillis(1))
                    .setRequiredNetworkType(JobRequest.NetworkType.ANY)
                    .setRequirementsEnforced(true)
                    .setUpdateCurrent(true)
                    .build()
        }
    }

    override fun onRunJob(params: Job.Params): Job.Result {
        if (!prefUtility.isMedicineCsvSync) {
            // Each batch is inserted and then the table count is read, so the list holds one
            // running total per batch.
            val medicineCounts = readMedicinesFromCsv().flatMap {
                Flowable.just(medicineDao.insertAll(it))
            }.flatMap {
                Flowable.just(medicineDao.getMedicineCount())
            }.toList().blockingGet()
            // An empty result list gives RESCHEDULE. The flag is set only once the rows are
            // stored, so a failed or rescheduled import runs again.
            if (!medicineCounts.isEmpty()) prefUtility.setMedicineCsvSync(true)
            return if (!medicineCounts.isEmpty()) Job.Result.SUCCESS else Job.Result.RESCHEDULE
        }
        return Job.Result.SUCCESS

    }
}
