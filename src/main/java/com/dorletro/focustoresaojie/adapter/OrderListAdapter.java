/*
 * Builds ListView rows showing an order's code, date and amount, reusing inflated rows through a
 * holder kept as the view's tag; the amount is formatted as currency in the default locale.
 */
package com.dorletro.focustoresaojie.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorletro.focustoresaojie.R;
import com.dorletro.focustoresaojie.base.BaseAdapter;
import com.dorletro.focustoresaojie.bean.OrderListBean;

import java.text.NumberFormat;

public class OrderListAdapter extends BaseAdapter<OrderListBean> {

    private Context context;

    public OrderListAdapter(Context context) {
        super(context, 0, null);
        this.context = context;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // Only a fresh row is inflated and searched for its views; a recycled row gets its holder
        // back from the tag.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.listitem_order_list, null);
            holder.tvOrderCode = (TextView) view.findViewById(R.id.tv_order_code);
            holder.tvOrderTime = (TextView) view.findViewById(R.id.tv_order_time);
            holder.tvAmountPaid = (TextView) view.findViewById(R.id.tv_amount_paid);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        OrderListBean info = getItem(position);
        // For a null item the row is returned unchanged, so a recycled row keeps the previous
        // item's text.
        if (info != null) {
            holder.tvOrderCode.setText(info.getSn());
            holder.tvOrderTime.setText(info.getOrderDate());
            // The amount view shows getOriginalAmount, and a null value becomes zero; for example,
            // 99 formats as $99.00 in a US locale.
            String amountPaid = NumberFormat.getCurrencyInstance().format(info.getOriginalAmount() != null ? info.getOriginalAmount(): 0);
            holder.tvAmountPaid.setText(amountPaid);
        }
        return view;
    }

    private class ViewHolder {
        TextView tvOrderCode;
        TextView tvOrderTime;
        TextView tvAmountPaid;
    }

}
