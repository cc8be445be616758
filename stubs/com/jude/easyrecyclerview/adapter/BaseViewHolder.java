// Stand-in for EasyRecyclerView's BaseViewHolder (not served anywhere reachable): one list item's
// view, inflated from a layout and filled by setData.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseViewHolder<M> {
    public final View itemView;
    int viewType;
    int position;

    public BaseViewHolder(ViewGroup parent, int layoutRes) {
        itemView = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
    }

    public abstract void setData(M data);

    protected Context getContext() {
        return itemView.getContext();
    }

    protected int getDataPosition() {
        return position;
    }
}
