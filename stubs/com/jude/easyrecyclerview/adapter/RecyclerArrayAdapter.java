// Stand-in for EasyRecyclerView's RecyclerArrayAdapter (not served anywhere reachable): hands its
// items on to the framework's ListView through BaseAdapter.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Adapts a list to the framework's ListView through BaseAdapter, unlike the library's RecyclerView
 * adapter; getView keeps one holder per reused row view in that view's tag.
 */
public abstract class RecyclerArrayAdapter<T> extends BaseAdapter {
    private final List<T> data = new ArrayList<>();

    /**
     * This stub ignores the context, unlike the library, which keeps it.
     */
    public RecyclerArrayAdapter(Context context) {
    }

    public void add(T item) {
        data.add(item);
        notifyDataSetChanged();
    }

    public void addAll(Collection<? extends T> items) {
        data.addAll(items);
        notifyDataSetChanged();
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    public List<T> getAllData() {
        return data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public int getViewType(int position) {
        return 0;
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getViewType(position);
        BaseViewHolder<T> holder = convertView == null ? null : (BaseViewHolder<T>) convertView.getTag();
        if (holder == null || holder.viewType != viewType) {
            holder = OnCreateViewHolder(parent, viewType);
            holder.viewType = viewType;
            holder.itemView.setTag(holder);
        }
        holder.position = position;
        holder.setData(getItem(position));
        return holder.itemView;
    }
}
