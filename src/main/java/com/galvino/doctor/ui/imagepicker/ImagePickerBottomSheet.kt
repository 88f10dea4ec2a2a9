/*
 * Shows a bottom sheet for taking a photo or picking one from the gallery, and hands the result to
 * an injected presenter. A button tap goes to the presenter's selectSource, which calls back
 * openCamera or openGallery. The picked Uri goes to selectImage, and the presenter closes the
 * sheet through onImageSaved. The image type that newInstance puts in the arguments is read by the
 * injection module to decide where the presenter sends the image.
 */
package com.galvino.doctor.ui.imagepicker

import android.content.Context
import android.os.Bundle
import android.support.design.widget.BottomSheetDialogFragment
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galvino.doctor.R
import com.mlsdev.rximagepicker.RxImagePicker
import com.mlsdev.rximagepicker.Sources
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.AndroidSupportInjection
import dagger.android.support.HasSupportFragmentInjector
import timber.log.Timber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.bottomsheet_dialog.*
import javax.inject.Inject

class ImagePickerBottomSheet @Inject constructor() : BottomSheetDialogFragment(), ImagePickerContract.PickerView,
    HasSupportFragmentInjector {

    @Inject
    lateinit var presenter: ImagePickerContract.PickerPresenter

    @Inject
    lateinit var fragmentDispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>
    /**
     * Taken from the arguments by the injection module, which uses the profile picture type when
     * none was given.
     */
    @Inject
    lateinit var imageType: String

    companion object {
        /**
         * The injection module and the presenter compare against these keys and values, so
         * changing one changes where images are routed.
         */
        val imageTypeKey = "arg_image_type"
        val imageTypeProfilePic = "arg_image_type_profile_pic"
        val imageTypeAddressProof = "arg_image_type_address_proof"
        private val bottomTitleKey = "arg_bottom_title"

        /**
         * Use this instead of the constructor so that the type and title are kept in the
         * arguments, which survive fragment recreation.
         */
        fun newInstance(imageType: String, title: String): ImagePickerBottomSheet {
            val fragment = ImagePickerBottomSheet()
            val bundle = Bundle()
            with(bundle) {
                putString(imageTypeKey, imageType)
                putString(bottomTitleKey, title)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View? =
        inflater.inflate(R.layout.bottomsheet_dialog, group, false)

    override fun onImageSaved() {
        dismiss()
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // Injecting here sets presenter before onViewCreated wires the buttons to it.
        AndroidSupportInjection.inject(this)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        btn_camera_click.setOnClickListener {
            presenter.selectSource(true)
        }
        btn_gallery.setOnClickListener {
            presenter.selectSource(false)
        }
    }

    override fun supportFragmentInjector(): AndroidInjector<Fragment> = fragmentDispatchingAndroidInjector

    override fun openCamera() {
        // Runs the camera request on a new thread and delivers each picked Uri to the presenter on
        // the main thread. Errors are only logged, so the sheet stays open.
        RxImagePicker.with(requireContext())
            .requestImage(Sources.CAMERA)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { Timber.e(it,"Problem selecting image from camera")  },
                onComplete = {  },
                onNext = { presenter.selectImage(it) }
            )
    }

    override fun openGallery() {
        RxImagePicker.with(requireContext())
            .requestImage(Sources.GALLERY)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { Timber.e(it,"Problem selecting image from gallery")  },
                onComplete = {  },
                onNext = { presenter.selectImage(it) }
            )
    }
}
