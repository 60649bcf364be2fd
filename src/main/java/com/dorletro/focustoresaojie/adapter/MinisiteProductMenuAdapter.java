/*
 * Shows a single-choice menu of String names in which row checkedPosition is drawn inverted, with
 * an orange background and white text, while every other row is white with orange text. The orange
 * colour is resolved once in the constructor. setCheckedPosition only stores the index, so callers
 * must refresh the list for the change to show. Row clicks reach onItemCilckListener with the
 * layout position.
 */
package com.dorletro.focustoresaojie.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorletro.focustoresaojie.R;
import com.dorletro.focustoresaojie.base.BaseRecyclerViewAdapter;

public class MinisiteProductMenuAdapter extends BaseRecyclerViewAdapter<String> {
    /**
     * The default is 0, so the first row shows as checked until setCheckedPosition is called; a
     * value outside the item range leaves every row unchecked.
     */
    private int checkedPosition;
    private int orange;

    public MinisiteProductMenuAdapter(Context context) {
        super(context);
        // The colour is resolved once here so that binds do not look it up for every row.
        orange = context.getResources().getColor(R.color.orange);
    }

    /**
     * This does not notify the adapter, so rows keep their old colours until they are bound again.
     */
    public void setCheckedPosition(int checkedPosition) {
        this.checkedPosition = checkedPosition;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder rvViewHolder, int i) {
        ViewHolder viewHolder = (ViewHolder) rvViewHolder;

        String name = getItem(i);
        viewHolder.mTvName.setText(name);

        // Both branches set all three colours because holders are recycled; otherwise a holder
        // last used for the checked row would keep its orange background. For example, with
        // checkedPosition 2, row 2 is orange with white text and rows 0, 1 and 3 are white with
        // orange text.
        if (i == checkedPosition) {
            viewHolder.mItemView.setBackgroundColor(orange);
            // Color.WHITE is opaque white in ARGB.
            viewHolder.mTvName.setTextColor(Color.WHITE);
            viewHolder.mTvNum.setTextColor(Color.WHITE);
        } else {
            viewHolder.mItemView.setBackgroundColor(Color.WHITE);
            viewHolder.mTvName.setTextColor(orange);
            viewHolder.mTvNum.setTextColor(orange);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.listitem_minisite_product_menu,
                parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_minisite_product_menu_name)
        TextView mTvName;

        @Bind(R.id.tv_minisite_product_menu_num)
        TextView mTvNum;

        @Bind(R.id.rlyt_minisite_product_menu)
        RelativeLayout mItemView;

        public ViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // A click only reports the position; the checked row changes only through
            // setCheckedPosition.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemCilckListener != null) {
                        onItemCilckListener.onItemCilck(itemView, getLayoutPosition());
                    }
                }
            });
        }

    }
}
