/*
 * Feeds wheel-picker labels from a generic list: the wheel asks getItemsCount for its size and
 * getItemText for each index, and both methods treat a null or empty list as having no items.
 */
package com.dorletro.focustoresaojie.adapter;

import android.content.Context;

import java.util.List;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

/**
 * List Wheel Adapter.
 */
public class ListWheelAdapter<T> extends AbstractWheelTextAdapter {

    private Context context;

    private List<T> items;

    /**
     * Constructor
     * @param context the current context
     * @param items the items
     */
    public ListWheelAdapter(Context context, List<T> items) {
        super(context);
        this.context = context;
        this.items = items;
    }

    @Override
    protected CharSequence getItemText(int index) {
        CharSequence text = null;
        // A null or empty list and any index outside 0..size-1 all return null instead of
        // throwing; for example, index 3 on a three-item list gives null.
        if (items != null && !items.isEmpty() && index >= 0 && index < items.size()){
            T item = items.get(index);
            // CharSequence items are returned as the same object, so styled text keeps its spans;
            // any other type is shown through toString.
            if (item instanceof CharSequence) {
                text = (CharSequence) item;
            } else {
                text = item.toString();
            }
        }
        return text;
    }

    @Override
    public int getItemsCount() {
        int count = 0;
        if (items != null && !items.isEmpty()){
            count = items.size();
        }
        return count;
    }
}
