/*
 * Shows rank rows (rank number, name and data) in a ListView, inflating each row once and keeping
 * its views in a holder stored as the view's tag.
 */
package com.dorletro.focustoresaojie.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorletro.focustoresaojie.R;
import com.dorletro.focustoresaojie.base.BaseAdapter;
import com.dorletro.focustoresaojie.bean.RankListInfo;

public class RankListAdapter extends BaseAdapter<RankListInfo> {

    private Context context;

    public RankListAdapter(Context context) {
        super(context, 0, null);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflating with the parent and attachToRoot false gives the row the list's layout
            // params without attaching it early.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.listitem_rank_list,
                    parent, false);
            holder = new ViewHolder();
            holder.mTvNum = (TextView) convertView.findViewById(R.id.tv_rank_num);
            holder.mIvPhoto = (ImageView) convertView.findViewById(R.id.iv_rank_photo);
            holder.mTvName = (TextView) convertView.findViewById(R.id.tv_rank_name);
            holder.mTvData = (TextView) convertView.findViewById(R.id.tv_rank_data);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        RankListInfo info = getItem(position);
        // For a null item the holder's views are left as they are, so a recycled row shows the
        // previous item's values.
        if (info != null) {
            // Concatenating with "" hands setText a String; passing an int straight to setText
            // would pick the resource-id overload instead.
            holder.mTvNum.setText(info.getNum() + "");
            holder.mTvName.setText(info.getName());
            holder.mTvData.setText(info.getData());
        }
        return convertView;
    }

    private class ViewHolder {
        private ImageView mIvPhoto;
        private TextView mTvNum;
        private TextView mTvName;
        private TextView mTvData;
    }

}
