/*
 * Shows a ranking as rows with an image, a user name, a 1-based rank and a value, all read from
 * the list given to setDataList. The value is the bean's count plus a suffix when the count is
 * non-empty; otherwise it is the rate formatted as a percentage with at least two decimals. Rows
 * reuse convertView, keeping a ViewHolder in the tag.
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
import com.dorletro.focustoresaojie.bean.RankDataBean;

import java.text.NumberFormat;
import java.util.List;

public class DataRankDetailAdapter extends BaseAdapter{
	
	private Context context;
	private List<RankDataBean> dataList;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	
	private NumberFormat numberFormat;
	
	
	
	public DataRankDetailAdapter(Context context) {
		super();
		this.context = context;
		// The percent format multiplies by 100. With a minimum of two fraction digits, a rate of
		// 0.1234 shows as 12.34% and 0.5 as 50.00% in a US-style locale.
		numberFormat = NumberFormat.getPercentInstance();
		numberFormat.setMinimumFractionDigits(2);
	}
	
	/**
	 * Replacing the list and then notifying makes the list view call getCount and getView again
	 * with the new data.
	 */
	public void setDataList(List<RankDataBean> dataList){
		this.dataList = dataList;
		
		notifyDataSetChanged();
	}
	

	@Override
	public int getCount() {
		// dataList stays null until setDataList is called, so the list has to be set before the
		// adapter is asked for its count.
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Item ids are just positions, so an id does not follow its item when the data changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder viewHolder;
		if(convertView == null){
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_data_rank_detail, null);
			viewHolder.imgView = (ImageView) convertView.findViewById(R.id.rank_detail_iv);
			viewHolder.nameTv = (TextView) convertView.findViewById(R.id.rank_detail_name);
			viewHolder.numberTv = (TextView) convertView.findViewById(R.id.rank_detail_num);
			viewHolder.dataTv = (TextView) convertView.findViewById(R.id.rank_detail_data);
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		// The bean's image name is appended to a fixed host prefix to form the URL.
		imageLoader.displayImage("http://images.example/photo/" + dataList.get(position).getImage(), viewHolder.imgView);
		
		viewHolder.nameTv.setText(dataList.get(position).getUserName());
		// Show the count when present, otherwise the rate as a percentage
		if (dataList.get(position).getCount()!=null && !dataList.get(position).getCount().equals("")) {
			viewHolder.dataTv.setText(dataList.get(position).getCount() + "家");
		}else {
			viewHolder.dataTv.setText(numberFormat.format(dataList.get(position).getRate()));
		}

		// The rank is position plus one, so the first row shows 1. The shown rank follows list
		// order only.
		viewHolder.numberTv.setText((position+1)+"");
		return convertView;
	}
	
	private class ViewHolder{
		ImageView imgView;
		TextView nameTv;
		TextView numberTv;
		TextView dataTv;
	}

}
