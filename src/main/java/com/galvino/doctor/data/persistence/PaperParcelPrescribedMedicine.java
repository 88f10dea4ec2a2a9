/*
 * Converts PrescribedMedicine objects to and from a Parcel. writeToParcel writes eleven fields in
 * a fixed order, and CREATOR.createFromParcel reads them back in the same order. Strings use
 * STRING_ADAPTER, quantity and duration are raw longs, packSize uses the nullable helpers, and
 * dosage goes through STRING_LIST_ADAPTER directly. Both methods must be changed together, because
 * the Parcel holds no field names.
 */
package com.galvino.doctor.data.persistence;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

final class PaperParcelPrescribedMedicine {
    @SuppressWarnings("hiding")
    static final paperparcel.TypeAdapter<List<String>> STRING_LIST_ADAPTER = new paperparcel.internal.ListAdapter<>(paperparcel.internal.StaticAdapters.STRING_ADAPTER);

    @SuppressWarnings("hiding")
    static final Parcelable.Creator<PrescribedMedicine> CREATOR = new Parcelable.Creator<PrescribedMedicine>() {
        @Override
        public PrescribedMedicine createFromParcel(Parcel source) {
            final String leadId;
            final String sku;
            final String name;
            final long quantity;
            final long duration;
            final String frequency;
            final List<String> dosage;
            final String status;
            final String medicineType;
            final Double packSize;
            final String packType;

            leadId = paperparcel.internal.StaticAdapters.STRING_ADAPTER.readFromParcel(source);
            sku = paperparcel.internal.StaticAdapters.STRING_ADAPTER.readFromParcel(source);
            name = paperparcel.internal.StaticAdapters.STRING_ADAPTER.readFromParcel(source);
            quantity = source.readLong();
            duration = source.readLong();
            frequency = paperparcel.internal.StaticAdapters.STRING_ADAPTER.readFromParcel(source);
            // Unlike packSize, dosage is read with the list adapter directly and no nullable
            // wrapper, matching the write side. Switching only one side to the nullable helpers
            // would shift every later field.
            dosage = STRING_LIST_ADAPTER.readFromParcel(source);
            status = paperparcel.internal.StaticAdapters.STRING_ADAPTER.readFromParcel(source);
            medicineType = paperparcel.internal.StaticAdapters.STRING_ADAPTER.readFromParcel(source);
            packSize = paperparcel.internal.Utils.readNullable(source, paperparcel.internal.StaticAdapters.DOUBLE_ADAPTER);
            packType = paperparcel.internal.StaticAdapters.STRING_ADAPTER.readFromParcel(source);

            // Built only after all eleven values are read, with the locals passed in constructor
            // order.
            PrescribedMedicine value = new PrescribedMedicine(leadId, sku, name, quantity, duration, frequency, dosage, status, medicineType, packSize, packType);
            return value;
        }

        @Override
        public PrescribedMedicine[] newArray(int size) {
            return new PrescribedMedicine[size];
        }
    };

    private PaperParcelPrescribedMedicine() {
    }

    @SuppressWarnings("unchecked")
    static void writeToParcel(PrescribedMedicine value, Parcel parcel, int flags) {
        paperparcel.internal.StaticAdapters.STRING_ADAPTER.writeToParcel(value.getLeadId(), parcel, flags);
        paperparcel.internal.StaticAdapters.STRING_ADAPTER.writeToParcel(value.getSku(), parcel, flags);
        paperparcel.internal.StaticAdapters.STRING_ADAPTER.writeToParcel(value.getName(), parcel, flags);
        parcel.writeLong(value.getQuantity());
        parcel.writeLong(value.getDuration());
        paperparcel.internal.StaticAdapters.STRING_ADAPTER.writeToParcel(value.getFrequency(), parcel, flags);
        // Written with the list adapter directly, the counterpart of the direct read in
        // createFromParcel.
        STRING_LIST_ADAPTER.writeToParcel(value.getDosage(), parcel, flags);
        paperparcel.internal.StaticAdapters.STRING_ADAPTER.writeToParcel(value.getStatus(), parcel, flags);
        paperparcel.internal.StaticAdapters.STRING_ADAPTER.writeToParcel(value.getMedicineType(), parcel, flags);
        // This writeNullable must stay paired with the readNullable for packSize on the read side.
        paperparcel.internal.Utils.writeNullable(value.getPackSize(), parcel, flags, paperparcel.internal.StaticAdapters.DOUBLE_ADAPTER);
        paperparcel.internal.StaticAdapters.STRING_ADAPTER.writeToParcel(value.getPackType(), parcel, flags);
    }

}
