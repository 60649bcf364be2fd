/*
 * Shows a product list next to a side drawer that holds a category menu. initView wires both lists
 * to their adapters and click handlers. loadData then fills the product list with 50 blank rows,
 * and tapping the sort label opens the drawer. Picking a category marks it checked, redraws the
 * menu and scrolls the product list to a row derived from the menu position. Both adapters are
 * kept as fields so the click handlers and loadData can reach them after initView.
 */
package com.dorletro.focustoresaojie.fragment;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.dorletro.focustoresaojie.R;
import com.dorletro.focustoresaojie.adapter.MinisiteProductAdapter;
import com.dorletro.focustoresaojie.adapter.MinisiteProductMenuAdapter;
import com.dorletro.focustoresaojie.base.BaseFragment;
import com.dorletro.focustoresaojie.base.BaseRecyclerViewAdapter;
import com.dorletro.focustoresaojie.util.Logger;
import com.dorletro.focustoresaojie.widget.recyclerview.DividerItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;

public class MinisiteProductFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "MinisiteProductFragment";
    /**
     * Seven category labels fill the drawer menu in this order, so a label's index here is its
     * menu position from 0.
     */
    private static final String[] MENU_ITEMS = new String[]{"促销", "酒水饮料", "休闲零食", "粮油副食", "乳品冲调", "家庭清洁", "美容洗护"};
    @Bind(R.id.drawer_minisite_product)
    public DrawerLayout mDrawer;
    @Bind(R.id.tv_minisite_productsort)
    TextView mTvSort;
    @Bind(R.id.tv_minisite_product_search)
    TextView mTvSearch;
    @Bind(R.id.tv_minisite_product_scan)
    TextView mTvScan;
    @Bind(R.id.recyclerview_minisite_product)
    RecyclerView mRecyclerView;
    @Bind(R.id.recyclerview_minisite_product_menu)
    RecyclerView mMenuRecyclerView;

    /**
     * Created in initView; loadData and the menu click handler both use it, so they depend on
     * initView having run first.
     */
    private MinisiteProductAdapter mProductAdapter;
    private MinisiteProductMenuAdapter mProductMenuAdapter;

    /**
     * Must run before loadData, since loadData writes rows into the product adapter created here.
     */
    @Override
    protected void initView(View view) {
        // Sets the cart_shadow colour for the area behind the open drawer.
        mDrawer.setScrimColor(getResources().getColor(R.color.cart_shadow));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getResources().getDrawable(R.drawable.divider_mini_line)));
        mProductAdapter = new MinisiteProductAdapter(mContext);
        mRecyclerView.setAdapter(mProductAdapter);
        // A product tap only shows its position as a toast text, for example "3" for the fourth
        // row.
        mProductAdapter.setOnItemCilckListener(new BaseRecyclerViewAdapter.OnItemCilckListener() {
            @Override
            public void onItemCilck(View view, int position) {
                showToast(position + "");
            }
        });

        mMenuRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mProductMenuAdapter = new MinisiteProductMenuAdapter(mContext);
        mMenuRecyclerView.setAdapter(mProductMenuAdapter);
        mProductMenuAdapter.setData(Arrays.asList(MENU_ITEMS));
        mProductMenuAdapter.setOnItemCilckListener(new BaseRecyclerViewAdapter.OnItemCilckListener() {
            @Override
            public void onItemCilck(View view, int position) {
                // The whole menu is redrawn so that both the previously checked row and the new
                // one update. The scroll target is position * 2 + 5; for example, the third
                // category (position 2) scrolls the product list to row 9.
                mProductMenuAdapter.setCheckedPosition(position);
                mProductMenuAdapter.notifyDataSetChanged();
                mRecyclerView.smoothScrollToPosition(position * 2 + 5);
            }
        });

        mTvSort.setOnClickListener(this);
        mTvSearch.setOnClickListener(this);
        mTvScan.setOnClickListener(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_minisite_product;
    }

    /**
     * Fills the product list with 50 empty strings, one row each, so the rows carry no text of
     * their own.
     */
    @Override
    protected void loadData() {
        Logger.show(TAG, "lazyLoad()");
        ArrayList<String > listItems = new ArrayList<>();
        for (int i=0 ;i < 50 ; i++) {
            listItems.add("");
        }
        mProductAdapter.setData(listItems);
    }

    /**
     * Only the sort label has a case here, and it slides the drawer in from the left edge.
     */
    @Override
    public void onClick(View v) {
      switch (v.getId()) {
          case R.id.tv_minisite_productsort:
              mDrawer.openDrawer(Gravity.LEFT);
              break;
      }
    }
}
