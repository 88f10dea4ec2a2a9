package com.galvino.doctor.ui.login.request

import dagger.Binds
import dagger.Module

@Module
abstract class OtpModule {

    @Binds
    internal abstract fun bindView(fragment: OtpRequestFragment): OtpContract.OtpView
}
