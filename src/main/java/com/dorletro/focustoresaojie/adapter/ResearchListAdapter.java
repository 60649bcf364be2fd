/*
 * Lists research entries by name, inflating each row once and caching its single TextView in a
 * holder kept as the view's tag.
 */
package com.dorletro.focustoresaojie.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorletro.focustoresaojie.R;
import com.dorletro.focustoresaojie.base.BaseAdapter;
import com.dorletro.focustoresaojie.bean.Research;

public class ResearchListAdapter extends BaseAdapter<Research> {

    private Context context;

    public ResearchListAdapter(Context context) {
        super(context, 0, null);
        this.context = context;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            // Only a fresh row is inflated; a recycled row gets its holder back from the tag.
            view = LayoutInflater.from(context).inflate(R.layout.listitem_research_list, null);
            holder = new ViewHolder();
            holder.mTVName = (TextView) view.findViewById(R.id.tv_research_name);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        Research info = getItem(position);

        // Setting the name on every call replaces the text left in a recycled row by its previous
        // item.
        holder.mTVName.setText(info.getName());

        return view;
    }

    public class ViewHolder {
        private TextView mTVName;
    }

}
