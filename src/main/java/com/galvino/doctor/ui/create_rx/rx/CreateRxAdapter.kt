/*
 * Drives a sectioned list for a prescription screen with seven fixed sections: the order header,
 * an order-items heading and rows, a non-order heading and treatment-line rows, an add button and
 * a comment field. setMedicines splits the incoming medicines into the two row lists and
 * refreshes. The section counts and view types then decide which holder binds each row. Each view
 * type is a layout resource id, so createHolder inflates it directly and picks the holder class
 * from it. Row buttons forward add, edit and remove to the presenter, while the comment field
 * writes straight into the repository.
 */
package com.galvino.doctor.ui.create_rx.rx

import android.support.design.widget.TextInputEditText
import android.support.v4.content.ContextCompat
import android.support.v7.app.AlertDialog
import android.support.v7.widget.CardView
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.galvino.doctor.R
import com.galvino.doctor.Resources
import com.galvino.doctor.data.models.LeadActionDetail
import com.galvino.doctor.data.models.LeadDetail
import com.galvino.doctor.data.persistence.PrescribedMedicine
import com.galvino.doctor.data.persistence.PrescribedMedicine.ItemType
import com.galvino.doctor.data.persistence.PrescribedMedicine.MedicineStatus
import com.galvino.doctor.data.persistence.afternoon
import com.galvino.doctor.data.persistence.evening
import com.galvino.doctor.data.persistence.morning
import com.galvino.doctor.data.persistence.night
import com.galvino.doctor.data.repository.PrescribedMedicineRepository
import com.galvino.doctor.utility.SectionedAdapter
import com.galvino.doctor.utility.extensions.addTextChangeCallbacks
import com.galvino.doctor.utility.extensions.setHighlightedText
import com.galvino.doctor.utility.extensions.setVisible
import javax.inject.Inject

