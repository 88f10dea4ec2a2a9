/* Stand-in for the PaperParcel runtime (see PaperParcel.java). */
package paperparcel;

import android.os.Parcel;

/** Reads a value from a Parcel and writes it back, in the same order. */
public interface TypeAdapter<T> {
    T readFromParcel(Parcel source);

    void writeToParcel(T value, Parcel dest, int flags);
}
