/*
 * Fills the ListView rows of an order's items and reuses each row through a ViewHolder stored as
 * the view's tag. For each item it loads the thumbnail with Universal Image Loader's shared
 * instance and formats the sale price as currency in the default locale. It also shows the name,
 * specification and quantity with fixed labels. Null price and specification fall back to zero and
 * an empty string, so a partly filled item still renders.
 */
package com.dorletro.focustoresaojie.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dorletro.focustoresaojie.R;
import com.dorletro.focustoresaojie.base.BaseAdapter;
import com.dorletro.focustoresaojie.bean.YxOrderItem;

import java.text.NumberFormat;

public class OrderDetailAdapter extends BaseAdapter<YxOrderItem> {

    private Context context;
    private ImageLoader imageLoader;

    public OrderDetailAdapter(Context context) {
        super(context, 0, null);
        this.context = context;
        // getInstance returns the process-wide loader, and displayImage fails unless that loader
        // was initialised before getView runs.
        this.imageLoader = ImageLoader.getInstance();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when there is no view to recycle; the tag keeps the holder so
        // later calls skip the findViewById lookups.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.listitem_order_detail, null);

            holder.ivIcon = (ImageView) view.findViewById(R.id.iv_order_detail_icon);
            holder.tvPrice = (TextView) view.findViewById(R.id.tv_order_detail_price);
            holder.tvFullName = (TextView) view.findViewById(R.id.tv_order_detail_name);
            holder.tvSpecification = (TextView) view.findViewById(R.id.tv_order_detail_specification);
            holder.tvNum = (TextView) view.findViewById(R.id.tv_order_detail_num);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        YxOrderItem info = getItem(position);
        if (info != null) {
            // Without a thumbnail URL no image load starts and the recycled row's image is cleared.
            if (info.getThumbnail() != null) {
                // The loader ties the request to this ImageView, so when a row is reused the new
                // request takes the place of the old one.
                imageLoader.displayImage(info.getThumbnail(), holder.ivIcon);
            } else {
                imageLoader.cancelDisplayTask(holder.ivIcon);
                holder.ivIcon.setImageDrawable(null);
            }
            // A null sale price shows as zero in the default locale's currency format; for
            // example, 12.5 becomes $12.50 in a US locale.
            String price = NumberFormat.getCurrencyInstance().format(info.getSalePrice() != null ? info.getSalePrice() : 0);
            holder.tvPrice.setText(price);
            holder.tvFullName.setText(info.getName());
            // A null specification is shown as an empty value after the label rather than the word
            // null.
            String specification = info.getSpecification() != null ? info.getSpecification() : "";
            holder.tvSpecification.setText("规格: " + specification);
            holder.tvNum.setText("数量 x " + info.getSaleQuantity());
        }
        return view;
    }

    private class ViewHolder {
        private ImageView ivIcon;
        private TextView tvPrice;
        private TextView tvFullName;
        private TextView tvSpecification;
        private TextView tvNum;
    }

}
