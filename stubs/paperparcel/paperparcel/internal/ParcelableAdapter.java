/* Stand-in for the PaperParcel runtime (see paperparcel/PaperParcel.java). */
package paperparcel.internal;

import android.os.Parcel;
import android.os.Parcelable;
import paperparcel.TypeAdapter;

/** A Parcelable through its own creator, or with none through Parcel.readParcelable. */
public final class ParcelableAdapter<T extends Parcelable> implements TypeAdapter<T> {
    private final Parcelable.Creator<T> creator;

    public ParcelableAdapter(Parcelable.Creator<T> creator) {
        this.creator = creator;
    }

    @Override
    public T readFromParcel(Parcel source) {
        if (creator != null) {
            return creator.createFromParcel(source);
        }
        return source.readParcelable(ParcelableAdapter.class.getClassLoader());
    }

    @Override
    public void writeToParcel(T value, Parcel dest, int flags) {
        if (creator != null) {
            value.writeToParcel(dest, flags);
        } else {
            dest.writeParcelable(value, flags);
        }
    }
}
