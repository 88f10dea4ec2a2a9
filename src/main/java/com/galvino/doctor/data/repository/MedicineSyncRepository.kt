package com.galvino.doctor.data.repository

import com.galvino.doctor.data.api.Api
import com.galvino.doctor.data.persistence.Database
import com.galvino.doctor.utility.PreferenceUtility
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MedicineSyncRepository @Inject constructor(
    private val api: Api,
    private val database: Database,
    private val preferences: PreferenceUtility
) {
    // Pages through the medicines updated since `from`; once the page limit is reached,
    // paging restarts from the last received update time.
    @Throws(NoSuchElementException::class)
    fun syncMedicines(from: Long, pageNumber: Int = 0) {
        var fromTime = from
        var page = pageNumber
        do {
            val response = api.getMedicines(fromTime, page).blockingSingle()
            val medicines = response.payload.content.map { it.toMedicine() }
            database.medicineDao().insertAll(medicines)
            // last() throws NoSuchElementException on an empty page, which is what the @Throws
            // declares.
            preferences.medicinesLastSyncTimestamp = response.payload.content.last().updatedAt
            val pageSize = response.payload.size
            // Stops after the final page of the current fromTime window.
            if (response.payload.totalPages - 1 <= page) break
            // With pageSize 100 the limit is 10000 / 100 = 100, so pages 0 to 99 are fetched
            // before paging restarts at 0 from the last updatedAt.
            if (page + 1 >= PAGE_SIZE / pageSize) {
                page = 0
                fromTime = response.payload.content.last().updatedAt
            } else {
                page++
            }
        } while (true)
    }

    companion object {
        private const val PAGE_SIZE = 10000
    }
}
