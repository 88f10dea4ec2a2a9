package com.galvino.doctor.ui.register

import dagger.Module

/**
 * This module declares no bindings of its own.
 */
@Module(includes = [RegisterReviewModule::class, RegisterDetailsModule::class, RegisterFragmentModule::class])
abstract class RegisterModule {
}
