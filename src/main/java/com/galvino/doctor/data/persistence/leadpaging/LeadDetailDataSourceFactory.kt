/*
 * Creates a new lead detail data source for one status on each call, all sharing one networkError
 * LiveData.
 */
package com.galvino.doctor.data.persistence.leadpaging

import android.arch.lifecycle.MutableLiveData
import android.arch.paging.DataSource
import com.galvino.doctor.data.models.LeadDetail
import com.galvino.doctor.data.persistence.Lead
import com.galvino.doctor.data.repository.LeadRepository

class LeadDetailDataSourceFactory(
    private val leadRepository: LeadRepository,
    private val leadStatus: Lead.LeadStatus
) : DataSource.Factory<Int, LeadDetail>() {


    /**
     * Lives as long as the factory, so its observers keep getting errors from every data source it
     * creates.
     */
    val networkError = MutableLiveData<String>()

    override fun create(): DataSource<Int, LeadDetail> {

        return LeadDetailDataSource(leadRepository, leadStatus, networkError)

    }
}
