/*
 * Pairs an image picker view and presenter: the presenter chooses the source and stores the image,
 * and the view opens pickers and closes itself.
 */
package com.galvino.doctor.ui.imagepicker

import android.net.Uri
import com.galvino.doctor.ui.base.BasePresenter

interface ImagePickerContract {
    interface PickerView {
        fun onImageSaved()
        fun openCamera()
        fun openGallery()
    }

    interface PickerPresenter : BasePresenter {
        fun selectImage(uri: Uri)
        fun selectSource(camera: Boolean)
    }
}
