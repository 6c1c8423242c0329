/*
 * Stands in for SeizeRecyclerView's composing adapter (com.wangjie.seizerecyclerview, no registry
 * serves it).
 */
package com.wangjie.seizerecyclerview;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The RecyclerView adapter that shows header views and then its sub-adapters (f), one after
 * another. It maps a position of the whole list to the sub-adapter and its position there
 * (SeizePosition), gives each sub-adapter's view types their own type in the whole list, and lets
 * the sub-adapters create and bind the holders.
 */
public class a_2 extends RecyclerView.Adapter<c_2> {

    /**
     * View types of header i are HEADER_TYPE + i, of footer i FOOTER_TYPE + i; the sub-adapters'
     * types count up from 0.
     */
    private static final int HEADER_TYPE = Integer.MIN_VALUE / 2;
    private static final int FOOTER_TYPE = Integer.MIN_VALUE / 4;

    private final List<View> headers = new ArrayList<>();
    private final List<c_2> headerHolders = new ArrayList<>();
    private final List<c_2> footerHolders = new ArrayList<>();
    private final List<f> sources = new ArrayList<>();
    /** Whole-list view type i is {source index, the source's view type}. */
    private final List<int[]> viewTypes = new ArrayList<>();

    /** Appends sub-adapters. */
    public void a(f... subAdapters) {
        for (f source : subAdapters) {
            sources.add(source);
            source.a(this);
        }
        notifyDataSetChanged();
    }

    /** Appends a view shown above the sub-adapters' items. */
    public void addHeaderView(View header) {
        headers.add(header);
        c_2 holder = new c_2(header);
        // The header view is this holder's for good.
        holder.setIsRecyclable(false);
        headerHolders.add(holder);
        notifyItemInserted(headers.size() - 1);
    }

    /** Appends a view shown below the sub-adapters' items. */
    public void addFooterView(View footer) {
        c_2 holder = new c_2(footer);
        holder.setIsRecyclable(false);
        footerHolders.add(holder);
        notifyItemInserted(getItemCount() - 1);
    }

    public void addAdapter(View header) {
        addHeaderView(header);
    }

    /** The first header view, or null without one. */
    public View getFirstAdapter() {
        return headers.isEmpty() ? null : headers.get(0);
    }

    /** Position in the whole list of the sub-adapter's first item (-1 if it is not part of this). */
    public int b(f source) {
        int start = headers.size();
        for (f s : sources) {
            if (s == source) {
                return start;
            }
            start += s.d_();
        }
        return -1;
    }

    /** Where the item at this position of the whole list lies; null for headers and footers. */
    public SeizePosition c(int position) {
        int start = headers.size();
        for (int i = 0; i < sources.size(); i++) {
            int count = sources.get(i).d_();
            if (position >= start && position < start + count) {
                return new SeizePosition(position, i, position - start);
            }
            start += count;
        }
        return null;
    }

    private int itemsEnd() {
        int count = headers.size();
        for (f s : sources) {
            count += s.d_();
        }
        return count;
    }

    @Override
    public int getItemCount() {
        return itemsEnd() + footerHolders.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            return HEADER_TYPE + position;
        }
        int end = itemsEnd();
        if (position >= end) {
            return FOOTER_TYPE + position - end;
        }
        SeizePosition sp = c(position);
        int subType = sources.get(sp.b()).e(sp.d());
        for (int i = 0; i < viewTypes.size(); i++) {
            int[] t = viewTypes.get(i);
            if (t[0] == sp.b() && t[1] == subType) {
                return i;
            }
        }
        viewTypes.add(new int[]{sp.b(), subType});
        return viewTypes.size() - 1;
    }

    @NonNull
    @Override
    public c_2 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType < 0) {
            return viewType < FOOTER_TYPE ? headerHolders.get(viewType - HEADER_TYPE)
                    : footerHolders.get(viewType - FOOTER_TYPE);
        }
        int[] t = viewTypes.get(viewType);
        return sources.get(t[0]).a(parent, t[1]);
    }

    @Override
    public void onBindViewHolder(@NonNull c_2 holder, int position) {
        SeizePosition sp = c(position);
        if (sp == null) {
            return;
        }
        holder.seizePosition = sp;
        sources.get(sp.b()).a(holder, sp);
    }

    @Override
    public void onBindViewHolder(@NonNull c_2 holder, int position, @NonNull List<Object> payloads) {
        onBindViewHolder(holder, position);
    }

    @Override
    public void onViewRecycled(@NonNull c_2 holder) {
        super.onViewRecycled(holder);
        holder.a();
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull c_2 holder) {
        super.onViewDetachedFromWindow(holder);
        holder.e();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        for (f s : sources) {
            s.a(recyclerView);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        for (f s : sources) {
            s.c(recyclerView);
        }
    }
}
