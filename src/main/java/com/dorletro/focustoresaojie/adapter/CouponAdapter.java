/*
 * Fills coupon rows from DiscountCouponBean items. Each bean's status text selects one of four
 * styles. The two usable states get red-toned text and the "use" backgrounds, and the two unusable
 * states get grey and white text with the "unuse" backgrounds. Each state also sets its own status
 * string, icon load and app badge. After the status styling, the end date, the applicability text
 * derived from the coupon type, and the use-limit tip are filled. Views come from a
 * ButterKnife-bound ViewHolder stored in the row's tag.
 */
package com.dorletro.focustoresaojie.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dorletro.focustoresaojie.R;
import com.dorletro.focustoresaojie.base.BaseAdapter;
import com.dorletro.focustoresaojie.bean.DiscountCouponBean;
import com.dorletro.focustoresaojie.util.DateUtils;
import com.dorletro.focustoresaojie.widget.circular.XCRoundImageView;

public class CouponAdapter extends BaseAdapter<DiscountCouponBean> {
    /**
     * These four static labels are compared against each bean's trimmed status. The matching label
     * is also shown as-is in mTvUsed.
     */
    private static String available = "可使用";
    private static String willExpire = "即将过期";
    private static String expired = "已过期";
    private static String used = "已使用";
    private Context context;
	private ImageLoader mImageLoader;
	public CouponAdapter(Context context) {
		super(context, 0, null);
		this.context = context;
		mImageLoader = ImageLoader.getInstance();
	}

