/*
 * Shows a ranking screen: the title bar names the ranking after the "title" intent extra, and a
 * pull-to-refresh list shows four fixed sample entries through RankListAdapter. onCreate reads the
 * title, builds the title bar and then fills the data. The title bar's right-hand filter button
 * opens a single-choice dialog over the options list that initData fills, so that list must exist
 * before the button is pressed.
 */
package com.dorletro.focustoresaojie.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dorletro.focustoresaojie.R;
import com.dorletro.focustoresaojie.adapter.RankListAdapter;
import com.dorletro.focustoresaojie.base.BaseActivity;
import com.dorletro.focustoresaojie.bean.RankListInfo;
import com.dorletro.focustoresaojie.dialog.DialogUtils;
import com.dorletro.focustoresaojie.dialog.SingleChooseDialogListener;
import com.dorletro.focustoresaojie.view.TitleBuilder;

import java.util.ArrayList;
import java.util.List;

public class RankListActivity extends BaseActivity {

    private RankListAdapter mAdapter;
    @Bind(R.id.list_view)
    PullToRefreshListView mListView;

    private String title;

    private List<RankListInfo> mList;
    /**
     * Choices for the filter dialog, filled in initData with two entries: this department and this
     * company.
     */
    private List<String> filterOptions;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The launching intent must carry extras with a "title" string. It is read before
        // setTitleBar because the title text is built from it.
        title = getIntent().getExtras().getString("title");

        setTitleBar();
        // initData calls setAdapter on mListView, so it must run after the layout views are bound.
        initData();
    }

    private void initData() {
        mList = new ArrayList<>();
        filterOptions = new ArrayList<>();
        mAdapter = new RankListAdapter(this);
        filterOptions.add("本部门");
        filterOptions.add("本公司");

        // The four entries differ only in rank number, 1 to 4. The adapter receives the whole list
        // once and is then attached to the list view.
        RankListInfo info1 = new RankListInfo();
        info1.setNum(1);
        info1.setName("张三");
        info1.setData("12家");
        mList.add(info1);
        RankListInfo info2 = new RankListInfo();
        info2.setNum(2);
        info2.setName("张三");
        info2.setData("12家");
        mList.add(info2);
        RankListInfo info3 = new RankListInfo();
        info3.setNum(3);
        info3.setName("张三");
        info3.setData("12家");
        mList.add(info3);
        RankListInfo info4 = new RankListInfo();
        info4.setNum(4);
        info4.setName("张三");
        info4.setData("12家");
        mList.add(info4);

        mAdapter.setData(mList);
        mListView.setAdapter(mAdapter);
    }

    @Override
    public View getLayoutView() {
        return this.getLayoutInflater().inflate(R.layout.activity_rank_list, null);
    }


    private void setTitleBar() {
        new TitleBuilder(this).setLeftImage(R.drawable.icon_back).setTitleText(title+"排行榜").setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        }).setTitleBgRes(R.color.colorPrimary).setRightText("筛选").setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.showSingleChooseDialog(RankListActivity.this, filterOptions, 0, R.string.cancel, new SingleChooseDialogListener() {
                    @Override
                    public void onItemClick(int position) {

                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
            }
        });
    }



}
