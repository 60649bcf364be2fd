/*
 * Shows User names as rows with a RadioButton, where at most one row is checked: the one whose
 * position equals the static index. index starts at -1, which matches no position, so every button
 * starts unchecked. index is public and static, so code outside the adapter can change it, and
 * rows follow the new value the next time getView runs.
 */
package com.dorletro.focustoresaojie.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dorletro.focustoresaojie.R;
import com.dorletro.focustoresaojie.base.BaseAdapter;
import com.dorletro.focustoresaojie.dao.User;

public class AddCustomerManAdapter extends BaseAdapter<User> {
	private Context context;

	public AddCustomerManAdapter(Context context, RadioButton mRadioButton) {
		super(context, 0, null);
		this.context = context;
        this.mRadioButton = mRadioButton;
	}

    /**
     * Static, so it is shared by all instances and survives from one adapter instance to the next.
     */
    public static int index = -1;
    private RadioButton mRadioButton;

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        if (convertView == null) {
            holder = new ViewHolder();

            convertView = LayoutInflater.from(getContext()).inflate(
                    R.layout.listitem_add_customer_man, parent, false);
            holder.mLinearLayout = (LinearLayout) convertView.findViewById(R.id.ly_add_customer_man);
            holder.mRadioButton = (RadioButton) convertView.findViewById(R.id.rbtn_add_customer_man);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_under_name);

            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

		final User info = getItem(position);

		if (info != null) {
            holder.tvName.setText(info.getUserName());
		}

        // Both branches are needed because row views are recycled. A view that was checked at the
        // old index must be unchecked when it is reused for another position. For example, with
        // index 2 only position 2 is checked.
        if (index == position){
            holder.mRadioButton.setChecked(true);
        }else {
            holder.mRadioButton.setChecked(false);
        }
		return convertView;
	}
	 public final class ViewHolder{
         public LinearLayout mLinearLayout;
		 public RadioButton mRadioButton;
		 public TextView tvName;
	}
}
