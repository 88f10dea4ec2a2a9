/*
 * Writes a LeadDetail into an Android Parcel and rebuilds it, with CREATOR reading values in
 * exactly the order that writeToParcel emits them. Longs and strings pass straight through, and
 * the rescheduled flag is stored as an int. The reschedule time and the treatment-line list are
 * wrapped by Utils.writeNullable and readNullable, so either may be absent. The lead-medicine and
 * treatment-line lists each use a list adapter built on a Parcelable adapter for one element. Any
 * change to field order or encoding must be made in both methods at once.
 */
package com.galvino.doctor.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.galvino.doctor.data.persistence.LeadMedicine;
import com.galvino.doctor.data.persistence.PatientTreatmentLine;

import java.util.List;

import paperparcel.TypeAdapter;
import paperparcel.internal.ListAdapter;
import paperparcel.internal.ParcelableAdapter;
import paperparcel.internal.StaticAdapters;
import paperparcel.internal.Utils;

final class PaperParcelLeadDetail {
  /**
   * Element adapter for LeadMedicine, used by LEAD_MEDICINE_LIST_ADAPTER. The treatment-line pair
   * below follows the same pattern.
   */
  static final TypeAdapter<LeadMedicine> LEAD_MEDICINE_PARCELABLE_ADAPTER = new ParcelableAdapter<>(null);

  static final TypeAdapter<List<LeadMedicine>> LEAD_MEDICINE_LIST_ADAPTER = new ListAdapter<>(LEAD_MEDICINE_PARCELABLE_ADAPTER);

  static final TypeAdapter<PatientTreatmentLine> PATIENT_TREATMENT_LINE_PARCELABLE_ADAPTER = new ParcelableAdapter<>(null);

  static final TypeAdapter<List<PatientTreatmentLine>> PATIENT_TREATMENT_LINE_LIST_ADAPTER = new ListAdapter<>(PATIENT_TREATMENT_LINE_PARCELABLE_ADAPTER);

  static final Parcelable.Creator<LeadDetail> CREATOR = new Parcelable.Creator<LeadDetail>() {
    @Override
    public LeadDetail createFromParcel(Parcel source) {
      String id = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      long createdAt = source.readLong();
      long updatedAt = source.readLong();
      long orderCreatedAt = source.readLong();
      String status = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      // The flag was written as 1 or 0. Only 1 reads back as true, so any other int becomes false.
      boolean leadRescheduled = source.readInt() == 1;
      // A presence marker comes before the value, so a null reschedule time comes back as null
      // rather than as a number. The boxed Long adapter is needed here because a primitive long
      // cannot be null.
      Long rescheduleAt = Utils.readNullable(source, StaticAdapters.LONG_ADAPTER);
      long orderId = source.readLong();
      String orderState = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      long patientId = source.readLong();
      String patientFirstName = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String patientLastName = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String patientMobile = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      // Unlike the treatment lines, this list is read directly with no presence marker, which
      // matches how writeToParcel writes it.
      List<LeadMedicine> medicines = LEAD_MEDICINE_LIST_ADAPTER.readFromParcel(source);
      List<PatientTreatmentLine> patientTreatmentLine = Utils.readNullable(source, PATIENT_TREATMENT_LINE_LIST_ADAPTER);
      return new LeadDetail(id, createdAt, updatedAt, orderCreatedAt, status, leadRescheduled, rescheduleAt, orderId, orderState, patientId, patientFirstName, patientLastName, patientMobile, medicines, patientTreatmentLine);
    }

    @Override
    public LeadDetail[] newArray(int size) {
      return new LeadDetail[size];
    }
  };

  private PaperParcelLeadDetail() {
  }

  static void writeToParcel(LeadDetail value, Parcel dest, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getId(), dest, flags);
    dest.writeLong(value.getCreatedAt());
    dest.writeLong(value.getUpdatedAt());
    dest.writeLong(value.getOrderCreatedAt());
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getStatus(), dest, flags);
    dest.writeInt(value.isLeadRescheduled() ? 1 : 0);
    Utils.writeNullable(value.getRescheduleAt(), dest, flags, StaticAdapters.LONG_ADAPTER);
    dest.writeLong(value.getOrderId());
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getOrderState(), dest, flags);
    // getPatient_id supplies the value that createFromParcel reads into patientId.
    dest.writeLong(value.getPatient_id());
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getPatientFirstName(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getPatientLastName(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getPatientMobile(), dest, flags);
    LEAD_MEDICINE_LIST_ADAPTER.writeToParcel(value.getMedicines(), dest, flags);
    Utils.writeNullable(value.getPatientTreatmentLine(), dest, flags, PATIENT_TREATMENT_LINE_LIST_ADAPTER);
  }
}
