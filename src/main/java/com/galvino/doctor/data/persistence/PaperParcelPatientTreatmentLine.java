/*
 * Converts PatientTreatmentLine objects to and from a Parcel. writeToParcel emits the eight fields
 * in one order, and CREATOR.createFromParcel reads them back in that order, so the two must be
 * edited together. Strings go through STRING_ADAPTER and quantity is a raw long. dosage and
 * packSize, which may be null, use the nullable read and write helpers.
 */
package com.galvino.doctor.data.persistence;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

final class PaperParcelPatientTreatmentLine {
    @SuppressWarnings("hiding")
    static final paperparcel.TypeAdapter<List<String>> STRING_LIST_ADAPTER = new paperparcel.internal.ListAdapter<>(paperparcel.internal.StaticAdapters.STRING_ADAPTER);

    @SuppressWarnings("hiding")
    static final Parcelable.Creator<PatientTreatmentLine> CREATOR = new Parcelable.Creator<PatientTreatmentLine>() {
        @Override
        public PatientTreatmentLine createFromParcel(Parcel source) {
            final String sku;
            final String leadId;
            final String name;
            final long quantity;
            final String brandName;
            final List<String> dosage;
            final Double packSize;
            final String packType;

            sku = paperparcel.internal.StaticAdapters.STRING_ADAPTER.readFromParcel(source);
            leadId = paperparcel.internal.StaticAdapters.STRING_ADAPTER.readFromParcel(source);
            name = paperparcel.internal.StaticAdapters.STRING_ADAPTER.readFromParcel(source);
            quantity = source.readLong();
            brandName = paperparcel.internal.StaticAdapters.STRING_ADAPTER.readFromParcel(source);
            // dosage is read through readNullable, so a null list written by writeNullable comes
            // back as null.
            dosage = paperparcel.internal.Utils.readNullable(source, STRING_LIST_ADAPTER);
            packSize = paperparcel.internal.Utils.readNullable(source, paperparcel.internal.StaticAdapters.DOUBLE_ADAPTER);
            packType = paperparcel.internal.StaticAdapters.STRING_ADAPTER.readFromParcel(source);

            PatientTreatmentLine value = new PatientTreatmentLine(sku, leadId, name, quantity, brandName, dosage, packSize, packType);
            return value;
        }

        @Override
        public PatientTreatmentLine[] newArray(int size) {
            // Array of the requested size, with all entries null.
            return new PatientTreatmentLine[size];
        }
    };

    /**
     * Not instantiable; only the static members are used.
     */
    private PaperParcelPatientTreatmentLine() {
    }

    @SuppressWarnings("unchecked")
    static void writeToParcel(PatientTreatmentLine value, Parcel parcel, int flags) {
        paperparcel.internal.StaticAdapters.STRING_ADAPTER.writeToParcel(value.getSku(), parcel, flags);
        paperparcel.internal.StaticAdapters.STRING_ADAPTER.writeToParcel(value.getLeadId(), parcel, flags);
        paperparcel.internal.StaticAdapters.STRING_ADAPTER.writeToParcel(value.getName(), parcel, flags);
        parcel.writeLong(value.getQuantity());
        paperparcel.internal.StaticAdapters.STRING_ADAPTER.writeToParcel(value.getBrandName(), parcel, flags);
        paperparcel.internal.Utils.writeNullable(value.getDosage(), parcel, flags, STRING_LIST_ADAPTER);
        paperparcel.internal.Utils.writeNullable(value.getPackSize(), parcel, flags, paperparcel.internal.StaticAdapters.DOUBLE_ADAPTER);
        paperparcel.internal.StaticAdapters.STRING_ADAPTER.writeToParcel(value.getPackType(), parcel, flags);
    }

}
