/*
 * An adapter for visit records built on the project's BaseAdapter, which holds the backing list.
 * addData appends to that list and clear empties it. Rows reuse the shop layout with the thumbnail
 * and tags hidden, and its three text fields show the shop name, the visitor with the formatted
 * time, and the content.
 */
package com.dorletro.focustoresaojie.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorletro.focustoresaojie.R;
import com.dorletro.focustoresaojie.base.BaseAdapter;
import com.dorletro.focustoresaojie.bean.JdScheduleRecordDetailInfo;
import com.dorletro.focustoresaojie.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Visit records: shop, visitor, time and content, in the shop row layout (its photo and tags are
 * hidden). The rows are kept in a list of its own, because the activity clears the lists it
 * passes to addData.
 */
public class VisitRecordAdapter extends BaseAdapter<JdScheduleRecordDetailInfo> {

    public VisitRecordAdapter(Context context) {
        // A fresh list is passed so getData never returns null and addData and clear need no null
        // check.
        super(context, 0, new ArrayList<JdScheduleRecordDetailInfo>());
    }

    public void clear() {
        getData().clear();
        notifyDataSetChanged();
    }

    /**
     * This appends without refreshing, so the caller has to call notifyDataSetChanged afterwards.
     * clear refreshes on its own.
     */
    public void addData(List<JdScheduleRecordDetailInfo> list) {
        if (list != null) {
            getData().addAll(list);
        }
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.item_shop_list, null);
            // Hidden at inflation only; recycled rows keep GONE.
            view.findViewById(R.id.iv_shop_thumbnail).setVisibility(View.GONE);
            view.findViewById(R.id.register_tag_tv).setVisibility(View.GONE);
            view.findViewById(R.id.identify_tag).setVisibility(View.GONE);
            holder = new ViewHolder();
            holder.mTvShopName = (TextView) view.findViewById(R.id.tv_shop_name);
            holder.mTvUserName = (TextView) view.findViewById(R.id.tv_shop_owner_name);
            holder.mTvContent = (TextView) view.findViewById(R.id.tv_shop_address);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        JdScheduleRecordDetailInfo info = getItem(position);
        holder.mTvShopName.setText(info.getShopName());
        // Two spaces separate the visitor from the creation time, which DateUtils.parse formats
        // with the given pattern.
        holder.mTvUserName.setText(info.getUserName() + "  " + DateUtils.parse(info.getCreateDate(), "yyyy年MM月dd日 HH:mm:ss"));
        holder.mTvContent.setText(info.getContent());
        return view;
    }

    private class ViewHolder {
        private TextView mTvShopName;
        private TextView mTvUserName;
        private TextView mTvContent;
    }
}
