package com.galvino.doctor.ui.login

import dagger.Module

/**
 * The injectors of the login screen's two steps.
 */
@Module(includes = [LoginFragmentModule::class, OtpFragmentModule::class])
abstract class LoginModule
