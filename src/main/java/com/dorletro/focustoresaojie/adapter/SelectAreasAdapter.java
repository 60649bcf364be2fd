/*
 * RecyclerView adapter that lists SelectAreasInfo items as single-text rows, each showing one
 * region level of its item. The level is fixed by the constructor's index. Each row holder binds
 * its text view through ButterKnife and reports taps to the click listener kept by the base
 * adapter, passing the row view and its current layout position.
 */
package com.dorletro.focustoresaojie.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorletro.focustoresaojie.R;
import com.dorletro.focustoresaojie.base.BaseRecyclerViewAdapter;
import com.dorletro.focustoresaojie.bean.SelectAreasInfo;

public class SelectAreasAdapter extends BaseRecyclerViewAdapter<SelectAreasInfo> {


    /**
     * Region level shown by every row (0 province, 1 city, 2 district, 3 street). It is set once
     * in the constructor and never changes.
     */
    private int pos;


    public SelectAreasAdapter(Context mContext,int pos) {
        super(mContext);
        this.pos = pos;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, int position) {
        ViewHolder holder = (ViewHolder) baseViewHolder;
        SelectAreasInfo info = getItem(position);
        // A level outside 0 to 3 matches no case, so the text view keeps whatever text it last
        // had, for example from a recycled row.
        switch (pos) {
            case 0 :
                holder.mTvAreas.setText(info.getProvince());
                break;
            case 1 :
                holder.mTvAreas.setText(info.getCity());
                break;
            case 2 :
                holder.mTvAreas.setText(info.getDistrict());
                break;
            case 3 :
                holder.mTvAreas.setText(info.getStreet());
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_select_areas, viewGroup, false);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_areas)
        TextView mTvAreas;

        public ViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The listener is set once per holder. getLayoutPosition is read at click time, so a
            // recycled holder reports the row it currently shows. The null check lets taps do
            // nothing while no listener is registered.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemCilckListener != null) {
                        onItemCilckListener.onItemCilck(itemView, getLayoutPosition());
                    }
                }
            });
        }
    }
}
