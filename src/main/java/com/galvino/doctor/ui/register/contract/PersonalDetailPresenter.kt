/*
 * Connects the personal-detail registration screen to the shared DoctorRegistrationRepository.
 * Pressing Next makes the view submit its fields. They come back through savePersonalDetail, which
 * stores them on the repository before the view moves to the next step. attach subscribes to the
 * repository's profile photo stream and shows each emitted photo. detach clears that subscription.
 */
package com.galvino.doctor.ui.register.contract

import com.galvino.doctor.data.models.PersonalDetail
import com.galvino.doctor.data.repository.DoctorRegistrationRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject

class PersonalDetailPresenter @Inject constructor(
    private val view: PersonalDetailContract.PersonalDetailView,
    private val registerRepository: DoctorRegistrationRepository
) : PersonalDetailContract.PersonalDetailPresenter {

    private val disposables = CompositeDisposable()

    /**
     * Saving takes two steps: the view gathers its own fields and returns them through
     * savePersonalDetail.
     */
    override fun onNextClicked() {

        view.submitDetails()
    }

    override fun savePersonalDetail(personalDetail: PersonalDetail) {
        registerRepository.personalDetail = personalDetail
        view.openNextStep()
    }

    override fun onDateFieldClicked() {
        view.showDatePicker()
    }

    override fun attach() {
        disposables.add(registerRepository.profilePhotoSubject
            .doOnSubscribe {
                println("!!!!!! registerRepository subscribe")
            }
            .doOnDispose {
                println("!!!!!! registerRepository dispose")
            }
            .subscribeBy(
                onComplete = {
                    println("!!!!!! registerRepository onComplete")
                },
                onError = {
                    println("!!!!!! registerRepository onError")
                },
                onNext = {
                    view.showProfileImage(it)
                    println("!!!!!! registerRepository onNext $it")
                }
            ))
    }

    override fun detach() {
        // clear, unlike dispose, leaves the composite usable, so a later attach can subscribe
        // again.
        disposables.clear()
    }

}
