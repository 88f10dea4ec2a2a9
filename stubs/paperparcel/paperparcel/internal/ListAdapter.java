/* Stand-in for the PaperParcel runtime (see paperparcel/PaperParcel.java). */
package paperparcel.internal;

import android.os.Parcel;
import java.util.ArrayList;
import java.util.List;
import paperparcel.TypeAdapter;

/** A list as its size, then each item through the item adapter. */
public final class ListAdapter<T> implements TypeAdapter<List<T>> {
    private final TypeAdapter<T> itemAdapter;

    public ListAdapter(TypeAdapter<T> itemAdapter) {
        this.itemAdapter = itemAdapter;
    }

    @Override
    public List<T> readFromParcel(Parcel source) {
        int size = source.readInt();
        List<T> list = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            list.add(itemAdapter.readFromParcel(source));
        }
        return list;
    }

    @Override
    public void writeToParcel(List<T> value, Parcel dest, int flags) {
        dest.writeInt(value.size());
        for (T item : value) {
            itemAdapter.writeToParcel(item, dest, flags);
        }
    }
}
