// Stand-in for SectionedRecyclerView (com.truizlop.sectionedrecyclerview, not served by any registry here): only
// the members this project calls, written from its callers.
package com.truizlop.sectionedrecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A list of sections, each a title row followed by its items. Adapter positions run through the
 * sections in order: section s starts with its header, then its getItemCountForSection(s) items.
 */
public abstract class SimpleSectionedAdapter<VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_SECTION_HEADER = -1;
    private static final int TYPE_ITEM = -2;

    protected abstract int getSectionCount();

    protected abstract int getItemCountForSection(int section);

    protected abstract String getSectionHeaderTitle(int section);

    protected abstract VH onCreateItemViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindItemViewHolder(VH holder, int section, int position);

    @Override
    public int getItemCount() {
        int count = 0;
        for (int s = 0; s < getSectionCount(); s++) {
            count += 1 + getItemCountForSection(s);
        }
        return count;
    }

    /** {section, index in section}, with index -1 for the section's header. */
    private int[] locate(int position) {
        int start = 0;
        for (int s = 0; s < getSectionCount(); s++) {
            int size = 1 + getItemCountForSection(s);
            if (position < start + size) {
                return new int[]{s, position - start - 1};
            }
            start += size;
        }
        throw new IndexOutOfBoundsException("position " + position + " is past the last section");
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[1] < 0 ? TYPE_SECTION_HEADER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_SECTION_HEADER) {
            TextView title = new TextView(parent.getContext());
            int padding = (int) (8 * parent.getResources().getDisplayMetrics().density);
            title.setPadding(2 * padding, padding, 2 * padding, padding);
            title.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new HeaderViewHolder(title);
        }
        return onCreateItemViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] at = locate(position);
        if (at[1] < 0) {
            ((TextView) holder.itemView).setText(getSectionHeaderTitle(at[0]));
        } else {
            onBindItemViewHolder((VH) holder, at[0], at[1]);
        }
    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        HeaderViewHolder(TextView itemView) {
            super(itemView);
        }
    }
}
