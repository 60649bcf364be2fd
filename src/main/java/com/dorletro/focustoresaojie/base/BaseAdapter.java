package com.dorletro.focustoresaojie.base;

import android.content.Context;

import java.util.List;

/**
 * 列表Adapter基类，持有数据列表；子类只需实现getView
 */
public abstract class BaseAdapter<T> extends android.widget.BaseAdapter {

    protected Context mContext;

    private List<T> mData;

    /**
     * @param resource 未使用，调用方均传0
     * @param data     可为null，表示空列表
     */
    public BaseAdapter(Context context, int resource, List<T> data) {
        mContext = context;
        mData = data;
    }

    public Context getContext() {
        return mContext;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Keeps the caller's list itself and refreshes, so passing the same list again after
     * editing it shows the change.
     */
    public void setData(List<T> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return mData;
    }
}
