/*
 * Adapter over String entries that shows each entry as a square photo cell sized to a third of the
 * screen width, less a small margin. An entry equal to "1" shows a take-photo drawable instead of
 * loading an image, so that value marks the capture cell. Any other entry is handed to the image
 * loader as the image address. The base adapter is built with layout 0 and a null list, and
 * getItem supplies the entries.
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

import java.util.HashMap;
import java.util.Map;

public class SignAdapter extends BaseAdapter<String> {

    private Context context;
    private Map<Integer, View> map;
    private ImageLoader mImageLoader;

    public SignAdapter(Context context) {
        super(context, 0, null);
        this.context = context;
        mImageLoader = ImageLoader.getInstance();
        map =  new HashMap<Integer, View>();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (map.get(position) == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_sign_photo, null);
            viewHolder.mIvPhoto = (ImageView) convertView.findViewById(R.id.iv_gallary);
            //获得屏幕宽
            int width = DisplayUtils.getScreenWidthPixels(context);
            // The cast requires the image's parent in the row layout to be a LinearLayout. Params
            // of another type would throw ClassCastException.
            LinearLayout.LayoutParams linearParams =(LinearLayout.LayoutParams) viewHolder.mIvPhoto.getLayoutParams(); //取控件当前的布局参数
            // Integer division gives the side length. For example, a width of 1080 gives (1080 -
            // 10) / 3 = 356, and three cells take 1068 pixels, leaving 12. Width and height are
            // set equal to keep the cell square.
            linearParams.width = (width - 10) / 3;
            linearParams.height = (width - 10) / 3;
            viewHolder.mIvPhoto.setLayoutParams(linearParams);
            convertView.setTag(viewHolder);
        } else {
            map.put(position, convertView);
            //调用View控件中的gettag（）方法来获得viewholder类
            viewHolder = (ViewHolder) map.get(position).getTag();
        }
        //这里写控件赋值
        String photoUrl = getItem(position);
        // Comparing on the literal sends a null entry to the image loader branch rather than
        // throwing here.
        if ("1".equals(photoUrl)) {
            viewHolder.mIvPhoto.setImageResource(R.drawable.ic_take_photo);
        } else {
            mImageLoader.displayImage(photoUrl, viewHolder.mIvPhoto);
        }
        return convertView;
    }

    private class ViewHolder {

        private ImageView mIvPhoto;

    }
}
