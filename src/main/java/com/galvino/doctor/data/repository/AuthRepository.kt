/*
 * Handles the login flow: it requests and verifies a one-time password through Api, stores the
 * returned tokens in PreferenceUtility, fetches the doctor by phone number and saves that doctor
 * in the local Database. verifyOtp clears the Auth-scoped preferences before it calls the server.
 * getDoctorByNumber records each doctor's id as agentId as the result passes through. saveDoctor
 * stores the mobile number, inserts a copy of the doctor and then sets the logged-in flag.
 */
package com.galvino.doctor.data.repository

import com.galvino.doctor.data.api.Api
import com.galvino.doctor.data.models.AuthResponse
import com.galvino.doctor.data.models.OTPResponse
import com.galvino.doctor.data.persistence.Database
import com.galvino.doctor.data.persistence.Doctor
import com.galvino.doctor.utility.PreferenceUtility
import com.galvino.doctor.utility.PreferenceUtility.PrefLifetime
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import javax.inject.Inject

class AuthRepository @Inject constructor(
    private val api: Api,
    private val preferences: PreferenceUtility,
    val database: Database
) {
    // Stores the doctor locally and marks the user as logged in.
    fun saveDoctor(doctor: Doctor) = Flowable.create<Long>({
        // This block runs only when the Flowable is subscribed, on the subscribing thread. The
        // number is stored first, so if the insert throws, the number stays saved and the
        // logged-in flag below is never set.
        preferences.doctorNumber = doctor.mobile
        // Emits the single Long that insert returns, then completes.
        it.onNext(
            database.doctorDao().insert(
                Doctor(
                    id = doctor.id,
                    firstName = doctor.firstName,
                    lastName = doctor.lastName,
                    mobile = doctor.mobile,
                    alternateMobile = doctor.alternateMobile,
                    profileImageUrl = doctor.profileImageUrl,
                    email = doctor.email,
                    gender = doctor.gender,
                    dob = doctor.dob,
                    signatureImageUrl = doctor.signatureImageUrl
                )
            )
        )
        preferences.setUserLoggedIn(true)
        it.onComplete()
    }, BackpressureStrategy.BUFFER)

    fun requestOtp(mobile: String): Observable<OTPResponse> =
        api.requestOtp(mobile)


    fun verifyOtp(phoneNumber: String, otp: String): Observable<AuthResponse> {
        // The Auth scope is cleared as soon as verifyOtp is called, not when the returned
        // Observable is subscribed, so it is cleared even if the request is never made or fails.
        preferences.run { clearScope(PrefLifetime.Auth) }
        return api.verifyOtp(
            phoneNumber,
            otp
        )
    }


    fun saveAuthTokens(authResponse: AuthResponse) {
        preferences.saveTokens(authResponse.accessToken, authResponse.refreshToken)
    }

    fun getDoctorByNumber(phoneNumber: String): Observable<Doctor> {
        // doOnNext stores the doctor's id as agentId before downstream subscribers receive the
        // doctor.
        return api.getDoctorByNumber(phoneNumber).map { it.doctor }
            .doOnNext { preferences.agentId = it.id }
    }
}
