package com.galvino.doctor.di

import dagger.Module

/**
 * The injectors of the app's activities and of the SMS receiver.
 */
@Module(includes = [
    SplashActivityModule::class,
    PreLoginActivityModule::class,
    LoginActivityModule::class,
    RegisterActivityModule::class,
    SignatureActivityModule::class,
    LandingActivityModule::class,
    AskPatientActivityModule::class,
    RxActivityModule::class,
    ConfigActivityModule::class,
    SmsReceiverModule::class
])
abstract class BindingModule
