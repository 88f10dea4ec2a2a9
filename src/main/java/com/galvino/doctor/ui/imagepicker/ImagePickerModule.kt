package com.galvino.doctor.ui.imagepicker

import dagger.Binds
import dagger.Module
import dagger.Provides
import kotlin.jvm.JvmStatic

/**
 * Binds this sheet as the view and ImagePickerPresenter as the presenter.
 */
@Module
abstract class ImagePickerModule {

    @Binds
    abstract fun bindView(view: ImagePickerBottomSheet): ImagePickerContract.PickerView

    @Binds
    abstract fun bindPresenter(presenter: ImagePickerPresenter): ImagePickerContract.PickerPresenter


    @Module
    companion object {
        // falls back to the profile picture type when no type was passed in the arguments
        @Provides
        @JvmStatic
        fun provideImageType(bottomPickerDialog: ImagePickerBottomSheet): String {
            return bottomPickerDialog.arguments?.getString(ImagePickerBottomSheet.imageTypeKey)
                ?: ImagePickerBottomSheet.imageTypeProfilePic
        }
    }
}
