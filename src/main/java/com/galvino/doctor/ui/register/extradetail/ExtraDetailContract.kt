/*
 * Contract between the extra-detail registration screen and its presenter. The presenter supplies
 * the city-to-state data, streams the address proof image and submits the registration, and the
 * view reflects progress, errors and completion.
 */
package com.galvino.doctor.ui.register.extradetail

interface ExtraDetailContract {
    interface ExtraDetailView {

        fun showProgress()

        /** upgradeApp: the server refused the registration as one it already has (HTTP 400). */
        fun showRegistrationError(upgradeApp: Boolean)

        fun showAddressProof(uri: String)

        fun showRegistrationComplete()
    }

    interface Presenter {

        /** City to state. */
        fun getFormFields(): Map<String, String>

        fun observeStream()

        fun submitRegistration(street: String, city: String, state: String, pincode: String, country: String,
                               registration: String, qualification: String, specialization: String,
                               startTime: String, endTime: String, addressUri: String, signatureUri: String)

        /**
         * In ExtraDetailPresenter, this cancels the stream from observeStream and any registration
         * still in progress.
         */
        fun dispose()
    }
}
