/*
 * Converts between a dosage list of time-of-day names and an integer bitmask with one bit per
 * time: morning 1, afternoon 2, evening 4 and night 8.
 */
package com.galvino.doctor.data.persistence

/*Between dosage list and bits*/
class DosageBits() {

    companion object {
        private var MORNING_BITS = 1
        private var AFTERNOON_BITS = 2
        private var EVENING_BITS = 4
        private var NIGHT_BITS = 8
    }

    /**
     * ORs in the bit for each time found in the list; a null or empty list gives 0, and
     * ["morning","night"] gives 1 or 8 = 9.
     */
    fun fromDosage(dosage: List<String>?): Int {
        var dosageInitialValue = 0b0

        dosageInitialValue =
            (if (dosage?.morning == true) (dosageInitialValue or MORNING_BITS) else dosageInitialValue)

        dosageInitialValue =
            (if (dosage?.afternoon == true) (dosageInitialValue or AFTERNOON_BITS) else dosageInitialValue)

        dosageInitialValue =
            (if (dosage?.evening == true) (dosageInitialValue or EVENING_BITS) else dosageInitialValue)

        dosageInitialValue =
            (if (dosage?.night == true) (dosageInitialValue or NIGHT_BITS) else dosageInitialValue)

        return dosageInitialValue
    }

    /**
     * Tests each bit and rebuilds the list in fixed order, so 9 gives ["morning","night"]; bits
     * above 8 are ignored, so 16 gives an empty list.
     */
    fun fromIntToDosage(dosage: Int): List<String> {
        val morning = (dosage and MORNING_BITS) > 0
        val afternoon = (dosage and AFTERNOON_BITS) > 0
        val evening = (dosage and EVENING_BITS) > 0
        val night = (dosage and NIGHT_BITS) > 0
        return DosageListFactory.new(morning, afternoon, evening, night)
    }
}
