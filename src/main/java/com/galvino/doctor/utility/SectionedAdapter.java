/*
 * Lets a RecyclerView adapter be written as sections of items, while RecyclerView sees one flat
 * list. Subclasses supply the section count, each section's item count and a view type per item. A
 * flat position is mapped to a section and an index within it by walking the sections and
 * subtracting each one's count. Binding attaches the adapter to the holder so the holder can later
 * find its own section and index.
 */
package com.galvino.doctor.utility;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.Locale;

public abstract class SectionedAdapter<VH extends SectionedAdapter.SectionedViewHolder> extends RecyclerView.Adapter<VH> {

    public abstract static class SectionedViewHolder extends RecyclerView.ViewHolder {

        /**
         * Null until the holder is first bound, so before that both index getters return -1.
         */
        private SectionedAdapter adapter;

        public SectionedViewHolder(View itemView) {
            super(itemView);
        }

        public int getSectionIndex() {
            // Index 0 of locate's result is the section; for sections sized 2 and 3, position 3
            // gives section 1.
            return adapter != null ? adapter.locate(getAdapterPosition())[0] : -1;
        }

        public int getItemIndex() {
            return adapter != null ? adapter.locate(getAdapterPosition())[1] : -1;
        }

        /**
         * Default does nothing; holders that bind themselves override this.
         */
        public void bind(int sectionIndex, int positionInSection, int sectionedPosition) {
            //no-op
        }

        void setAdapter(SectionedAdapter adapter) {
            this.adapter = adapter;
        }
    }

    @Override
    public int getItemCount() {
        // The flat count is the sum of every section's count; sizes 2, 3 and 0 give 5.
        int itemCount = 0;
        for (int i = 0; i < getSectionCount(); i++) {
            itemCount += getSectionItemCount(i);
        }
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        // Trace for sizes 2 and 3 at position 3: section 0 has 2, so p becomes 1; section 1 has 3,
        // and 1 is below 3, so the item is at index 1 of section 1.
        int p = position;
        for (int s = 0, sc = getSectionCount(); s < sc; s++) {
            int itemCount = getSectionItemCount(s);
            if (p < itemCount) {
                return getSectionItemViewType(s, p, position);
            }
            p -= itemCount;
        }
        // Reached only when the position lies past the last section, such as 5 with a total of 5.
        throw new IllegalStateException(
                String.format(Locale.getDefault(), "Position %d of %d is invalid", position,
                        getItemCount()));
    }

    public abstract int getSectionItemViewType(int sectionIndex, int positionInSection,
            int sectionedPosition);

    @Override
    @Deprecated
    public void onBindViewHolder(VH holder, int position) {
        // The holder gets the adapter before binding so its index getters work from then on.
        holder.setAdapter(this);
        int p = position;
        for (int s = 0, sc = getSectionCount(); s < sc; s++) {
            int itemCount = getSectionItemCount(s);
            if (p < itemCount) {
                bindItem(holder, s, p, position);
                return;
            }
            p -= itemCount;
        }
        throw new IllegalStateException(
                String.format(Locale.getDefault(), "Position %d of %d is invalid", position,
                        getItemCount()));
    }

    /**
     * Default passes the indices on to the holder; subclasses may override to bind in the adapter
     * instead.
     */
    @SuppressWarnings("unused") public void bindItem(VH holder, int sectionIndex,
            int positionInSection, int sectionedPosition) {
        holder.bind(sectionIndex, positionInSection, sectionedPosition);
    }

    /**
     * Same walk as the view-type lookup, returning the section and the index within it.
     */
    protected int[] locate(int position) {
        int p = position;
        for (int s = 0, sc = getSectionCount(); s < sc; s++) {
            int itemCount = getSectionItemCount(s);
            if (p < itemCount) {
                return new int[] { s, p };
            }
            p -= itemCount;
        }
        // An out-of-range position yields {-1, -1} instead of an exception.
        return new int[] { -1, -1 };
    }

    public abstract int getSectionCount();

    public abstract int getSectionItemCount(int section);
}
