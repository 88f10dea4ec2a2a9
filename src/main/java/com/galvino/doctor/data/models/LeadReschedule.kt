package com.galvino.doctor.data.models

import com.d.a.e_2

/**
 * timestamp shares the "scheduled_at" label with LeadDetail.rescheduleAt.
 */
data class LeadReschedule(
        @e_2(a = "id") val id: String,
        @e_2(a = "scheduled_at") val timestamp: Long)
