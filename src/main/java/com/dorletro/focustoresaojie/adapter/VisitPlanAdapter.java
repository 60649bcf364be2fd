/*
 * List adapter that shows JdScheduleRecord visit entries in the same row layout as the shop list:
 * thumbnail, owner, store name, full address, a marked tag and a status tag. On the first call for
 * a position, getView builds a holder by hand with findViewById, caches the row in a map keyed by
 * position and tags the row with the holder. Later calls reuse that row and its tag. Records come
 * from the base adapter's getItem, which is constructed with layout 0 and a null list.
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
import com.dorletro.focustoresaojie.bean.JdScheduleRecord;
import com.dorletro.focustoresaojie.bean.ScheduleStatus;

import java.util.HashMap;
import java.util.Map;

public class VisitPlanAdapter extends BaseAdapter<JdScheduleRecord> {

    private Context mContext;
    /**
     * Each position gets its own row view, kept for the adapter's life. The cache grows with the
     * number of distinct positions shown, and convertView plays no part in reuse.
     */
    private Map<Integer, View> map;
    private ImageLoader mImageLoader;

    public VisitPlanAdapter(Context context) {
        super(context, 0, null);
        mContext = context;
        mImageLoader = ImageLoader.getInstance();
        map =  new HashMap<Integer, View>();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        View view;
        if (map.get(position) == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_shop_list, null);
            viewHolder.mIvShopPhoto = (ImageView) view.findViewById(R.id.iv_shop_thumbnail);
            viewHolder.mTvshopOwner = (TextView) view.findViewById(R.id.tv_shop_owner_name);
            viewHolder.mTvshopAddress = (TextView) view.findViewById(R.id.tv_shop_address);
            viewHolder.mTvshopName = (TextView) view.findViewById(R.id.tv_shop_name);
            viewHolder.mTvIsVisit = (TextView) view.findViewById(R.id.register_tag_tv);
            viewHolder.mTvIdentifyTag = (TextView) view.findViewById(R.id.identify_tag);
            // The row is stored before it is returned, so the next call for this position takes
            // the reuse branch and reads the same holder back from the tag.
            map.put(position, view);
            view.setTag(viewHolder);
        } else {
            view = map.get(position);
            viewHolder = (ViewHolder) view.getTag();
        }
        JdScheduleRecord record = getItem(position);
        // A null record leaves the row showing whatever it last displayed.
        if (record != null) {
            // The photo address is a fixed base URL plus the record's shop image field. It is
            // loaded asynchronously into the thumbnail.
            String url = "http://shop-photos.example/photo/" + record.getShopImage();
            mImageLoader.displayImage(url, viewHolder.mIvShopPhoto);
            viewHolder.mTvshopOwner.setText(record.getShopOwner());
            viewHolder.mTvshopName.setText(record.getStoreName());
            // Address parts are joined without separators, province first and shop address last. A
            // null part is appended as "null".
            StringBuilder address = new StringBuilder().append(record.getProvinceName())
                    .append(record.getCityName())
                    .append(record.getDistrictName())
                    .append(record.getDistrictStreetName())
                    .append(record.getShopAddress());
            viewHolder.mTvshopAddress.setText(address.toString());
            // Text and visibility are set in both branches so a cached row never keeps a stale
            // tag. The unmarked text is set but hidden with INVISIBLE.
            if (record.getMarked()) {
                viewHolder.mTvIdentifyTag.setText("已标注");
                viewHolder.mTvIdentifyTag.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mTvIdentifyTag.setText("未标注");
                viewHolder.mTvIdentifyTag.setVisibility(View.INVISIBLE);
            }
            // The status tag shows the record's status name unless that name equals the remark of
            // ScheduleStatus.UNFINISH. A null status name is not equal, so the tag is shown with
            // empty text.
            if (!ScheduleStatus.UNFINISH.remark().equals(record.getStatusName())) {
                viewHolder.mTvIsVisit.setText(record.getStatusName());
                viewHolder.mTvIsVisit.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mTvIsVisit.setVisibility(View.INVISIBLE);
            }
        }
        return view;
    }

    /**
     * Plain holder filled in getView. Its fields are reached again only through the tag of the
     * cached row.
     */
    private class ViewHolder {
        private ImageView mIvShopPhoto;
        private TextView mTvshopOwner;
        private TextView mTvshopName;
        private TextView mTvshopAddress;
        private TextView mTvIsVisit;
        private TextView mTvIdentifyTag;
    }
}
