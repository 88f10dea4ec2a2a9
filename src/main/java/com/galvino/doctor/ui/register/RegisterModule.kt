/*
 * Gathers the registration screens' fragment and bottom sheet modules into one Dagger module.
 */
package com.galvino.doctor.ui.register

import dagger.Module

@Module(includes = [PersonalDetailFragmentModule::class, ExtraDetailFragmentModule::class, ImagePickerBottomSheetModule::class])
abstract class RegisterModule {
}
