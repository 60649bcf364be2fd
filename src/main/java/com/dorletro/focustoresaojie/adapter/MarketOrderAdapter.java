/*
 * Shows order rows in a RecyclerView whose items are Strings. onCreateViewHolder inflates one row
 * layout per holder. The nested ViewHolder then has ButterKnife fill its seven TextViews when it
 * is constructed.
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

public class MarketOrderAdapter extends BaseRecyclerViewAdapter<String> {

    public MarketOrderAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, int i) {
        ViewHolder viewHolder = (ViewHolder) baseViewHolder;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot false gives the row the RecyclerView's layout
        // params and leaves attaching the row to the RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_personal_order, viewGroup,
                false);
        return new ViewHolder(view);
    }

    /**
     * The fields are package-private rather than private because the companion ViewBinder assigns
     * them directly from outside this class.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_order_sn)
        TextView mTvSn;

        @Bind(R.id.tv_order_time)
        TextView mTvOrderTime;

        @Bind(R.id.tv_order_shop_name)
        TextView mTvShopName;

        @Bind(R.id.tv_order_phone)
        TextView mTvPhone;

        @Bind(R.id.tv_order_address)
        TextView mTvAddress;

        @Bind(R.id.tv_order_status)
        TextView mTvOrderStatus;

        @Bind(R.id.tv_order_amount)
        TextView mTvAmount;

        public ViewHolder(View itemView) {
            super(itemView);

            // Binding in the constructor resolves each view once per holder, so rebinding a
            // recycled holder never repeats the lookup.
            ButterKnife.bind(this, itemView);
        }
    }
}
