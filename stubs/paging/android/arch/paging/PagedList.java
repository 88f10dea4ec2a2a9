/*
 * Stand-in for paging 1.x (see DataSource.java): the items loaded so far. Reading near the end
 * (loadAround) asks the data source for the next page, on the given executor; new items are
 * announced on the main thread.
 */
package android.arch.paging;

import android.os.Handler;
import android.os.Looper;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class PagedList<T> extends AbstractList<T> {

    /** Told of items added at the end. */
    interface Callback {
        void onInserted(int position, int count);
    }

    private final PageKeyedDataSource<Object, T> dataSource;
    private final Config config;
    private final Executor fetchExecutor;
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private final List<T> items = new ArrayList<>();
    /**
     * Listeners are held strongly here; the library keeps them as weak references.
     */
    private final List<Callback> callbacks = new ArrayList<>();
    private Object nextKey;
    private boolean loading;

    @SuppressWarnings("unchecked")
    PagedList(DataSource<?, T> dataSource, Config config, Executor fetchExecutor, List<T> initial, Object nextKey) {
        this.dataSource = (PageKeyedDataSource<Object, T>) dataSource;
        this.config = config;
        this.fetchExecutor = fetchExecutor;
        this.items.addAll(initial);
        this.nextKey = nextKey;
    }

    @Override
    public T get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    void addCallback(Callback callback) {
        callbacks.add(callback);
    }

    void removeCallback(Callback callback) {
        callbacks.remove(callback);
    }

    /** Loads the next page once index comes within the prefetch distance of the end. */
    public void loadAround(int index) {
        // Only the end is watched: the library also loads earlier pages through loadBefore when
        // reads come near the front, which never happens here.
        if (loading || nextKey == null || index < items.size() - config.prefetchDistance) {
            return;
        }
        loading = true;
        final Object key = nextKey;
        fetchExecutor.execute(() -> dataSource.loadAfter(new PageKeyedDataSource.LoadParams<>(key, config.pageSize),
                new PageKeyedDataSource.LoadCallback<Object, T>() {
                    @Override
                    public void onResult(List<T> data, Object adjacentPageKey) {
                        mainThread.post(() -> {
                            int position = items.size();
                            items.addAll(data);
                            nextKey = adjacentPageKey;
                            loading = false;
                            for (Callback callback : new ArrayList<>(callbacks)) {
                                callback.onInserted(position, data.size());
                            }
                        });
                    }
                }));
    }

    public static class Config {
        final int pageSize;
        final int prefetchDistance;
        final int initialLoadSizeHint;

        Config(int pageSize, int prefetchDistance, int initialLoadSizeHint) {
            this.pageSize = pageSize;
            this.prefetchDistance = prefetchDistance;
            this.initialLoadSizeHint = initialLoadSizeHint;
        }

        public static class Builder {
            private int pageSize = -1;
            private int prefetchDistance = -1;
            private int initialLoadSizeHint = -1;

            public Builder setPageSize(int pageSize) {
                this.pageSize = pageSize;
                return this;
            }

            public Builder setPrefetchDistance(int prefetchDistance) {
                this.prefetchDistance = prefetchDistance;
                return this;
            }

            /**
             * The flag is dropped; the library defaults it to true.
             */
            public Builder setEnablePlaceholders(boolean enablePlaceholders) {
                return this;
            }

            public Builder setInitialLoadSizeHint(int initialLoadSizeHint) {
                this.initialLoadSizeHint = initialLoadSizeHint;
                return this;
            }

            /**
             * There is no check on page size, so an unset size gives -1 here, where the library
             * throws IllegalArgumentException.
             */
            public Config build() {
                return new Config(pageSize, prefetchDistance < 0 ? pageSize : prefetchDistance,
                        initialLoadSizeHint < 0 ? pageSize * 3 : initialLoadSizeHint);
            }
        }
    }
}