	@Override
	public View getView(int position, View convertView,  ViewGroup parent) {
        ViewHolder holder = null ;
        if(convertView == null){
        	// Inflating with a null parent means the layout params declared on the item layout's
        	// root are not applied.
        	convertView = LayoutInflater.from(context).inflate(R.layout.listitem_coupon, null);
        	// The ViewHolder constructor runs the ButterKnife binding, so all twelve fields are
        	// filled before the holder is stored in the tag.
        	holder = new ViewHolder(convertView);
        	convertView.setTag(holder);
		}else {
			holder = (ViewHolder)convertView.getTag();
		}
		DiscountCouponBean info = getItem(position);
        if(info != null){
        	// The price text is set here for every row. Its colour is set later by whichever
        	// status branch matches.
        	holder.tvPrice.setText(info.getDiscount().toString());
			// The status is trimmed before comparison, so surrounding spaces still match. A status
			// equal to none of the four labels runs no branch, and the recycled row keeps the
			// colours, backgrounds, icon and badge from its last position.
			if (available.equals(info.getStatus().trim())) {
				// When getApplyType is false the badge is hidden with GONE, so it takes up no
				// space in the row.
				if(info.getApplyType()){
					holder.ivAppIcon.setVisibility(View.VISIBLE);
					holder.ivAppIcon.setBackgroundResource(R.drawable.ic_coupon_sicon_use);
				}else {
					holder.ivAppIcon.setVisibility(View.GONE);
				}
				holder.tvConponSatue.setText(mContext.getResources().getString(R.string.available));
				holder.tvConponSatue.setTextColor(mContext.getResources().getColor(R.color.font_red));
				// Only this branch checks for a null icon. The other branches pass it straight to
				// the loader. Without an icon the recycled row's image is cleared.
				if(info.getIcon() != null){
					mImageLoader.displayImage(info.getIcon(), holder.ivIcon);
				}else {
					mImageLoader.cancelDisplayTask(holder.ivIcon);
					holder.ivIcon.setImageDrawable(null);
				}
				holder.LlytConponTitle.setBackgroundResource(R.drawable.ic_coupon_use);
				holder.LlytConponIcon.setBackgroundResource(R.drawable.ic_coupon_icon_use);
				// Each of the four branches sets the same set of text colours and both
				// backgrounds, so a recycled row never carries over another state's colours.
				holder.tvEndDate.setTextColor(Color.parseColor("#666666"));
				holder.tvType.setTextColor(Color.parseColor("#666666"));
				holder.tvPrice.setTextColor(Color.parseColor("#f04c1a"));
				holder.mTvRmb.setTextColor(Color.parseColor("#f04c1a"));
				holder.mTvUsed.setTextColor(Color.parseColor("#f04c1a"));
				holder.mTvUsed.setText(available);
				holder.tvUseLimitTip.setTextColor(Color.parseColor("#f04c1a"));
				holder.mTvMemo.setTextColor(Color.parseColor("#f04c1a"));
			} else if (willExpire.equals(info.getStatus().trim())) {
				if(info.getApplyType()){
					holder.ivAppIcon.setVisibility(View.VISIBLE);
					holder.ivAppIcon.setBackgroundResource(R.drawable.ic_coupon_sicon_use);
				}else {
					holder.ivAppIcon.setVisibility(View.GONE);
				}
				holder.tvConponSatue.setText(mContext.getResources().getString(R.string.willExpire));
				holder.tvConponSatue.setTextColor(mContext.getResources().getColor(R.color.font_red));
				mImageLoader.displayImage(info.getIcon(),holder.ivIcon);

				holder.LlytConponTitle.setBackgroundResource(R.drawable.ic_coupon_use);
				holder.LlytConponIcon.setBackgroundResource(R.drawable.ic_coupon_icon_use);
				holder.tvEndDate.setTextColor(Color.parseColor("#666666"));
				holder.tvType.setTextColor(Color.parseColor("#666666"));
				holder.tvPrice.setTextColor(Color.parseColor("#f04c1a"));
				holder.mTvRmb.setTextColor(Color.parseColor("#f04c1a"));
				holder.mTvUsed.setTextColor(Color.parseColor("#f04c1a"));
				holder.mTvUsed.setText(willExpire);
				holder.tvUseLimitTip.setTextColor(Color.parseColor("#f04c1a"));
				holder.mTvMemo.setTextColor(Color.parseColor("#f04c1a"));
			} else if (expired.equals(info.getStatus().trim())) {
				if(info.getApplyType()){
					holder.ivAppIcon.setVisibility(View.VISIBLE);
					// The unusable states switch the badge and both background layouts to the
					// "unuse" drawables.
					holder.ivAppIcon.setBackgroundResource(R.drawable.ic_coupon_sicon_unuse);
				}else {
					holder.ivAppIcon.setVisibility(View.GONE);
				}
				holder.tvConponSatue.setText(mContext.getResources().getString(R.string.expired));
				holder.tvConponSatue.setTextColor(mContext.getResources().getColor(R.color.gray));
				mImageLoader.displayImage(info.getIcon(),holder.ivIcon);

				holder.LlytConponTitle.setBackgroundResource(R.drawable.ic_coupon_unuse);
				holder.LlytConponIcon.setBackgroundResource(R.drawable.ic_coupon_icon_unuse);
				// Grey for the date and type lines comes from a resource colour here, while the
				// usable branches hard-code it.
				holder.tvEndDate.setTextColor(mContext.getResources().getColor(R.color.coupon_gray));
				holder.tvType.setTextColor(mContext.getResources().getColor(R.color.coupon_gray));
				holder.tvPrice.setTextColor(Color.parseColor("#FFFFFF"));
				holder.mTvRmb.setTextColor(Color.parseColor("#FFFFFF"));
				holder.mTvUsed.setTextColor(mContext.getResources().getColor(R.color.coupon_gray));
				holder.mTvUsed.setText(expired);
				holder.tvUseLimitTip.setTextColor(Color.parseColor("#FFFFFF"));
				holder.mTvMemo.setTextColor(Color.parseColor("#FFFFFF"));
			} else if (used.equals(info.getStatus().trim())) {
				if(info.getApplyType()){
					holder.ivAppIcon.setVisibility(View.VISIBLE);
					holder.ivAppIcon.setBackgroundResource(R.drawable.ic_coupon_sicon_unuse);
				}else {
					holder.ivAppIcon.setVisibility(View.GONE);
				}
				holder.tvConponSatue.setText(mContext.getResources().getString(R.string.used));
				holder.tvConponSatue.setTextColor(mContext.getResources().getColor(R.color.gray));
				mImageLoader.displayImage(info.getIcon(),holder.ivIcon);
				holder.LlytConponTitle.setBackgroundResource(R.drawable.ic_coupon_unuse);
				holder.LlytConponIcon.setBackgroundResource(R.drawable.ic_coupon_icon_unuse);
				holder.tvEndDate.setTextColor(mContext.getResources().getColor(R.color.coupon_gray));
				holder.tvType.setTextColor(mContext.getResources().getColor(R.color.coupon_gray));
				holder.tvPrice.setTextColor(Color.parseColor("#FFFFFF"));
				holder.mTvRmb.setTextColor(Color.parseColor("#FFFFFF"));
				holder.mTvUsed.setTextColor(mContext.getResources().getColor(R.color.coupon_gray));
				holder.mTvUsed.setText(used);
				holder.tvUseLimitTip.setTextColor(Color.parseColor("#FFFFFF"));
				holder.mTvMemo.setTextColor(Color.parseColor("#FFFFFF"));
			}
        	
        	// With an end date, the label is followed by the result of DateUtils.parse using the
        	// yyyy-MM-dd pattern. Without one, only the label is shown, which still overwrites the
        	// recycled row's old date.
        	String endDate = info.getUsedEndDate() != null ? "有效期至："+DateUtils.parse(info.getUsedEndDate(), "yyyy-MM-dd") : "有效期至：";
        	holder.tvEndDate.setText(endDate);
        	
        	// The comparison calls equals on the CouponType constant, so a null type matches
        	// nothing. A type outside these three leaves tvType with the recycled row's previous
        	// text.
        	if(DiscountCouponBean.CouponType.all.equals(info.getType())){
        		holder.tvType.setText("全场适用");
        	}else if (DiscountCouponBean.CouponType.single.equals(info.getType())) {
        		// A single-product coupon names its product when the name is known, and otherwise
        		// falls back to a generic single-product label.
        		if(info.getProductName() != null){
        			holder.tvType.setText("适用单品："+info.getProductName());
        		}else {
        			holder.tvType.setText("单品适用");
        		}
        	}else if (DiscountCouponBean.CouponType.multiple.equals(info.getType())) {
        		holder.tvType.setText("多品适用");
        	}
        	
        	// A missing tip becomes an empty string rather than being skipped, so a recycled row's
        	// old tip is always cleared.
        	String useLimitTip = info.getUseLimitTip() != null ? info.getUseLimitTip(): "";
        	holder.tvUseLimitTip.setText(useLimitTip);
        }
		return convertView;
	}
	
