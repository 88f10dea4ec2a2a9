/*
 * Converts Medicine objects to and from a Parcel, writing and reading four fields in the same
 * order: sku, name, packType and the nullable packSize. Both sides must keep that order, because
 * the Parcel stores values without names.
 */
package com.galvino.doctor.data.persistence;

import android.os.Parcel;
import android.os.Parcelable;

final class PaperParcelMedicine {
    @SuppressWarnings("hiding")
    static final Parcelable.Creator<Medicine> CREATOR = new Parcelable.Creator<Medicine>() {
        @Override
        public Medicine createFromParcel(Parcel source) {
            final String sku;
            final String name;
            final String packType;
            final Double packSize;

            sku = paperparcel.internal.StaticAdapters.STRING_ADAPTER.readFromParcel(source);
            name = paperparcel.internal.StaticAdapters.STRING_ADAPTER.readFromParcel(source);
            packType = paperparcel.internal.StaticAdapters.STRING_ADAPTER.readFromParcel(source);
            // packSize is a boxed Double; the readNullable and writeNullable pair lets it
            // round-trip as null.
            packSize = paperparcel.internal.Utils.readNullable(source, paperparcel.internal.StaticAdapters.DOUBLE_ADAPTER);

            Medicine value = new Medicine(sku, name, packType, packSize);
            return value;
        }

        @Override
        public Medicine[] newArray(int size) {
            // New array of the given size with null entries.
            return new Medicine[size];
        }
    };

    private PaperParcelMedicine() {
    }

    @SuppressWarnings("unchecked")
    static void writeToParcel(Medicine value, Parcel parcel, int flags) {
        paperparcel.internal.StaticAdapters.STRING_ADAPTER.writeToParcel(value.getSku(), parcel, flags);
        paperparcel.internal.StaticAdapters.STRING_ADAPTER.writeToParcel(value.getName(), parcel, flags);
        paperparcel.internal.StaticAdapters.STRING_ADAPTER.writeToParcel(value.getPackType(), parcel, flags);
        paperparcel.internal.Utils.writeNullable(value.getPackSize(), parcel, flags, paperparcel.internal.StaticAdapters.DOUBLE_ADAPTER);
    }

}
