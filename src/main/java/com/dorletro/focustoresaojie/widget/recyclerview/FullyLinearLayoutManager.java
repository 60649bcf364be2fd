/*
 * A vertical LinearLayoutManager that refuses vertical scrolling, so drags go to an enclosing
 * scroll view; measuring is left to the base class.
 */
package com.dorletro.focustoresaojie.widget.recyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 全部展开的纵向列表：RecyclerView按内容测量出全部条目的高度，自身不滚动，交给外层ScrollView滚动
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
