/*
 * Drives the ask-patient screen through one reactive chain: it loads the lead, doctor and disease
 * list together, checks that the lead is still valid, then requests a call. Each step emits a
 * ViewModel whose State is either a progress state or a final one. attach subscribes to that chain
 * and turns each state into view calls, and detach disposes it. The last state seen is kept so
 * that releaseLead can decide between dismissing a dialog and leaving the screen. callPatient and
 * sendMessage run their own separate requests against the repositories.
 */
package com.galvino.doctor.ui.ask_patient

import timber.log.Timber
import com.galvino.doctor.data.models.LeadDetail
import com.galvino.doctor.data.persistence.Disease
import com.galvino.doctor.data.persistence.Doctor
import com.galvino.doctor.data.repository.DiseaseRepository
import com.galvino.doctor.data.repository.LogoutManager
import com.galvino.doctor.data.repository.LeadRepository
import com.galvino.doctor.ui.ask_patient.AskPatientContract.AskPatientPresenter
import com.galvino.doctor.ui.ask_patient.AskPatientContract.LeadError
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function3
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class LeadPresenter @Inject constructor(
    private val leadsRepository: LeadRepository,
    private val logoutManager: LogoutManager,
    private val diseaseRepository: DiseaseRepository,
    private val view: AskPatientContract.AskPatientView,
    private val leadId: String,
    private val isReschedule: Boolean
) : AskPatientPresenter {

    /**
     * Holds the lead-loading subscription and every disease search, so that detach can dispose all
     * of them at once.
     */
    private val disposables = CompositeDisposable()
    /**
     * Keeps the current lead-loading subscription so that a second attach can dispose it before
     * starting a new chain.
     */
    private var disposable: Disposable? = null

    /**
     * Updated on each emission in attach. releaseLead compares it by enum order, so the order of
     * the State constants matters.
     */
    private var currentState = ViewModel.State.DATA_LOAD_REQ_INIT

    // Step-by-step state emitted while loading the lead, validating it and requesting the call
    data class ViewModel(
        val code: State,
        val message: String = "",
        val patientNumber: String? = null,
        val doctor: Doctor? = null,
        val leadDetail: LeadDetail? = null,
        val diseases: List<Disease>? = null
    ) {
        /**
         * Declared in pipeline order. For a full success the view receives DATA_LOAD_REQ_INIT,
         * LEAD_VALIDATION_REQ_INIT, CALLBACK_REQ_INIT and then CALLBACK_REQUEST_SUCCESS.
         * DATA_LOAD_SUCCESS and LEAD_VALIDATION_SUCCESS are replaced inside flatMap, so they are
         * never delivered to attach.
         */
        enum class State {
            DATA_LOAD_REQ_INIT,
            DATA_LOAD_SUCCESS,
            DATA_LOAD_FAILED,
            LEAD_VALIDATION_REQ_INIT,
            LEAD_VALIDATION_REQ_FAILED,
            LEAD_INVALID,
            LEAD_VALIDATION_SUCCESS,
            CALLBACK_REQ_INIT,
            CALLBACK_REQ_FAILED,
            CALLBACK_FAILED,
            CALLBACK_REQUEST_SUCCESS
        }
    }

    /**
     * Emits LEAD_VALIDATION_REQ_INIT first, then maps the HTTP status of the validity check to a
     * state and goes on to the callback request only when the lead is valid. Errors become
     * LEAD_VALIDATION_REQ_FAILED, so the stream completes instead of failing.
     */
    private fun validateLead(viewModel: ViewModel): Flowable<ViewModel> {
        return leadsRepository.checkLeadValidityFlow(leadId)
            .map {
                // Both ranges are inclusive. A 300 counts as valid and a 500 as expired, while
                // codes such as 302 or 503 fall through to the failure branch.
                when (it.code()) {
                    in 200..300 -> {
                        viewModel.copy(
                            code = ViewModel.State.LEAD_VALIDATION_SUCCESS
                        )
                    }
                    in 400..500 -> {
                        // A 4xx or 5xx status up to 500 also removes the lead from local storage
                        // before LEAD_INVALID is reported.
                        leadsRepository.deleteLeadLocally(leadId)
                        viewModel.copy(
                            code = ViewModel.State.LEAD_INVALID,
                            message = "Lead Expired"
                        )
                    }
                    else -> {
                        viewModel.copy(
                            code = ViewModel.State.LEAD_VALIDATION_REQ_FAILED,
                            message = "Failed to validate lead"
                        )
                    }
                }
            }.flatMap {
                if (it.code == ViewModel.State.LEAD_VALIDATION_SUCCESS) {
                    // Passes the incoming viewModel, which still carries the doctor, lead detail
                    // and diseases that attach needs for CALLBACK_REQUEST_SUCCESS.
                    requestCallback(viewModel)
                } else {
                    Flowable.just(it)
                }
            }
            .startWith(
                viewModel.copy(
                    code = ViewModel.State.LEAD_VALIDATION_REQ_INIT,
                    message = "Validating your lead..."
                )
            ).doOnError {
                Timber.e(it, "Failed to validate lead")
            }.onErrorReturn {
                viewModel.copy(
                    code = ViewModel.State.LEAD_VALIDATION_REQ_FAILED,
                    message = "Failed to validate lead"
                )
            }
    }

    /**
     * Emits CALLBACK_REQ_INIT and then one result per response. Both success and failure keep the
     * patient number, and an error becomes CALLBACK_REQ_FAILED.
     */
    private fun requestCallback(viewModel: ViewModel): Flowable<ViewModel> {
        return leadsRepository.requestCall(leadId).doOnError {
            Timber.e(it, "Failed to request Dorian callback")
        }.map {
            // A response that arrives with success set to false gives CALLBACK_FAILED, not
            // CALLBACK_REQ_FAILED. In attach the first still shows the lead info, while the second
            // only shows an error.
            if (it.callResponse.success)
                viewModel.copy(
                    code = ViewModel.State.CALLBACK_REQUEST_SUCCESS,
                    patientNumber = it.callResponse.patientNumber
                )
            else
                viewModel.copy(
                    code = ViewModel.State.CALLBACK_FAILED,
                    patientNumber = it.callResponse.patientNumber
                )
        }.startWith(
            viewModel.copy(
                code = ViewModel.State.CALLBACK_REQ_INIT,
                message = "Requesting call"
            )
        ).doOnError {
            Timber.e(it, "Failed to request callback")
        }.onErrorReturn {
            viewModel.copy(
                code = ViewModel.State.CALLBACK_REQ_FAILED,
                message = "Failed to request callback."
            )
        }
    }

    /**
     * Flowable.zip waits for one item from each of the three sources before it builds a ViewModel.
     * If any source fails, the whole chain falls through to DATA_LOAD_FAILED, which carries no
     * doctor, lead detail or diseases.
     */
    private fun getLeadData(): Flowable<ViewModel> {
        return Flowable.zip<LeadDetail, Doctor, List<Disease>, ViewModel>(
            leadsRepository.getLeadDetail(leadId),
            logoutManager.getCurrentDoctor(),
            diseaseRepository.searchDiseases(),
            Function3 { leadDetail, doctor, diseases ->
                ViewModel(
                    code = ViewModel.State.DATA_LOAD_SUCCESS,
                    doctor = doctor,
                    leadDetail = leadDetail,
                    diseases = diseases
                )
            }
        ).flatMap {
            // Hands the loaded data on to validation, so the whole sequence runs as one stream
            // under a single subscription.
            if (it.code == ViewModel.State.DATA_LOAD_SUCCESS) {
                validateLead(it)
            } else {
                Flowable.just(it)
            }
        }.startWith(
            ViewModel(
                code = ViewModel.State.DATA_LOAD_REQ_INIT,
                message = "Fetching lead data..."
            )
        ).doOnError {
            Timber.e(it, "Failed to load lead data")
        }.onErrorReturn {
            ViewModel(
                code = ViewModel.State.DATA_LOAD_FAILED,
                message = "Failed to load lead data"
            )
        }
    }

    /**
     * Does not load anything. It only shows the network error, and only while the view reports
     * that it is active.
     */
    override fun loadLeadDetail() {
        if (view.isActive()) {
            view.showNetworkError()
        }
    }

    /**
     * Searches diseases with the given query and sends each result list to showRecords. Failures
     * are only logged and leave the view unchanged.
     */
    override fun sendMessage(query: String) {
        disposables.add(
            diseaseRepository.searchDiseases(query)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeBy(
                    onError = { error ->
                        run {
                            Timber.e(error, "Failed to search for medicines")
                        }
                    },
                    onNext = {
                        view.showRecords(it)
                    }
                )
        )
    }

    /**
     * The release reason string depends on isReschedule. A 200 or 400 response both lead back to
     * the previous screen, and any other status or an error shows RELEASE_REQ_FAILED.
     */
    override fun callPatient() {
        view.showLoading()
        leadsRepository.releaseLead(
            leadId,
            if (isReschedule) {
                "RELEASE_IN_PROCESS_RESCHEDULE_LEAD"
            } else {
                "RELEASE_IN_PROCESS_LEAD"
            }
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    view.showError(LeadError.RELEASE_REQ_FAILED)
                },
                onNext = { response ->
                    if (response.code() == 200 || response.code() == 400) {
                        view.navigateBack()
                    } else {
                        view.showError(LeadError.RELEASE_REQ_FAILED)
                    }
                }
            )
    }

    override fun releaseLead() {
        // The comparison uses ordinal order. Once validation has passed, for example at
        // CALLBACK_REQ_FAILED, only the dialog is dismissed. Earlier states such as LEAD_INVALID
        // or DATA_LOAD_FAILED leave the screen instead.
        if (currentState >= ViewModel.State.LEAD_VALIDATION_SUCCESS) {
            view.dismissDialog()
        } else {
            view.navigateBack()
        }
    }

    override fun attach() {
        // Disposes any previous chain first, so that repeated attach calls do not feed the view
        // from two subscriptions.
        disposable?.dispose()
        disposable = getLeadData()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    Timber.i("Unknown error in requestCall")
                    view.showError(LeadError.VALIDATION_REQ_FAILED)
                },
                onNext = {
                    currentState = it.code
                    val error = when (it.code) {
                        // Only these two states pass their text to showLoading. Validation
                        // progress uses the loader with no message.
                        ViewModel.State.DATA_LOAD_REQ_INIT,
                        ViewModel.State.CALLBACK_REQ_INIT -> {
                            view.showLoading(it.message)
                            null
                        }
                        ViewModel.State.LEAD_VALIDATION_REQ_INIT -> {
                            view.showLoading()
                            null
                        }
                        ViewModel.State.LEAD_INVALID -> {
                            LeadError.LEAD_EXPIRED
                        }
                        ViewModel.State.DATA_LOAD_FAILED -> {
                            LeadError.LEAD_DATA_LOAD_FAILED
                        }
                        ViewModel.State.LEAD_VALIDATION_REQ_FAILED -> {
                            LeadError.VALIDATION_REQ_FAILED
                        }
                        ViewModel.State.CALLBACK_REQ_FAILED -> {
                            LeadError.CALLBACK_REQ_FAILED
                        }
                        ViewModel.State.CALLBACK_FAILED,
                        ViewModel.State.CALLBACK_REQUEST_SUCCESS -> {
                            // The final states reuse the data from the zip step. If that data is
                            // missing, the screen reports a data load failure instead of showing
                            // partial info.
                            if (it.doctor == null || it.leadDetail == null || it.diseases == null) {
                                LeadError.LEAD_DATA_LOAD_FAILED
                            } else {
                                if (it.code == ViewModel.State.CALLBACK_FAILED) {
                                    // For CALLBACK_FAILED, a known patient number is shown as a
                                    // message, otherwise the empty state is shown. Either way the
                                    // lead info and the submitted state follow.
                                    it.patientNumber?.let { number ->
                                        view.showMessage(number)
                                    } ?: view.showEmptyState()
                                }
                                view.showLeadInfo(
                                    it.doctor,
                                    it.leadDetail,
                                    it.diseases
                                )
                                view.showSubmitted()
                                null
                            }
                        }
                        else -> {
                            // Covers DATA_LOAD_SUCCESS and LEAD_VALIDATION_SUCCESS, which change
                            // only currentState.
                            null
                        }
                    }
                    error?.let {
                        view.showError(error)
                    }
                }
            )
        // Added here so that detach can dispose this chain along with the disease searches.
        disposables.add(disposable!!)
    }

    override fun detach() {
        // clear disposes everything but keeps the container usable, so a later attach can add to
        // it again.
        disposables.clear()
    }
}
