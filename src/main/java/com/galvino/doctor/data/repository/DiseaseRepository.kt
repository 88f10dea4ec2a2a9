package com.galvino.doctor.data.repository

import com.galvino.doctor.data.api.Api
import com.galvino.doctor.data.persistence.Database
import com.galvino.doctor.data.persistence.Disease
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import javax.inject.Inject

/**
 * The diseases a doctor picks from: fetched from the server into the diseases table, searched
 * there.
 */
class DiseaseRepository @Inject constructor(private val api: Api, private val database: Database) {

    /** Stores the server's diseases; emits nothing when the server has none. */
    fun fetchDiseases(): Flowable<List<Long>> = api.getDiseases()
            .toFlowable(BackpressureStrategy.BUFFER)
            .filter { it.payload.isNotEmpty() }
            .map { response -> database.diseaseDao().insertAll(response.payload.map(::Disease)) }

    fun syncDiseases(): Flowable<List<Long>> = fetchDiseases()

    fun searchDiseases(): Flowable<List<Disease>> = database.diseaseDao().getAllDiseases()

    fun searchDiseases(query: String): Flowable<List<Disease>> = database.diseaseDao().getDiseases(query)
}
