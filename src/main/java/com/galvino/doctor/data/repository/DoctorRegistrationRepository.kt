/*
 * Holds a doctor's registration state for one activity scope: the operating locations, the
 * personal details being entered and two subjects that broadcast chosen photo URIs. Creating the
 * repository starts a background fetch that replaces the built-in location map when the server
 * answers; until then, or if the fetch fails, the defaults are returned. uploadDocuments resolves
 * each of three image URIs to a file, compresses it and uploads it as a multipart part. It then
 * combines the three responses into one ordered list.
 */
package com.galvino.doctor.data.repository

import android.app.Application
import android.net.Uri
import com.galvino.doctor.data.api.Api
import com.galvino.doctor.di.ActivityScope
import com.galvino.doctor.data.models.DoctorDetail
import com.galvino.doctor.data.models.DoctorRegisterResponse
import com.galvino.doctor.data.models.ImageUploadResponse
import com.galvino.doctor.data.models.PersonalDetail
import com.galvino.doctor.utility.UriPathResolver
import id.zelory.compressor.Compressor
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function3
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import timber.log.Timber
import java.io.File
import javax.inject.Inject

@ActivityScope
class DoctorRegistrationRepository @Inject constructor(
    private val api: Api,
    private val imageCompressor: Compressor,
    private val application: Application
) {
    init {
        loadOperatingLocations()
    }

    /**
     * Both subjects are PublishSubjects, so only subscribers present when emitProfilePhoto or
     * emitAddressPhoto is called get the value; nothing is replayed to later subscribers.
     */
    val profilePhotoSubject = PublishSubject.create<String>()
    val addressPhotoSubject = PublishSubject.create<String>()
    /**
     * Maps a location name to its state, and several names can share one state: Noida and
     * Ghaziabad both map to Uttar Pradesh. The whole map is replaced by the server's map, not
     * merged with it.
     */
    private var operatingLocations = mapOf<String, String>(
        "Delhi" to "Delhi",
        "Jaipur" to "Rajasthan",
        "Ghaziabad" to "Uttar Pradesh",
        "Rajasthan (Rest)" to "Rajasthan",
        "Noida" to "Uttar Pradesh",
        "Faridabad" to "Haryana",
        "Gurugram" to "Haryana"
    )

    var personalDetail = PersonalDetail("", "", "", "", "", "", "", 1)

    // Replaces the built-in locations with the ones returned by the server.
    private fun loadOperatingLocations() {
        // Fetches on the io scheduler and assigns the result on the main thread; on error only a
        // log line is written and the current map is kept.
        api.getOperatingLocation()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { Timber.e(it, "Unable fetch location api") },
                onNext = { operatingLocations = it }
            )
    }

    /**
     * Returns whichever map is current at call time, so an early caller gets the defaults if the
     * fetch has not yet delivered.
     */
    fun getOperatingLocationsMap(): Map<String, String> = operatingLocations

    fun register(doctorDetail: DoctorDetail): Observable<DoctorRegisterResponse> =
        api.register(doctorDetail)

    fun emitProfilePhoto(photo: String) {
        profilePhotoSubject.onNext(photo)
    }

    fun emitAddressPhoto(photo: String) {
        addressPhotoSubject.onNext(photo)
    }

    // Uploads the three images and emits their responses in the same order.
    fun uploadDocuments(
        profilePhoto: String, addressProofPhoto: String, signaturePhoto: String
    ): Flowable<List<ImageUploadResponse>> {
        // zip emits once, after all three uploads have emitted, always in the order profile,
        // address, signature whatever order they finish in; an error from any one upload fails the
        // whole result.
        return Flowable.zip(
            uploadImage(profilePhoto, "profile"),
            uploadImage(addressProofPhoto, "address"),
            uploadImage(signaturePhoto, "signature"),
            Function3<ImageUploadResponse, ImageUploadResponse, ImageUploadResponse, List<ImageUploadResponse>> { profileImage, addressImage, signatureImage ->
                listOf(profileImage, addressImage, signatureImage)
            }
        )
    }

    private fun uploadImage(imagePath: String, imageType: String): Flowable<ImageUploadResponse> {
        val uri = Uri.parse(imagePath)
        // The path string is parsed as a URI and resolved to a filesystem path before a File is
        // made from it.
        val path = UriPathResolver.getPath(application, uri)
        val file = File(path)
        // Compression runs first, and the compressed file, not the original, is uploaded under the
        // form field name file with the compressed file's name.
        return imageCompressor
            .compressToFileAsFlowable(file)
            .flatMap {
                val requestFile = RequestBody.create(MediaType.parse("image/*"), it)
                val body = MultipartBody.Part.createFormData("file", it.name, requestFile)
                // The Observable from uploadPhoto is converted with BUFFER so it fits the Flowable
                // chain; imageType is passed through unchanged as the first argument.
                api.uploadPhoto(imageType, body).toFlowable(BackpressureStrategy.BUFFER)
            }

    }

}
