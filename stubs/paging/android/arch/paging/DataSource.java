/*
 * Stand-in for the paging 1.x library (android.arch.paging, no longer served by any registry):
 * the members the app calls, written from its callers. A DataSource loads pages of items.
 */
package android.arch.paging;

public abstract class DataSource<Key, Value> {

    /** Makes a new DataSource for each list that LivePagedListBuilder builds. */
    public abstract static class Factory<Key, Value> {
        public abstract DataSource<Key, Value> create();
    }
}
