/*
 * RecyclerView adapter over String items in which each row is an address entry with name, phone
 * and address text views. The nested holder binds those views through ButterKnife.
 * onCreateViewHolder inflates the row layout and wraps it in that holder, and onBindViewHolder
 * receives the same holder type back and casts it.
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

public class SelectAddressAdapter extends BaseRecyclerViewAdapter<String> {

    public SelectAddressAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, int position) {
        final ViewHolder viewHolder = (ViewHolder) baseViewHolder;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        // Passing the parent with attachToRoot false gives the row layout params suited to the
        // RecyclerView without adding it, because the RecyclerView attaches rows itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_select_address, viewGroup, false);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_select_address_name)
        TextView mTvName;

        @Bind(R.id.tv_select_address_phone)
        TextView mTvPhone;

        @Bind(R.id.tv_select_address_address)
        TextView mTvAddress;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding in the constructor does the view lookups once per holder rather than on
            // every bind.
            ButterKnife.bind(this, itemView);

        }
    }
}
