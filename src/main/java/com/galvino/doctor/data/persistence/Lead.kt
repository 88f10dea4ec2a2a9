package com.galvino.doctor.data.persistence

import com.galvino.doctor.data.models.LeadDetail

/**
 * The orderCreatedAt and isLeadRescheduled defaults apply only when a caller omits them, and
 * from() always passes both. rescheduleAt is the only nullable field.
 */
data class Lead(
    @com.d.a.e_2(a = "id")
    val id: String,
    @com.d.a.e_2(a = "created_at")
    val createdAt: Long,
    @com.d.a.e_2(a = "updated_at")
    val updatedAt: Long,
    @com.d.a.e_2(a = "order_created_at")
    val orderCreatedAt: Long = 0,
    @com.d.a.e_2(a = "lead_status") val status: String,

    @com.d.a.e_2(a = "is_lead_rescheduled") val isLeadRescheduled: Boolean = false,
    @com.d.a.e_2(a = "scheduled_at") val rescheduleAt: Long?,

    @com.d.a.e_2(a = "order_id") val orderId: Long,
    @com.d.a.e_2(a = "order_state") val orderState: String,

    @com.d.a.e_2(a = "patient_id") val patient_id: Long,
    @com.d.a.e_2(a = "patient_firstname") val patientFirstName: String,
    @com.d.a.e_2(a = "patient_lastname") val patientLastName: String,
    @com.d.a.e_2(a = "patient_mobile") val patientMobile: String

) {
    enum class LeadStatus {
        ASSIGNED, COMPLETED, RESCHEDULED_ASSIGNED, FAILED
    }

    companion object {
        /**
         * Arguments are positional and must follow the constructor order. Neighbouring Long and
         * String fields can be swapped without a compile error.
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

    class LeadException(message: String = "") : RuntimeException(message)
}
