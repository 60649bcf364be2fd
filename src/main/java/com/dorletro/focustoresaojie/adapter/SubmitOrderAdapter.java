/*
 * RecyclerView adapter over String items whose rows use the submit-order item layout. The nested
 * holder binds product logo, name, specification, unit price, quantity and total amount views
 * through ButterKnife. onCreateViewHolder inflates a row and wraps it in that holder, and
 * onBindViewHolder receives the same holder type back and casts it.
 */
package com.dorletro.focustoresaojie.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorletro.focustoresaojie.R;
import com.dorletro.focustoresaojie.base.BaseRecyclerViewAdapter;

public class SubmitOrderAdapter extends BaseRecyclerViewAdapter<String> {

    public SubmitOrderAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, int position) {
        final ViewHolder viewHolder = (ViewHolder) baseViewHolder;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        // The parent is passed so the row gets layout params from the RecyclerView. attachToRoot
        // is false because the RecyclerView adds the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_submit_order, viewGroup, false);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_product_logo)
        ImageView mIvProductLogo;

        @Bind(R.id.tv_product_name)
        TextView mTvProductName;

        @Bind(R.id.tv_product_specification)
        TextView mTvProductSpec;

        @Bind(R.id.tv_product_price)
        TextView mTvrPoductPrice;

        @Bind(R.id.tv_product_num)
        TextView mTvProductNum;

        @Bind(R.id.tv_total_amount_price)
        TextView mTvPotalAmount;


        public ViewHolder(View itemView) {
            super(itemView);
            // Binding in the constructor does the id lookups once per holder, and later binds
            // reuse the stored fields.
            ButterKnife.bind(this, itemView);
        }
    }
}
