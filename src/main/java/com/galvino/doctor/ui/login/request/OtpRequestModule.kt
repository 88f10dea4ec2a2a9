/*
 * Supplies the OtpRequestFragment wherever an OtpView is needed, such as the presenter's
 * constructor.
 */
package com.galvino.doctor.ui.login.request

import dagger.Binds
import dagger.Module

@Module
abstract class OtpRequestModule {

    @Binds
    internal abstract fun bindView(fragment: OtpRequestFragment): OtpRequestContract.OtpView
}
