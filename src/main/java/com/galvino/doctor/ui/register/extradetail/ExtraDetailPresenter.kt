/*
 * Drives the final registration step. It relays address proof images from the repository's photo
 * stream to the view. On submit, it uploads the profile image, address proof and signature, then
 * builds the doctor record from the stored personal details, the form values and the returned
 * upload ids, and registers it. A successful result stores the agent id and tells the view; any
 * failure shows a registration error. All subscriptions share one composite that dispose clears.
 */
package com.galvino.doctor.ui.register.extradetail

import com.galvino.doctor.data.models.Address
import com.galvino.doctor.data.models.DoctorAdditionalData
import com.galvino.doctor.data.models.DoctorDetail
import com.galvino.doctor.data.repository.DoctorRegistrationRepository
import com.galvino.doctor.utility.PreferenceUtility
import com.galvino.doctor.utility.extensions.isHttpError
import timber.log.Timber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class ExtraDetailPresenter @Inject constructor(private val view: ExtraDetailContract.ExtraDetailView,
                                            private val registerRepository: DoctorRegistrationRepository,
                                            private val preferences: PreferenceUtility) : ExtraDetailContract.Presenter {

  private val disposables = CompositeDisposable()

  override fun getFormFields(): Map<String, String> {
    return registerRepository.getOperatingLocationsMap()
  }

  /**
   * No schedulers are set here, so each image reaches the view on whatever thread the subject
   * emits on.
   */
  override fun observeStream() {
    disposables.add(registerRepository.addressPhotoSubject
        .doOnDispose { Timber.i("Unsubscribed stream") }
        .subscribeBy(
            onError = { Timber.i("unable to get image") },
            onComplete = { Timber.i("on complete doctor") },
            onNext = {
              Timber.i("GOT DATATATATTATA %s", it)
              view.showAddressProof(it)
            }))
  }

  override fun submitRegistration(street: String, city: String, state: String, pincode: String, country: String,
                                  registration: String, qualification: String, specialization: String,
                                  startTime: String, endTime: String, addressUri: String, signatureUri: String) {
    // Personal fields are read once from the repository at submit time; later changes there do not
    // affect this request.
    val personalDetail = registerRepository.personalDetail
    val profileImageId = personalDetail.profileImageId
    view.showProgress()
    // Uploaded ids arrive in order: profile image, address proof, signature
    registerRepository.uploadDocuments(profileImageId, addressUri, signatureUri)
        .flatMapSingle {
          val detail = DoctorDetail(null, personalDetail.firstName, personalDetail.lastName, personalDetail.mobile,
              personalDetail.alternateMobile, it[0].imageUploadResponse.id,
              personalDetail.email, personalDetail.gender, personalDetail.dob,
              Address(street, city, state, pincode, country, it[1].imageUploadResponse.id),
              it[2].imageUploadResponse.id,
              DoctorAdditionalData(registration, qualification, specialization, "$startTime - $endTime"))
          // singleOrError turns the register stream into a Single so that flatMapSingle can chain
          // it; a stream that emits no items or more than one ends in an error instead.
          registerRepository.register(detail).singleOrError()
        }
        .map { it.doctor }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeBy(onError = {
          if (it.isHttpError(400)) {
            // An HTTP 400 is reported with upgradeApp true; every other failure, including upload
            // errors, uses false.
            view.showRegistrationError(upgradeApp = true)
          } else view.showRegistrationError(upgradeApp = false)
          Timber.e(it, "Unable to upload photo")
        }, onNext = {
          preferences.agentId = it.id ?: ""
          view.showRegistrationComplete()
        })
        .also { disposables.add(it) }
  }

  override fun dispose() {
    disposables.clear()
  }
}
