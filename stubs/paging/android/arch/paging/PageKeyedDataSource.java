/* Stand-in for paging 1.x (see DataSource.java): pages found by the key that the previous one gave. */
package android.arch.paging;

import java.util.List;

public abstract class PageKeyedDataSource<Key, Value> extends DataSource<Key, Value> {

    public static class LoadInitialParams<Key> {
        public final int requestedLoadSize;

        public LoadInitialParams(int requestedLoadSize) {
            this.requestedLoadSize = requestedLoadSize;
        }
    }

    public static class LoadParams<Key> {
        public final Key key;
        public final int requestedLoadSize;

        public LoadParams(Key key, int requestedLoadSize) {
            this.key = key;
            this.requestedLoadSize = requestedLoadSize;
        }
    }

    public abstract static class LoadInitialCallback<Key, Value> {
        public abstract void onResult(List<Value> data, Key previousPageKey, Key nextPageKey);
    }

    public abstract static class LoadCallback<Key, Value> {
        /** adjacentPageKey: the key of the page after (or before) this one, null at the end. */
        public abstract void onResult(List<Value> data, Key adjacentPageKey);
    }

    public abstract void loadInitial(LoadInitialParams<Key> params, LoadInitialCallback<Key, Value> callback);

    public abstract void loadBefore(LoadParams<Key> params, LoadCallback<Key, Value> callback);

    public abstract void loadAfter(LoadParams<Key> params, LoadCallback<Key, Value> callback);
}
