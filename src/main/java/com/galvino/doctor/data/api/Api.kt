package com.galvino.doctor.data.api

import com.galvino.doctor.data.models.AppConstants
import com.galvino.doctor.data.models.AuthResponse
import com.galvino.doctor.data.models.CallResponse
import com.galvino.doctor.data.models.DiseasesResponse
import com.galvino.doctor.data.models.DoctorDetail
import com.galvino.doctor.data.models.DoctorLoginResponse
import com.galvino.doctor.data.models.DoctorRegisterResponse
import com.galvino.doctor.data.models.GenericResponse
import com.galvino.doctor.data.models.ImageUploadResponse
import com.galvino.doctor.data.models.LeadActionDetail
import com.galvino.doctor.data.models.LeadActionResponse
import com.galvino.doctor.data.models.LeadReschedule
import com.galvino.doctor.data.models.LeadResponse
import com.galvino.doctor.data.models.MedicinesResponse
import com.galvino.doctor.data.models.OTPResponse
import io.reactivex.Observable
import io.reactivex.Single
import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The backend's endpoints. Errors come back as retrofit2.HttpException, except where the call
 * returns the whole Response.
 */
interface Api {

    @POST("doctor/otp")
    fun requestOtp(@Query("mobile") mobile: String): Observable<OTPResponse>

    /** An OAuth password grant: the mobile number and the OTP give the tokens, 401 on a wrong OTP. */
    @FormUrlEncoded
    @POST("oauth/token?grant_type=password")
    fun verifyOtp(@Field("username") phoneNumber: String, @Field("password") otp: String): Observable<AuthResponse>

    @GET("doctor")
    fun getDoctorByNumber(@Query("mobile") phoneNumber: String): Observable<DoctorLoginResponse>

    /** 400 when the doctor is already registered. */
    @POST("doctor")
    fun register(@Body doctorDetail: DoctorDetail): Observable<DoctorRegisterResponse>

    @Multipart
    @POST("doctor/images/{type}")
    fun uploadPhoto(@Path("type") imageType: String, @Part file: MultipartBody.Part): Observable<ImageUploadResponse>

    /** City to state. */
    @GET("doctor/operating-locations")
    fun getOperatingLocation(): Observable<Map<String, String>>

    @GET("constants")
    fun getConstants(): Single<AppConstants>

    @GET("doctor/{agentId}/leads/allocated")
    fun getAllocatedLeads(@Path("agentId") agentId: String, @Query("page") page: Int): Observable<LeadResponse>

    @GET("doctor/{agentId}/leads")
    fun getLeads(@Path("agentId") agentId: String, @Query("status") status: String, @Query("page") page: Int): Observable<LeadResponse>

    @PUT("leads/{leadId}/release")
    fun releaseLead(@Path("leadId") leadId: String, @Query("disposition") disposition: String): Observable<Response<GenericResponse>>

    @POST("leads/{leadId}/complete")
    fun completeLead(@Path("leadId") leadId: String, @Body leadActionDetail: LeadActionDetail): Observable<LeadActionResponse>

    @PUT("leads/{leadId}/reschedule")
    fun rescheduleLead(@Path("leadId") leadId: String, @Body leadReschedule: LeadReschedule): Observable<LeadActionResponse>

    /** 2xx while the lead is still the doctor's to work on, 4xx once it has expired. */
    @GET("leads/{leadId}/validity")
    fun checkLeadValidity(@Path("leadId") leadId: String): Observable<Response<Void>>

    /** The server bridges a call between the doctor and the patient. */
    @POST("leads/{leadId}/call")
    fun requestCall(@Path("leadId") leadId: String): Observable<CallResponse>

    /** Catalogue rows updated since [from], oldest first, a page at a time. */
    @GET("medicines")
    fun getMedicines(@Query("from") from: Long, @Query("page") page: Int): Observable<MedicinesResponse>

    @GET("diseases")
    fun getDiseases(): Observable<DiseasesResponse>
}
