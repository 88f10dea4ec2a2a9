/*
 * Dagger wiring for the prescription screen. The lead action detail is read as a parcelable from
 * RxActivity's intent extras, and its medicines list is provided from it. The @Binds methods map
 * RxActivity to the view, CreateRxPresenter to the presenter and PrescribedMedicineRepository to
 * MedicineRepository, and AddMedicineFragmentModule is included.
 */
package com.galvino.doctor.ui.create_rx.rx

import com.galvino.doctor.data.models.LeadActionDetail
import com.galvino.doctor.data.persistence.PrescribedMedicine
import com.galvino.doctor.data.repository.MedicineRepository
import com.galvino.doctor.data.repository.PrescribedMedicineRepository
import com.galvino.doctor.ui.landing.extras.LeadActionFragment
import dagger.Binds
import dagger.Module
import dagger.Provides
import kotlin.jvm.JvmStatic

@Module(includes = [AddMedicineFragmentModule::class])
abstract class CreateRxModule {


    @Module
    companion object CreateRxProvider {


        @Provides
        @JvmStatic
        fun provideMedicines(leadActionDetail: LeadActionDetail): List<PrescribedMedicine> =
            leadActionDetail.medicines

        @Provides
        @JvmStatic
        fun provideLeadActionDetail(rxActivity: RxActivity): LeadActionDetail = rxActivity.intent.extras
            .getParcelable(LeadActionFragment.LEAD_ACTION_DETAIL)
    }

    @Binds
    abstract fun bindRepository(prescribedMedicineRepository: PrescribedMedicineRepository): MedicineRepository

    @Binds
    abstract fun bindPresenter(presenter: CreateRxPresenter): CreateRxContract.Presenter

    @Binds
    abstract fun bindView(activity: RxActivity): CreateRxContract.CreateRxView


}
