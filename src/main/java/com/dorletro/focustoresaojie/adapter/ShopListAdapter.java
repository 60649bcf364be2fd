/*
 * ListView adapter that renders a list of Shop records as rows with a thumbnail, name, owner, full
 * address and two status tags. getView either inflates a new row and stores a ButterKnife holder
 * as its tag, or reuses a view found in a position-keyed map and reads its holder back from the
 * tag. BindData then fills every widget from the shop at that position. The list given to the
 * constructor is used directly, so its size drives getCount and its elements drive binding.
 */
package com.dorletro.focustoresaojie.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dorletro.focustoresaojie.R;
import com.dorletro.focustoresaojie.bean.Shop;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopListAdapter extends BaseAdapter {

    private List<Shop> mList;

    private Context mContext;

    /**
     * Row views keyed by list position. getView takes the reuse branch only when this map has an
     * entry for the position.
     */
    private Map<Integer, View> map;

    private ImageLoader mImageLoader;

    public ShopListAdapter(Context context, List<Shop> mList) {
        this.mContext = context;
        this.mList = mList;
        mImageLoader = ImageLoader.getInstance();
        map =  new HashMap<Integer, View>();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int pos) {
        return mList.get(pos);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids follow positions rather than particular shops.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder viewHolder;
        // Row reuse depends on this map alone. The convertView supplied by the list is never read
        // here.
        if (map.get(position) == null) {
            // With a null root, the inflater creates no layout params for the row's root element
            // from its XML attributes.
            view = LayoutInflater.from(mContext).inflate(R.layout.item_shop_list, null);
            //初始化ViewHolder类，传入参数为view
            viewHolder = new ViewHolder(view);
            //调用View控件中的setTag（）方法将viewHolder类存入View控件
            view.setTag(viewHolder);
        } else {
            view = map.get(position);
            //调用View控件中的gettag（）方法来获得viewholder类
            viewHolder = (ViewHolder) view.getTag();
        }
        //这里写控件赋值
        BindData(viewHolder, position);
        return view;
    }

    private void BindData(ViewHolder viewHolder, int pos) {
        Shop shop = mList.get(pos);
        // The thumbnail address is a fixed photo base URL followed by the shop's photo field. The
        // image loader fetches it asynchronously into the image view.
        String url = "http://shop-photos.example/photo/" + shop.getPhotoA();
        mImageLoader.displayImage(url, viewHolder.shopThumbnailIv);
        viewHolder.shopNameTv.setText(shop.getShopName());
        viewHolder.shopOwnerTv.setText(shop.getShopOwner());
        // Both branches set the tag's text and visibility, so a reused row never keeps the
        // previous shop's tag. The unmarked text is set but hidden with INVISIBLE, which still
        // reserves the tag's space.
        if (shop.getMarked()) {
            viewHolder.identiftTagTv.setText("已标注");
            viewHolder.identiftTagTv.setVisibility(View.VISIBLE);
        } else {
            viewHolder.identiftTagTv.setText("未标注");
            viewHolder.identiftTagTv.setVisibility(View.INVISIBLE);
        }
        // Only a register status equal to "1" hides the unregistered tag; null or any other value
        // shows it. Calling equals on the literal avoids dereferencing a null status.
        if (!"1".equals(shop.getRegisterStatus())) {
            viewHolder.registerTagTv.setVisibility(View.VISIBLE);
            viewHolder.registerTagTv.setText("未注册");
        } else {
            viewHolder.registerTagTv.setVisibility(View.INVISIBLE);
        }
        // Province, city, district, district street and street are joined with no separator. A
        // null part is appended as the text "null".
        StringBuilder address = new StringBuilder().append(shop.getProvinceName())
                .append(shop.getCityName())
                .append(shop.getDistrictName())
                .append(shop.getDistrictStreetName())
                .append(shop.getStreet());
        viewHolder.shopAddressTv.setText(address.toString());
    }

    public void clear() {
        mList = null;
    }

    /**
     * Holder whose constructor fills all six annotated fields from the row view through
     * ButterKnife.
     */
    public class ViewHolder {

        @Bind(R.id.iv_shop_thumbnail)ImageView shopThumbnailIv;

        @Bind(R.id.tv_shop_name)TextView shopNameTv;

        @Bind(R.id.tv_shop_owner_name)TextView shopOwnerTv;

        @Bind(R.id.tv_shop_address)TextView shopAddressTv;

        @Bind(R.id.register_tag_tv)TextView registerTagTv;

        @Bind(R.id.identify_tag)TextView identiftTagTv;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
