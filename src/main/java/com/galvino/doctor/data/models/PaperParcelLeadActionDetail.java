/*
 * Writes a LeadActionDetail into an Android Parcel and rebuilds it, one field at a time in a fixed
 * order: three strings, the patient id as a long, two name strings, the age as a long, the doctor
 * and comment strings, the consultation time as a long, and then the prescribed-medicine list.
 * CREATOR reads values back in exactly the order that writeToParcel writes them, so the two
 * methods must change together. Moving or adding a field on one side alone makes every later read
 * land on the wrong bytes.
 */
package com.galvino.doctor.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.galvino.doctor.data.persistence.PrescribedMedicine;

import java.util.List;

import paperparcel.TypeAdapter;
import paperparcel.internal.ListAdapter;
import paperparcel.internal.ParcelableAdapter;
import paperparcel.internal.StaticAdapters;

final class PaperParcelLeadActionDetail {
  /**
   * Adapter for a single PrescribedMedicine, which is itself Parcelable. Its only use here is as
   * the element adapter of the list adapter below.
   */
  static final TypeAdapter<PrescribedMedicine> PRESCRIBED_MEDICINE_PARCELABLE_ADAPTER = new ParcelableAdapter<>(null);

  /**
   * Handles the whole medicines list by passing each element to the adapter above.
   */
  static final TypeAdapter<List<PrescribedMedicine>> PRESCRIBED_MEDICINE_LIST_ADAPTER = new ListAdapter<>(PRESCRIBED_MEDICINE_PARCELABLE_ADAPTER);

  static final Parcelable.Creator<LeadActionDetail> CREATOR = new Parcelable.Creator<LeadActionDetail>() {
    @Override
    public LeadActionDetail createFromParcel(Parcel source) {
      String id = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String diseaseName = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String diseaseDuration = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      long patientId = source.readLong();
      String patientFirstName = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String patientLastName = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      long age = source.readLong();
      String primaryDoctor = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String comment = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      long consultationTime = source.readLong();
      // The list is read last because writeToParcel writes it last.
      List<PrescribedMedicine> medicines = PRESCRIBED_MEDICINE_LIST_ADAPTER.readFromParcel(source);
      // Constructor arguments are positional, so the locals must follow its parameter order: for
      // example, age is seventh and consultationTime is tenth.
      return new LeadActionDetail(id, diseaseName, diseaseDuration, patientId, patientFirstName, patientLastName, age, primaryDoctor, comment, consultationTime, medicines);
    }

    @Override
    public LeadActionDetail[] newArray(int size) {
      return new LeadActionDetail[size];
    }
  };

  private PaperParcelLeadActionDetail() {
  }

  static void writeToParcel(LeadActionDetail value, Parcel dest, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getId(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getDiseaseName(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getDiseaseDuration(), dest, flags);
    dest.writeLong(value.getPatientId());
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getPatientFirstName(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getPatientLastName(), dest, flags);
    // getPatientAge fills the slot that createFromParcel reads back as age, and getDoctorComment
    // below fills the slot read as comment.
    dest.writeLong(value.getPatientAge());
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getPrimaryDoctor(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getDoctorComment(), dest, flags);
    dest.writeLong(value.getConsultationTime());
    PRESCRIBED_MEDICINE_LIST_ADAPTER.writeToParcel(value.getMedicines(), dest, flags);
  }
}
