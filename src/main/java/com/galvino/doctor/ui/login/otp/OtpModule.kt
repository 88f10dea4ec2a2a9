/*
 * Dagger module that binds OtpPresenter and OtpValidationFragment to the contract interfaces, and
 * provides the mobile-number String read from the fragment's arguments.
 */
package com.galvino.doctor.ui.login.otp

import dagger.Binds
import dagger.Module
import dagger.Provides
import kotlin.jvm.JvmStatic

@Module
abstract class OtpModule {


    @Binds
    internal abstract fun bindPresenter(presenter: OtpPresenter): OtpContract.Presenter

    @Binds
    internal abstract fun bindView(fragment: OtpValidationFragment): OtpContract.OtpValidationView


    @Module
    companion object {

        @JvmStatic
        @Provides
        fun provideMobileNumberFromFragment(otpValidationFragment: OtpValidationFragment): String {
            // When the arguments or the entry are missing, the key string itself is returned, so a
            // non-null String is always injected.
            val mobileNumber = otpValidationFragment.arguments?.getString(OtpValidationFragment.key) ?: OtpValidationFragment.key
            return mobileNumber

        }

    }


}
