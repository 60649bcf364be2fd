/*
 * Renders product rows whose title is HTML text with an inline tag icon. onBindViewHolder records
 * the title's text size once in textSize and then sets the HTML. While parsing, Html.fromHtml
 * calls imageGetter for the img tag, and imageGetter loads the drawable and sizes it to textSize
 * so the icon matches the text height. A row click goes to onItemCilckListener with the row's
 * layout position.
 */
package com.dorletro.focustoresaojie.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorletro.focustoresaojie.R;
import com.dorletro.focustoresaojie.base.BaseRecyclerViewAdapter;

public class MinisiteProductAdapter extends BaseRecyclerViewAdapter<String> {

    public MinisiteProductAdapter(Context context) {
        super(context);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder rvViewHolder, int i) {
        ViewHolder viewHolder = (ViewHolder) rvViewHolder;

        // This must happen before setText, because fromHtml calls imageGetter during parsing and
        // reads textSize then. The size comes from the first bound holder and is reused for every
        // later row.
        if (textSize == 0) {
            textSize = (int) viewHolder.mTvTitle.getTextSize();
        }

        // The img src is a drawable resource id, resolved by imageGetter
        viewHolder.mTvTitle.setText(Html.fromHtml("雪碧柠檬味碳酸饮料<img " +
                        "src=\"" + R.drawable.ic_product_tag + "\"/>",
                imageGetter, null));
    }

    /**
     * Pixel edge length for the square inline icon, shared by all rows; it stays 0 until the first
     * bind.
     */
    int textSize;
    Html.ImageGetter imageGetter = new Html.ImageGetter() {
        @Override
        public Drawable getDrawable(String source) {
            // parseInt throws NumberFormatException unless the src is a plain integer, so only
            // resource-id sources like the one built in onBindViewHolder work here.
            int id = Integer.parseInt(source);
            Drawable d = mContext.getResources().getDrawable(id);
            // The bounds are needed because a drawable's bounds start empty and an unsized image
            // would not show. For example, a text size of 42px gives a 42x42 icon.
            d.setBounds(0, 0, textSize, textSize);
            return d;
        }
    };

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.listitem_minisite_product,
                parent, false);

        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_minisite_product_name)
        TextView mTvTitle;

        public ViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The null check lets rows be tapped safely when no listener is set, and
                    // getLayoutPosition reports the row's current position in the layout.
                    if (onItemCilckListener != null) {
                        onItemCilckListener.onItemCilck(itemView, getLayoutPosition());
                    }
                }
            });
        }

    }
}
