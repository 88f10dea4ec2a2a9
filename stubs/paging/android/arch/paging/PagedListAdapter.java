/*
 * Stand-in for paging 1.x (see DataSource.java): a RecyclerView adapter over a PagedList; binding
 * a row near the end loads the next page, and new pages are inserted as they come.
 */
package android.arch.paging;

import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;

public abstract class PagedListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private final PagedList.Callback callback = new PagedList.Callback() {
        @Override
        public void onInserted(int position, int count) {
            notifyItemRangeInserted(position, count);
        }
    };
    private PagedList<T> list;

    protected PagedListAdapter(DiffUtil.ItemCallback<T> diffCallback) {
    }

    public void submitList(PagedList<T> pagedList) {
        if (list != null) {
            list.removeCallback(callback);
        }
        list = pagedList;
        if (list != null) {
            list.addCallback(callback);
        }
        notifyDataSetChanged();
    }

    protected T getItem(int position) {
        list.loadAround(position);
        return list.get(position);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }
}
