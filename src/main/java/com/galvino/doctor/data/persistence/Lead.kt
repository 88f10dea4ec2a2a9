/*
 * Models one lead as a JSON-mapped record, with each property bound to its snake_case key through
 * Moshi's @Json, and offers a companion factory that builds it from a LeadDetail.
 */
package com.galvino.doctor.data.persistence

import com.galvino.doctor.data.models.LeadDetail
import com.squareup.moshi.Json

data class Lead(
    @Json(name = "id")
    val id: String,
    @Json(name = "created_at")
    val createdAt: Long,
    @Json(name = "updated_at")
    val updatedAt: Long,
    @Json(name = "order_created_at")
    val orderCreatedAt: Long = 0,
    @Json(name = "lead_status") val status: String,

    @Json(name = "is_lead_rescheduled") val isLeadRescheduled: Boolean = false,
    @Json(name = "scheduled_at") val rescheduleAt: Long?,

    @Json(name = "order_id") val orderId: Long,
    @Json(name = "order_state") val orderState: String,

    @Json(name = "patient_id") val patient_id: Long,
    @Json(name = "patient_firstname") val patientFirstName: String,
    @Json(name = "patient_lastname") val patientLastName: String,
    @Json(name = "patient_mobile") val patientMobile: String

) {
    /**
     * The status property stays a raw String, so these constants are not checked against it here.
     */
    enum class LeadStatus {
        ASSIGNED, COMPLETED, RESCHEDULED_ASSIGNED, FAILED
    }

    companion object {
        /**
         * Arguments are passed by position, so their order must follow the constructor's; swapping
         * the Long fields createdAt, updatedAt and orderCreatedAt would still compile but store
         * the wrong timestamps.
         */
        fun from(leadDetail: LeadDetail) = Lead(
            leadDetail.id,
            leadDetail.createdAt,
            leadDetail.updatedAt,
            leadDetail.orderCreatedAt,
            leadDetail.status,
            leadDetail.isLeadRescheduled,
            leadDetail.rescheduleAt,
            leadDetail.orderId,
            leadDetail.orderState,
            leadDetail.patient_id,
            leadDetail.patientFirstName,
            leadDetail.patientLastName,
            leadDetail.patientMobile
        )
    }

    /**
     * The message defaults to an empty string when none is given.
     */
    class LeadException(message: String = "") : RuntimeException(message)
}
