/*
 * A RecyclerView adapter base with a replaceable data list and an item-click listener field.
 * Subclasses create and bind the holders and call onItemCilckListener themselves.
 */
package com.dorletro.focustoresaojie.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

/**
 * RecyclerView Adapter基类，持有数据列表和条目点击监听
 */
public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context mContext;

    protected OnItemCilckListener onItemCilckListener;

    /**
     * Null until setData is called; getItemCount treats that as empty.
     */
    private List<T> mData;

    public BaseRecyclerViewAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<T> data) {
        // The caller's list itself is kept, so later edits to it show after another notify.
        mData = data;
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * The listener may stay null, and subclasses check it before calling.
     */
    public void setOnItemCilckListener(OnItemCilckListener onItemCilckListener) {
        this.onItemCilckListener = onItemCilckListener;
    }

    public interface OnItemCilckListener {
        void onItemCilck(View view, int position);
    }
}
