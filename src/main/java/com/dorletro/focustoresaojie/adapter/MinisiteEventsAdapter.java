/*
 * Presents event rows in a RecyclerView over String items. Each holder inflates the events row
 * layout, and ButterKnife fills its four TextViews (platform type, name, type and time) when the
 * holder is built.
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

public class MinisiteEventsAdapter extends BaseRecyclerViewAdapter<String> {

    public MinisiteEventsAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, int i) {
        ViewHolder viewHolder = (ViewHolder) baseViewHolder;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // With attachToRoot false the RecyclerView attaches the row itself, and passing the parent
        // still gives the row the right layout params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_minisite_events, viewGroup,
                false);
        return new ViewHolder(view);
    }

    /**
     * The fields are package-private so the companion ViewBinder can write them directly.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_events_platform_type)
        TextView mTvPlatformType;

        @Bind(R.id.tv_events_name)
        TextView mTvName;

        @Bind(R.id.tv_events_type)
        TextView mTvType;

        @Bind(R.id.tv_events_time)
        TextView mTvTime;

        public ViewHolder(View itemView) {
            super(itemView);

            // This runs once per holder, so a recycled holder keeps its bound views and rebinding
            // skips the lookup.
            ButterKnife.bind(this, itemView);
        }
    }
}
