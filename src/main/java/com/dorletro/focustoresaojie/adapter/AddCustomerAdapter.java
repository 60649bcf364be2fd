/*
 * Lists Shop entries as checkable rows that show a thumbnail, the shop name, the owner and a
 * joined address. A static map from row position to checked flag holds the selection. The
 * constructor resets that map to all false, and getView reads it to set each row's CheckBox. Each
 * position's inflated view is cached in recordMap and returned on later calls, so one row view is
 * never rebound to a different position.
 */
package com.dorletro.focustoresaojie.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dorletro.focustoresaojie.R;
import com.dorletro.focustoresaojie.base.BaseAdapter;
import com.dorletro.focustoresaojie.bean.Shop;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddCustomerAdapter extends BaseAdapter<Shop> {
	private Context context;
	private ImageLoader mImageLoader;
    /**
     * Static, so every instance shares it and each new adapter replaces it. Its keys are positions
     * 0 to mList.size()-1 as they were at construction.
     */
    public static Map<Integer, Boolean> listCheckStatus;
    private List<Shop> mList;
    private Map<Integer, View> recordMap;

	public AddCustomerAdapter(Context context, List<Shop> mList) {
		// getView takes its items through the inherited getItem, not from mList; mList is only
		// used here to size the check map.
		super(context, 0, null);
		this.context = context;
        this.mList = mList;
        listCheckStatus = new HashMap<Integer, Boolean>();
        // For 3 shops this leaves keys 0, 1 and 2 all false. An empty list leaves the map empty,
        // so getView never sets a box.
        for (int i = 0; i <mList.size(); i++) {
            listCheckStatus.put(i, false);
        }
        recordMap = new HashMap<Integer, View>();
		mImageLoader = ImageLoader.getInstance();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        // Each position keeps its own view so check states are not mixed up by recycling
        if (recordMap.get(position) == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(
                    R.layout.listitem_add_customer, parent, false);
            holder.mLyItem = (LinearLayout) convertView.findViewById(R.id.ly_add_customer);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_add_customer);
            holder.tvShopName = (TextView) convertView.findViewById(R.id.tv_shop_name);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tvAddress = (TextView) convertView.findViewById(R.id.tv_address);
            holder.mIvPhoto = (ImageView) convertView.findViewById(R.id.iv_shop_thumbnail);
            // Nothing removes entries, so the map holds one view for every distinct position ever
            // shown.
            recordMap.put(position, convertView);
            convertView.setTag(holder);
        }else {
            // The convertView passed in by the list is discarded in favour of the view cached for
            // this exact position.
            convertView = recordMap.get(position);
            holder = (ViewHolder) convertView.getTag();
        }

		final Shop info = getItem(position);

		if (info != null) {

            mImageLoader.displayImage("http://images.example/photo/" + info.getPhotoA(), holder.mIvPhoto);
            holder.tvShopName.setText(info.getShopName());
            holder.tvName.setText(info.getShopOwner());
            // The five address parts are joined with no separator, and a null part appears as the
            // text "null".
            holder.tvAddress.setText(info.getProvinceName()+info.getCityName()+info.getDistrictName()+info.getDistrictStreetName()+info.getStreet());

            // A position missing from the map keeps whatever checked state its cached view last
            // had.
            if (listCheckStatus.containsKey(position)) {
                holder.checkBox.setChecked(listCheckStatus.get(position));
            }


		}

		return convertView;
	}
	 public class ViewHolder {
         private ImageView mIvPhoto;
         public LinearLayout mLyItem;
		 public CheckBox checkBox;
		 public TextView tvShopName;
		 public TextView tvName;
		 public TextView tvAddress;
	}
}
