/*
 * Holds the four time-of-day names and builds dosage lists from them.
 */
package com.galvino.doctor.data.persistence

object DosageListFactory {
    internal const val Morning = "morning"
    internal const val Afternoon = "afternoon"
    internal const val Evening = "evening"
    internal const val Night = "night"

    /**
     * Output order is always morning, afternoon, evening, night, whatever the flags are; with no
     * flags set the list is empty.
     */
    fun new(
        isMorning: Boolean = false,
        isAfternoon: Boolean = false,
        isEvening: Boolean = false,
        isNight: Boolean = false
    ): List<String> {
        return listOfNotNull(
            if (isMorning) Morning else null,
            if (isAfternoon) Afternoon else null,
            if (isEvening) Evening else null,
            if (isNight) Night else null
        )
    }

}
