package com.galvino.doctor.ui.login

import dagger.Module

/**
 * The injectors of the login screen's two steps.
 */
@Module(includes = [OtpRequestFragmentModule::class, OtpValidationFragmentModule::class])
abstract class LoginModule
