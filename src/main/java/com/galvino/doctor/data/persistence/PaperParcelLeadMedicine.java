/*
 * Converts LeadMedicine objects to and from a Parcel, field by field, in one fixed order shared by
 * writeToParcel and CREATOR.createFromParcel. Primitive numbers use the Parcel's own read and
 * write calls, and strings use STRING_ADAPTER. The three other fields that may be null (discount,
 * dosage and packSize) use PaperParcel's writeNullable and readNullable pair. Because the stream
 * holds no field names, both methods must change together.
 */
package com.galvino.doctor.data.persistence;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

final class PaperParcelLeadMedicine {
    @SuppressWarnings("hiding")
    static final paperparcel.TypeAdapter<List<String>> STRING_LIST_ADAPTER = new paperparcel.internal.ListAdapter<>(paperparcel.internal.StaticAdapters.STRING_ADAPTER);

    @SuppressWarnings("hiding")
    static final Parcelable.Creator<LeadMedicine> CREATOR = new Parcelable.Creator<LeadMedicine>() {
        @Override
        public LeadMedicine createFromParcel(Parcel source) {
            final long id;
            final String leadId;
            final String sku;
            final String name;
            final double salePrice;
            final double mrp;
            final double tax;
            final Double discount;
            final long quantity;
            final List<String> dosage;
            final boolean isVerified;
            final long createdAt;
            final long updatedAt;
            final Double packSize;
            final String packType;

            id = source.readLong();
            leadId = paperparcel.internal.StaticAdapters.STRING_ADAPTER.readFromParcel(source);
            sku = paperparcel.internal.StaticAdapters.STRING_ADAPTER.readFromParcel(source);
            name = paperparcel.internal.StaticAdapters.STRING_ADAPTER.readFromParcel(source);
            salePrice = source.readDouble();
            mrp = source.readDouble();
            tax = source.readDouble();
            // discount is a boxed Double, so it needs the nullable helpers; a primitive readDouble
            // could not represent null.
            discount = paperparcel.internal.Utils.readNullable(source, paperparcel.internal.StaticAdapters.DOUBLE_ADAPTER);
            quantity = source.readLong();
            dosage = paperparcel.internal.Utils.readNullable(source, STRING_LIST_ADAPTER);
            // The flag is stored as an int, and the read compares it with 1. Only the 1 written
            // for true by writeToParcel gives true; any other value gives false.
            isVerified = source.readInt() == 1;
            createdAt = source.readLong();
            updatedAt = source.readLong();
            packSize = paperparcel.internal.Utils.readNullable(source, paperparcel.internal.StaticAdapters.DOUBLE_ADAPTER);
            packType = paperparcel.internal.StaticAdapters.STRING_ADAPTER.readFromParcel(source);

            // Built only after all fifteen values are read, with the locals passed in constructor
            // order.
            LeadMedicine value = new LeadMedicine(id, leadId, sku, name, salePrice, mrp, tax, discount, quantity, dosage, isVerified, createdAt, updatedAt, packSize, packType);
            return value;
        }

        @Override
        public LeadMedicine[] newArray(int size) {
            return new LeadMedicine[size];
        }
    };

    private PaperParcelLeadMedicine() {
    }

    @SuppressWarnings("unchecked")
    static void writeToParcel(LeadMedicine value, Parcel parcel, int flags) {
        parcel.writeLong(value.getId());
        paperparcel.internal.StaticAdapters.STRING_ADAPTER.writeToParcel(value.getLeadId(), parcel, flags);
        paperparcel.internal.StaticAdapters.STRING_ADAPTER.writeToParcel(value.getSku(), parcel, flags);
        paperparcel.internal.StaticAdapters.STRING_ADAPTER.writeToParcel(value.getName(), parcel, flags);
        parcel.writeDouble(value.getSalePrice());
        parcel.writeDouble(value.getMrp());
        parcel.writeDouble(value.getTax());
        // Must stay the writeNullable counterpart of the readNullable on the read side, or every
        // later field would be read from the wrong position.
        paperparcel.internal.Utils.writeNullable(value.getDiscount(), parcel, flags, paperparcel.internal.StaticAdapters.DOUBLE_ADAPTER);
        parcel.writeLong(value.getQuantity());
        paperparcel.internal.Utils.writeNullable(value.getDosage(), parcel, flags, STRING_LIST_ADAPTER);
        // true is written as 1 and false as 0, matching the readInt() == 1 test when reading.
        parcel.writeInt(value.isVerified() ? 1 : 0);
        parcel.writeLong(value.getCreatedAt());
        parcel.writeLong(value.getUpdatedAt());
        paperparcel.internal.Utils.writeNullable(value.getPackSize(), parcel, flags, paperparcel.internal.StaticAdapters.DOUBLE_ADAPTER);
        paperparcel.internal.StaticAdapters.STRING_ADAPTER.writeToParcel(value.getPackType(), parcel, flags);
    }

}
