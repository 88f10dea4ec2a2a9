/* Stand-in for the PaperParcel runtime (see paperparcel/PaperParcel.java). */
package paperparcel.internal;

import android.os.Parcel;
import android.os.Parcelable;
import paperparcel.TypeAdapter;

/** A Parcelable written with its class name and read back through Parcel.readParcelable. */
public final class ParcelableAdapter<T extends Parcelable> implements TypeAdapter<T> {

    /** The generated code passes no creator: the class is found from the parcel. */
    public ParcelableAdapter(Parcelable.Creator<T> creator) {
    }

    @Override
    public T readFromParcel(Parcel source) {
        return source.readParcelable(ParcelableAdapter.class.getClassLoader());
    }

    @Override
    public void writeToParcel(T value, Parcel dest, int flags) {
        dest.writeParcelable(value, flags);
    }
}
