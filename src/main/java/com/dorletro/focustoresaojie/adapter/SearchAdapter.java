/*
 * A list adapter for search results that recycles rows, keeping a ViewHolder in each row's tag.
 * Each row shows a thumbnail from the shared ImageLoader, the shop and owner names, and an address
 * joined from five parts. The tag views of the shared layout are hidden once, when a row is first
 * inflated, because recycled rows keep that state.
 */
package com.dorletro.focustoresaojie.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dorletro.focustoresaojie.R;
import com.dorletro.focustoresaojie.bean.SearchInfo;

import java.util.List;

/**
 * Search results in the shop row of ShopListAdapter, without its tags. It holds the activity's
 * own list, so a notifyDataSetChanged shows what the activity added.
 */
public class SearchAdapter extends BaseAdapter {

    private List<SearchInfo> mList;

    private Context mContext;

    public SearchAdapter(Context context, List<SearchInfo> mList) {
        this.mContext = context;
        this.mList = mList;
    }

    @Override
    public int getCount() {
        // A null list reads as empty, so getItem and getView are asked only for positions below
        // this count.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int pos) {
        return mList.get(pos);
    }

    @Override
    public long getItemId(int position) {
        // SearchActivity uses the id as the index into its list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflating without a parent means the root layout params in the row XML are not
            // applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_shop_list, null);
            holder = new ViewHolder();
            holder.shopThumbnailIv = (ImageView) convertView.findViewById(R.id.iv_shop_thumbnail);
            holder.shopNameTv = (TextView) convertView.findViewById(R.id.tv_shop_name);
            holder.shopOwnerTv = (TextView) convertView.findViewById(R.id.tv_shop_owner_name);
            holder.shopAddressTv = (TextView) convertView.findViewById(R.id.tv_shop_address);
            // These views are hidden only here; a recycled row keeps the GONE state.
            convertView.findViewById(R.id.register_tag_tv).setVisibility(View.GONE);
            convertView.findViewById(R.id.identify_tag).setVisibility(View.GONE);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SearchInfo info = mList.get(position);
        // The photo name is appended to a fixed base. BaseApplication's downloader then passes
        // that URI through RequestManager.server before fetching it.
        ImageLoader.getInstance().displayImage("http://shop-photos.example/photo/" + info.getPhotoA(), holder.shopThumbnailIv);
        holder.shopNameTv.setText(info.getShopName());
        holder.shopOwnerTv.setText(info.getShopOwner());
        // The parts are joined with no separator, and StringBuilder writes a null part as the four
        // letters null.
        holder.shopAddressTv.setText(new StringBuilder().append(info.getProvinceName())
                .append(info.getCityName())
                .append(info.getDistrictName())
                .append(info.getDistrictStreetName())
                .append(info.getStreet()));
        return convertView;
    }

    /**
     * The holder is filled once per inflated row and reused each time that row is recycled.
     */
    private class ViewHolder {
        private ImageView shopThumbnailIv;
        private TextView shopNameTv;
        private TextView shopOwnerTv;
        private TextView shopAddressTv;
    }
}
