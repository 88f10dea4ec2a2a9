/*
 * Stand-in for paging 1.x (see DataSource.java): LiveData of a PagedList whose first page is
 * loaded off the main thread.
 */
package android.arch.paging;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class LivePagedListBuilder<Key, Value> {
    private static final Executor FETCH = Executors.newSingleThreadExecutor();

    private final DataSource.Factory<Key, Value> factory;
    private final PagedList.Config config;

    public LivePagedListBuilder(DataSource.Factory<Key, Value> factory, PagedList.Config config) {
        this.factory = factory;
        this.config = config;
    }

    @SuppressWarnings("unchecked")
    public LiveData<PagedList<Value>> build() {
        final MutableLiveData<PagedList<Value>> data = new MutableLiveData<>();
        // Fetches at once and only once, observed or not; the library fetches when the LiveData
        // becomes active and fetches again after the data source is invalidated.
        FETCH.execute(() -> {
            final PageKeyedDataSource<Key, Value> source = (PageKeyedDataSource<Key, Value>) factory.create();
            source.loadInitial(new PageKeyedDataSource.LoadInitialParams<>(config.initialLoadSizeHint),
                    new PageKeyedDataSource.LoadInitialCallback<Key, Value>() {
                        @Override
                        public void onResult(List<Value> items, Key previousPageKey, Key nextPageKey) {
                            data.postValue(new PagedList<>(source, config, FETCH, items, nextPageKey));
                        }
                    });
        });
        return data;
    }
}