class CreateRxAdapter @Inject constructor(
    val leadActionDetail: LeadActionDetail,
    val presenter: CreateRxContract.Presenter,
    val createRxRepository: PrescribedMedicineRepository
) : SectionedAdapter<SectionedAdapter.SectionedViewHolder>() {
    /**
     * Set through setLeadDetail and read only when the header row binds, where a null order id
     * shows as empty text. Setting it does not refresh any row, so a later value appears once the
     * header row is bound again.
     */
    private var leadDetail: LeadDetail? = null
    /**
     * Returned as the section count, matching sections 0 to 6 in getSectionItemCount and
     * getSectionItemViewType.
     */
    private val viewTypeCount = 7
    /**
     * The row lists start empty, so before setMedicines only the header, add button and comment
     * rows show. They are replaced, not mutated, and only inside setMedicines.
     */
    var orderItems: List<PrescribedMedicine> = listOf()
        private set

    var treatmentLines: List<PrescribedMedicine> = listOf()
        private set
    var activeMedicines: List<PrescribedMedicine> = listOf()
        private set
    private var deletedMedicines: List<PrescribedMedicine> = listOf()

    fun setLeadDetail(leadDetail: LeadDetail) {
        this.leadDetail = leadDetail
    }

    override fun getSectionCount(): Int = viewTypeCount

    /**
     * viewType is the layout id from getSectionItemViewType, so one value is both the resource to
     * inflate and the key that picks the holder. attachToRoot is false, which leaves attaching the
     * row to the list.
     */
    fun createHolder(parent: ViewGroup, viewType: Int): SectionedViewHolder = with(
        LayoutInflater.from(parent.context)
    ) {
        when (viewType) {
            R.layout.row_rx_header -> OrderInfoHolder(
                inflate(
                    viewType,
                    parent,
                    false
                )
            )
            R.layout.row_medicine_header -> SectionHeaderHolder(
                inflate(
                    viewType,
                    parent,
                    false
                )
            )
            R.layout.row_rx_medicine_layout -> MedicineHolder(
                inflate(
                    viewType,
                    parent,
                    false
                )
            )
            R.layout.row_add_medicine_layout -> AddMedicineHolder(
                inflate(
                    viewType,
                    parent,
                    false
                )
            )
            R.layout.row_prescription_comment -> CommentHolder(
                inflate(
                    viewType,
                    parent,
                    false
                )
            )
            else -> OrderInfoHolder(
                inflate(
                    viewType,
                    parent,
                    false
                )
            )
        }
    }

    /**
     * Drops every medicine whose status is DELETED, then splits the rest by medicineType.
     * ORDER_ITEM goes to orderItems, PATIENT_TREATMENT_LINE goes to treatmentLines, and any other
     * type lands in neither list. For example, two order items, one treatment line and one deleted
     * order item give orderItems size 2 and treatmentLines size 1. notifyDataSetChanged then makes
     * the adapter re-read every section count and rebind.
     */
    fun setMedicines(value: List<PrescribedMedicine>) {
        activeMedicines = value.filter {
            it.status != MedicineStatus.DELETED.name
        }
        deletedMedicines = activeMedicines.filter {
            it.status == MedicineStatus.DELETED.name

        }
        orderItems = activeMedicines.filter {
            it.medicineType == ItemType.ORDER_ITEM.name
        }
        treatmentLines = activeMedicines.filter {
            it.medicineType == ItemType.PATIENT_TREATMENT_LINE.name

        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): SectionedViewHolder {
        return createHolder(group, viewType)

    }

    /**
     * Each holder's own bind does the work, receiving the section and the index within that
     * section.
     */
    override fun bindItem(holder: SectionedViewHolder, section: Int, item: Int, position: Int) {
        holder.bind(section, item, position)


    }


    /**
     * Header row for section 0. It shows the order id from leadDetail and the patient and disease
     * names from the injected leadActionDetail, each after a fixed label. One colour span built
     * from colorTextSecondary is shared by all three calls.
     */
    inner class OrderInfoHolder(itemView: View) : SectionedViewHolder(itemView) {
        override fun bind(section: Int, item: Int, position: Int) {
            val boldSpan = ForegroundColorSpan(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.colorTextSecondary
                )
            )
            itemView.findViewById<TextView>(Resources.Ids.tvOrderId).setHighlightedText(
                "Order Id: ",
                leadDetail?.orderId?.toString() ?: "",
                span = boldSpan
            )
            itemView.findViewById<TextView>(Resources.Ids.tvPatientName).setHighlightedText(
                "Patient Name: ",
                leadActionDetail.patientName,
                span = boldSpan
            )
            itemView.findViewById<TextView>(Resources.Ids.tvDiseaseName).setHighlightedText(
                "Disease Name: ",
                leadActionDetail.diseaseName,
                span = boldSpan
            )
        }
    }

    /**
     * Used for sections 1 and 3. Any section other than 1 gets the non-order title, which means
     * section 3, since only those two sections map to this layout.
     */
    inner class SectionHeaderHolder(itemView: View) : SectionedViewHolder(itemView) {
        override fun bind(section: Int, item: Int, position: Int) {
            itemView.findViewById<TextView>(Resources.Ids.tvMedicineHeader).text =
                    if (section == 1) {
                        "ORDER ITEMS"
                    } else {
                        "NON-ORDER ITEMS"
                    }

        }
    }

    /**
     * Shared by sections 2 and 4. Section 2 reads orderItems on a white card, and section 4 reads
     * treatmentLines on the patient-line colour. The two dosage colours are resolved once per
     * holder and reused on every bind.
     */
    inner class MedicineHolder(itemView: View) : SectionedViewHolder(itemView) {
        private val accentColor = ContextCompat.getColor(itemView.context, R.color.colorAccent)
        private val secondaryColor = ContextCompat.getColor(itemView.context, R.color.colorTextSecondary)

        /**
         * Listeners are attached once, when the holder is created. The medicine is therefore
         * looked up at click time from sectionIndex and itemIndex rather than captured here.
         */
        init {
            itemView.findViewById<ImageView>(Resources.Ids.ivDelete).setOnClickListener {
                // Any section other than 2 is taken as treatmentLines, the same rule bind uses.
                val medicines =
                    if (sectionIndex == 2) orderItems else treatmentLines
                // Only the positive button calls presenter.removeMedicine. The negative button has
                // no listener, so it just closes the dialog.
                val medicine = medicines[itemIndex]
                // Ask for confirmation before the medicine is removed
                AlertDialog.Builder(itemView.context)
                    .setTitle(R.string.create_rx_remove_medicine_title)
                    .setMessage(itemView.context
                        .getString(
                            R.string.create_rx_remove_medicine_body,
                            medicine.name
                        ))
                    .setPositiveButton(R.string.create_rx_remove_medicine_action_remove) { _, _ ->
                        presenter.removeMedicine(medicine)
                    }
                    .setNegativeButton(R.string.create_rx_remove_medicine_action_cancel, null)
                    .show()
            }
            // Editing goes straight to the presenter with no confirmation, using the same section
            // rule as delete.
            itemView.findViewById<ImageView>(Resources.Ids.ivEdit).setOnClickListener {
                val medicines =
                    if (sectionIndex == 2) orderItems else treatmentLines
                val medicine = medicines[itemIndex]
                presenter.editMedicine(medicine)
            }
        }

        override fun bind(section: Int, item: Int, position: Int) {
            val medicines = if (section == 2) orderItems else treatmentLines
            val medicine = medicines[item]
            itemView.findViewById<CardView>(Resources.Ids.medicineCard)
                .setBackgroundColor(ContextCompat.getColor(
                    itemView.context,
                    if (section == 2) R.color.colorWhite else R.color.colorPatientLine
                ))
            itemView.findViewById<CardView>(Resources.Ids.medicineCard).setVisible(true)
            itemView.findViewById<TextView>(Resources.Ids.tvMedicineName).text = medicine.name
            itemView.findViewById<TextView>(Resources.Ids.tvQuantity).text = "${medicine.quantity}"
            itemView.findViewById<TextView>(Resources.Ids.tvDosage).text = medicine.frequency
            // The pack text shows when either part is set. Type "Strip" with size 0.0 still shows
            // as "Strip|0.0", while an empty type with size 0.0 hides it.
            itemView.findViewById<TextView>(Resources.Ids.tvPackSizeText)
                .setVisible(medicine.packType != "" || medicine.packSize != 0.0)
            itemView.findViewById<TextView>(Resources.Ids.tvPackSizeText)
                .text = "${medicine.packType}|${medicine.packSize}"
            // The duration, cut to an Int by toInt, is passed twice: once to choose the plural
            // form of R.plurals.days and once as the format argument. A duration of 3 therefore
            // selects the form for 3 and fills in 3.
            itemView.findViewById<TextView>(Resources.Ids.tvDuration).text = itemView.context
                .resources
                .getQuantityString(
                    R.plurals.days,
                    medicine
                        .duration
                        .toInt(),
                    medicine
                        .duration.toInt()
                )
            // Each of the four time slots gets the accent colour when its dosage flag is true and
            // the secondary colour otherwise. Only the colour changes, never the text.
            itemView.findViewById<TextView>(Resources.Ids.tvMorning)
                .setTextColor(
                    if (medicine.dosage.morning) accentColor
                    else secondaryColor
                )
            itemView.findViewById<TextView>(Resources.Ids.tvAfternoon)
                .setTextColor(
                    if (medicine.dosage.afternoon) accentColor
                    else secondaryColor
                )
            itemView.findViewById<TextView>(Resources.Ids.tvEvening)
                .setTextColor(
                    if (medicine.dosage.evening) accentColor
                    else secondaryColor
                )
            itemView.findViewById<TextView>(Resources.Ids.tvNight)
                .setTextColor(
                    if (medicine.dosage.night) accentColor
                    else secondaryColor
                )
        }
    }

    /**
     * Only wires the add button to presenter.addMedicine and does not override bind.
     */
    inner class AddMedicineHolder(itemView: View) : SectionedViewHolder(itemView) {
        init {
            itemView.findViewById<Button>(Resources.Ids.btnAddMedicine)
                .setOnClickListener { presenter.addMedicine() }
        }
    }

    /**
     * Links the comment field to createRxRepository.comment in both directions. Every edit is
     * stored there, with a null editable stored as an empty string. bind copies the stored value
     * back, so a recreated row keeps the text.
     */
    inner class CommentHolder(itemView: View) : SectionedViewHolder(itemView) {
        init {
            itemView.findViewById<TextInputEditText>(Resources.Ids.comment).addTextChangeCallbacks(
                afterTextChange = {
                    createRxRepository.comment = it?.toString() ?: ""
                }
            )
        }

        override fun bind(section: Int, item: Int, position: Int) {
            itemView.findViewById<TextInputEditText>(Resources.Ids.comment).apply {
                setText(createRxRepository.comment)
            }
        }
    }

    /**
     * The header, add button and comment sections always count 1. Each heading counts 1 only when
     * its list is non-empty, so an empty list hides both its heading and its rows. For example,
     * three order items and no treatment lines give counts 1, 1, 3, 0, 0, 1, 1, which is seven
     * rows.
     */
    override fun getSectionItemCount(section: Int): Int = when (section) {
        0, 5, 6 -> 1
        1 -> if (orderItems.isEmpty()) 0 else 1
        2 -> orderItems.size
        3 -> if (treatmentLines.isEmpty()) 0 else 1
        4 -> treatmentLines.size
        else -> -1
    }

    /**
     * Returns one layout id per section, which createHolder inflates. Sections 1 and 3 share the
     * heading layout, and 2 and 4 share the medicine layout, so those holders tell the sections
     * apart by section number.
     */
    override fun getSectionItemViewType(section: Int, item: Int, position: Int): Int = when (section) {
        0 -> R.layout.row_rx_header
        1, 3 -> R.layout.row_medicine_header
        2, 4 -> R.layout.row_rx_medicine_layout
        5 -> R.layout.row_add_medicine_layout
        6 -> R.layout.row_prescription_comment
        else -> -1
    }


}