	 /**
	  * ButterKnife.bind fills these fields in the constructor. The two layout fields are
	  * package-private, and the others are public.
	  */
	 public final class ViewHolder{
		 @Bind(R.id.llyt_coupon_title)
         LinearLayout LlytConponTitle;
		 @Bind(R.id.llyt_coupon_icon)
		 LinearLayout LlytConponIcon;
		 @Bind(R.id.tv_discount_price)
		 public TextView tvPrice;
		 @Bind(R.id.tv_discount_end_date)
		 public TextView tvEndDate;
		 @Bind(R.id.tv_discount_type)
		 public TextView tvType;
		 @Bind(R.id.tv_discount_uselimittip)
		 public TextView tvUseLimitTip;
		 @Bind(R.id.tv_discount_state)
		 public TextView tvConponSatue;
		 @Bind(R.id.iv_coupon_img)
		 public XCRoundImageView ivIcon;
		 @Bind(R.id.iv_coupon_sicon)
		 public ImageView ivAppIcon;
		 @Bind(R.id.tv_discount_rmb)
		 public TextView mTvRmb;
		 @Bind(R.id.tv_discount_memo)
		 public TextView mTvMemo;
		 @Bind(R.id.tv_discount_used)
		 public TextView mTvUsed;
		 public ViewHolder(View view){
			 ButterKnife.bind(this,view);
		 }
	}
}
