/*
 * Unit tests that need no backend: the assigned-lead sorter, the local-first fetch that shows
 * stored rows before the server's, the prescription draft's add, edit and remove rules, and a
 * Parcel round trip of a lead with its nested lists. The lead helper builds a minimal LeadDetail
 * whose rescheduled flag follows from whether a time is given.
 */
package com.galvino.doctor.data.repository

import com.galvino.doctor.DoctorApplication
import com.galvino.doctor.data.models.LeadDetail
import android.os.Parcel
import com.galvino.doctor.data.persistence.Lead
import com.galvino.doctor.data.persistence.LeadMedicine
import com.galvino.doctor.data.persistence.PatientTreatmentLine
import com.galvino.doctor.data.persistence.PrescribedMedicine
import com.galvino.doctor.data.persistence.PrescribedMedicine.MedicineStatus
import com.galvino.doctor.utility.LocalFirstFetcher
import io.reactivex.Flowable
import io.reactivex.functions.Function
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The rules the lead lists and the prescription draft rest on. */
@RunWith(RobolectricTestRunner::class)
class LeadRulesTest {
    /**
     * Read once per test instance, so the due and later leads sit a minute before and after it.
     */
    private val now = System.currentTimeMillis()

    private fun lead(id: String, rescheduleAt: Long? = null) = LeadDetail(id, 1, 2, 3, "ASSIGNED", rescheduleAt != null, rescheduleAt,
        7, "NEW", 9, "P", id, "9000000000", emptyList(), null)

    @Test
    fun dueRescheduledLeadsComeFirstAmongAssignedLeads() {
        val leads = listOf(lead("plain"), lead("later", now + 60_000), lead("due", now - 60_000))
        // For ASSIGNED, the lead due a minute ago moves to the front, the plain lead comes next
        // and the one due in a minute goes last; for COMPLETED the list comes back unchanged.
        assertEquals(listOf("due", "plain", "later"), AssignedLeadsSorter(Lead.LeadStatus.ASSIGNED).sortByRescheduleTime(leads).map { it.id })
        assertEquals(leads, AssignedLeadsSorter(Lead.LeadStatus.COMPLETED).sortByRescheduleTime(leads))
    }

    @Test
    fun storedLeadsShowFirstAndWithoutThemTheServersListShows() {
        val saved = mutableListOf<List<String>>()
        // save records each list it gets and passes it on, so the test can check what would be
        // written.
        val save = Function<List<String>, Flowable<List<String>>> { saved.add(it); Flowable.just(it) }
        // the stored rows come as Room gives them: a stream that stays open
        LocalFirstFetcher.fetchCached(Flowable.just(listOf("stored")).concatWith(Flowable.never()), Flowable.never(), save).test()
            .assertValue(listOf("stored"))
        // With nothing stored, the server's list is shown and handed to save exactly once, as the
        // next assertion checks.
        LocalFirstFetcher.fetchCached(Flowable.just(emptyList<String>()).concatWith(Flowable.never()), Flowable.just(listOf("new")), save).test()
            .assertValue(listOf("new")).assertNoErrors()
        assertEquals(listOf(listOf("new")), saved)
        // with stored rows, the server's list follows them
        LocalFirstFetcher.fetchCached(Flowable.just(listOf("stored")).concatWith(Flowable.never()), Flowable.just(listOf("new")), save).test()
            .assertValues(listOf("stored"), listOf("new"))
    }

    @Test
    fun draftRefusesDuplicatesAndKeepsRemovedLinesForTheServer() {
        val order = PrescribedMedicine("LD1", "SKU001", "PARACETAMOL 500MG", 2)
        // The draft starts from one existing order line for lead LD1; added lines carry the status
        // NEW.
        val draft = PrescribedMedicineRepository((RuntimeEnvironment.getApplication() as DoctorApplication).database, listOf(order))
        val added = PrescribedMedicine("LD1", "SKU011", "AMLODIPINE 5MG", 1, status = MedicineStatus.NEW.name)

        assertTrue(draft.savePrescribedMedicine(added, true))
        // The same SKU with another quantity is refused while the first add is still in the draft.
        assertFalse(draft.savePrescribedMedicine(added.copy(quantity = 5), true))
        // false marks an edit of an existing line: the order line gets duration 10 and the status
        // MODIFIED.
        assertTrue(draft.savePrescribedMedicine(order.copy(duration = 10, status = MedicineStatus.MODIFIED.name), false))
        // Once marked DELETED, the line no longer counts as a duplicate, so the add on the next
        // line succeeds.
        assertTrue(draft.savePrescribedMedicine(added.copy(status = MedicineStatus.DELETED.name), false))
        // a removed medicine may be added again
        assertTrue(draft.savePrescribedMedicine(added.copy(quantity = 3), true))
        // Two lines remain, in this order: the edited order line, and the re-added medicine as NEW
        // with duration 0.
        assertEquals(listOf(10L to "MODIFIED", 0L to "NEW"), draft.getPrescribedMedicines().blockingFirst().map { it.duration to it.status })
        assertEquals("LD1", draft.getCurrentLeadId())
    }

    @Test
    fun aLeadPassedBetweenScreensArrivesWhole() {
        val medicine = LeadMedicine(11, "LD1", "SKU001", "PARACETAMOL 500MG", 45.0, 50.0, 5.0, null, 2, listOf("morning"), true, 1, 2, 10.0, "strip")
        val line = PatientTreatmentLine("SKU021", "LD1", "LEVOTHYROXINE 100MCG", 1, "Generic", null, null, "box")
        val lead = lead("LD1", now).copy(medicines = listOf(medicine), patientTreatmentLine = listOf(line))
        val parcel = Parcel.obtain()
        // Written with writeParcelable and read back from position 0, the lead must equal the
        // original, its medicines and treatment lines included; recycle then returns the parcel.
        parcel.writeParcelable(lead, 0)
        parcel.setDataPosition(0)
        assertEquals(lead, parcel.readParcelable<LeadDetail>(LeadDetail::class.java.classLoader))
        parcel.recycle()
    }
}
