/*
 * Routes picker choices. selectSource opens the matching picker on the view, and selectImage sends
 * the image Uri, as a string, to the repository slot that the injected image type selects.
 */
package com.galvino.doctor.ui.imagepicker

import android.net.Uri
import com.galvino.doctor.data.repository.DoctorRegistrationRepository
import javax.inject.Inject

class ImagePickerPresenter @Inject constructor(
    private val registerRepository: DoctorRegistrationRepository,
    private val view: ImagePickerContract.PickerView,
    private val imageType: String
) : ImagePickerContract.PickerPresenter {


    override fun attach() {

    }

    override fun selectImage(uri: Uri) {
        // An unknown type stores nothing, yet the view is still told the image was saved, and the
        // sheet closes.
        when (imageType) {
            ImagePickerBottomSheet.imageTypeProfilePic -> {
                registerRepository.emitProfilePhoto(uri.toString())
            }
            ImagePickerBottomSheet.imageTypeAddressProof -> {
                registerRepository.emitAddressPhoto(uri.toString())
            }
            else -> { /* do nothing */
            }
        }
        view.onImageSaved()
    }

    override fun selectSource(camera: Boolean) {
        if (camera)
            view.openCamera()
        else
            view.openGallery()
    }

    override fun detach() {

    }
}
