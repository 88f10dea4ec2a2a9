/*
 * Converts LeadAction objects to and from an Android Parcel using PaperParcel's adapters.
 * writeToParcel writes the nine fields in a fixed order, and CREATOR.createFromParcel reads them
 * back in that same order before calling the nine-argument constructor. Parcel data carries no
 * field names, so any change to the order or types on one side must be made on the other too.
 */
package com.galvino.doctor.data.persistence;

import android.os.Parcel;
import android.os.Parcelable;

final class PaperParcelLeadAction {
    @SuppressWarnings("hiding")
    static final Parcelable.Creator<LeadAction> CREATOR = new Parcelable.Creator<LeadAction>() {
        @Override
        public LeadAction createFromParcel(Parcel source) {
            final String id;
            final String diseaseName;
            final String diseaseDuration;
            final long patientId;
            final String patientFirstName;
            final String patientLastName;
            final long patientAge;
            final String primaryDoctor;
            final String doctorComment;

            // Strings go through STRING_ADAPTER on both sides, and null values are carried as
            // well. The two long fields use plain readLong and writeLong.
            id = paperparcel.internal.StaticAdapters.STRING_ADAPTER.readFromParcel(source);
            diseaseName = paperparcel.internal.StaticAdapters.STRING_ADAPTER.readFromParcel(source);
            diseaseDuration = paperparcel.internal.StaticAdapters.STRING_ADAPTER.readFromParcel(source);
            patientId = source.readLong();
            patientFirstName = paperparcel.internal.StaticAdapters.STRING_ADAPTER.readFromParcel(source);
            patientLastName = paperparcel.internal.StaticAdapters.STRING_ADAPTER.readFromParcel(source);
            patientAge = source.readLong();
            primaryDoctor = paperparcel.internal.StaticAdapters.STRING_ADAPTER.readFromParcel(source);
            doctorComment = paperparcel.internal.StaticAdapters.STRING_ADAPTER.readFromParcel(source);

            // All fields are read into locals first, so the object is built only after the whole
            // record has been consumed.
            LeadAction value = new LeadAction(id, diseaseName, diseaseDuration, patientId, patientFirstName, patientLastName, patientAge, primaryDoctor, doctorComment);
            return value;
        }

        @Override
        public LeadAction[] newArray(int size) {
            // Returns an array of the requested size with every slot null, as the
            // Parcelable.Creator contract expects.
            return new LeadAction[size];
        }
    };

    /**
     * Not instantiable; only the static creator and writer are used.
     */
    private PaperParcelLeadAction() {
    }

    @SuppressWarnings("unchecked")
    static void writeToParcel(LeadAction value, Parcel parcel, int flags) {
        // flags is passed unchanged to each string adapter; the long fields do not use it.
        paperparcel.internal.StaticAdapters.STRING_ADAPTER.writeToParcel(value.getId(), parcel, flags);
        paperparcel.internal.StaticAdapters.STRING_ADAPTER.writeToParcel(value.getDiseaseName(), parcel, flags);
        paperparcel.internal.StaticAdapters.STRING_ADAPTER.writeToParcel(value.getDiseaseDuration(), parcel, flags);
        parcel.writeLong(value.getPatientId());
        paperparcel.internal.StaticAdapters.STRING_ADAPTER.writeToParcel(value.getPatientFirstName(), parcel, flags);
        paperparcel.internal.StaticAdapters.STRING_ADAPTER.writeToParcel(value.getPatientLastName(), parcel, flags);
        parcel.writeLong(value.getPatientAge());
        paperparcel.internal.StaticAdapters.STRING_ADAPTER.writeToParcel(value.getPrimaryDoctor(), parcel, flags);
        paperparcel.internal.StaticAdapters.STRING_ADAPTER.writeToParcel(value.getDoctorComment(), parcel, flags);
    }

}
