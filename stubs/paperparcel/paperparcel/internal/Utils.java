/* Stand-in for the PaperParcel runtime (see paperparcel/PaperParcel.java). */
package paperparcel.internal;

import android.os.Parcel;
import paperparcel.TypeAdapter;

/** A nullable value as a 0/1 flag, then the value when present. */
public final class Utils {
    private Utils() {
    }

    public static <T> T readNullable(Parcel source, TypeAdapter<T> adapter) {
        return source.readInt() == 1 ? adapter.readFromParcel(source) : null;
    }

    public static <T> void writeNullable(T value, Parcel dest, int flags, TypeAdapter<T> adapter) {
        if (value == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            adapter.writeToParcel(value, dest, flags);
        }
    }
}
