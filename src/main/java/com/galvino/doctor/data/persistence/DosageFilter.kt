/*
 * Extension flags telling whether a dosage list holds each time-of-day name; DosageBits relies on
 * them.
 */
package com.galvino.doctor.data.persistence

val List<String>.morning get()  = contains(DosageListFactory.Morning)

val List<String>.afternoon get()  = contains(DosageListFactory.Afternoon)

val List<String>.evening get()  = contains(DosageListFactory.Evening)

val List<String>.night  get() = contains(DosageListFactory.Night)
