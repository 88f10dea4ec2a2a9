/*
 * Dagger graph for the add-medicine screen: AddMedicineFragment serves as the view,
 * AddMedicinePresenter as the presenter, and the medicine and edit flag are read from the
 * fragment's arguments.
 */
package com.galvino.doctor.ui.create_rx.addmedicine

import com.galvino.doctor.data.persistence.PrescribedMedicine

import dagger.Binds
import dagger.Module
import dagger.Provides

import kotlin.jvm.JvmStatic

@Module
abstract class AddMedicineModule {

    /**
     * Provides the arguments passed to the add medicine dialog.
     */
    @Module
    companion object {
        /**
         * arguments!! throws if the fragment was created without an arguments bundle.
         */
        @Provides
        @JvmStatic
        fun providePrescribedMedicine(addMedicineDialog: AddMedicineFragment): PrescribedMedicine =
                addMedicineDialog.arguments!!.getParcelable(AddMedicineFragment.prescribedMedicineKey)

        /**
         * A missing key yields false.
         */
        @Provides
        @JvmStatic
        fun provideIsEdit(addMedicineDialog: AddMedicineFragment): Boolean =
                addMedicineDialog.arguments!!.getBoolean(AddMedicineFragment.editableKey)
    }

    @Binds
    abstract fun bindView(view: AddMedicineFragment): AddMedicineContract.AddMedicineView

    @Binds
    abstract fun bindPresenter(presenter: AddMedicinePresenter): AddMedicineContract.Presenter
}
