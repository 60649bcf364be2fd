/*
 * Shows photo URLs as square thumbnails, each a sixth of the screen width minus 10 pixels. The
 * size is set only when a row view is first created, and recycled views keep it. Each URL is
 * rewritten to its thumbnail path before it is loaded.
 */
package com.dorletro.focustoresaojie.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dorletro.focustoresaojie.R;
import com.dorletro.focustoresaojie.base.BaseAdapter;
import com.dorletro.focustoresaojie.util.DisplayUtils;

public class ImageAdapter extends BaseAdapter<String> {
	private Context context;
	private ImageLoader mImageLoader;
	public ImageAdapter(Context context) {
		super(context, 0, null);
		this.context = context;
		mImageLoader = ImageLoader.getInstance();
	}

	@Override
	public View getView(int position, View convertView,  ViewGroup parent) {
		if(convertView == null){
			// viewHolder is a field, not a local, so after each call it holds the holder of the
			// row most recently built or reused.
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_photo, null);
			viewHolder.mIvPhoto = (ImageView)convertView.findViewById(R.id.iv_gallary);

			int width = DisplayUtils.getScreenWidthPixels(context);

			// A screen 1080 pixels wide gives (1080 - 10) / 6 = 178 pixels for each side, because
			// integer division drops the remainder.
			LinearLayout.LayoutParams linearParams =(LinearLayout.LayoutParams) viewHolder.mIvPhoto.getLayoutParams();
			linearParams.width = (width - 10) / 6;// 宽为屏幕宽度减10后的六分之一
			linearParams.height = (width - 10) / 6;// 高与宽相同
			viewHolder.mIvPhoto.setLayoutParams(linearParams);
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (ViewHolder)convertView.getTag();
		}
		// String.replace rewrites every occurrence of "user", not only the path segment. For
		// example, a/user/p.jpg becomes a/user/thumb/p.jpg, and a URL without "user" loads
		// unchanged.
		String photoUrl = getItem(position);
		// Load the thumbnail version of the photo
		mImageLoader.displayImage(photoUrl.replace("user","user/thumb"), viewHolder.mIvPhoto);
		return convertView;
	}

	private class ViewHolder {
        private ImageView mIvPhoto;
	}

	private ViewHolder viewHolder;
}
