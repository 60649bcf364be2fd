/*
 * Shows one visit record. onCreate builds the title bar and attaches an image grid backed by an
 * empty list. When the network is connected, it posts the session token and the record id from the
 * launching intent, then installs the grid click listener. The response handler fills four text
 * views from the returned record and appends up to five image URLs to the list the adapter already
 * holds. Tapping an image opens a browser activity with that whole list and the tapped position.
 */
package com.dorletro.focustoresaojie.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dorletro.focustoresaojie.R;
import com.dorletro.focustoresaojie.adapter.SignAdapter;
import com.dorletro.focustoresaojie.base.BaseActivity;
import com.dorletro.focustoresaojie.bean.JdScheduleRecordDetailInfo;
import com.dorletro.focustoresaojie.http.HttpJsonResponseHandler;
import com.dorletro.focustoresaojie.http.NetState;
import com.dorletro.focustoresaojie.http.RequestManager;
import com.dorletro.focustoresaojie.util.DateUtils;
import com.dorletro.focustoresaojie.util.SessionModel;
import com.dorletro.focustoresaojie.view.TitleBuilder;
import com.dorletro.focustoresaojie.widget.NonScrollGridView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class VisitRecordDetailActivity extends BaseActivity {
    @Bind(R.id.record_detail_name_tv)
    TextView nameTv;
    @Bind(R.id.record_detail_time_tv)
    TextView timeTv;
    @Bind(R.id.record_detail_manager_tv)
    TextView managerTv;
    @Bind(R.id.record_detail_content_tv)
    TextView contentTv;
    @Bind(R.id.gv_visit_record_detail)
    NonScrollGridView mGridView;
    private JdScheduleRecordDetailInfo jdInfo;
    private ImageLoader imageLoader;
    /**
     * A single list is shared by the adapter and the click listener; onSuccess appends to it
     * rather than replacing it.
     */
    private ArrayList<String> imageList;
    private SignAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleBar();
        // The grid gets its adapter before any request, so it stays empty until a response
        // arrives.
        imageList = new ArrayList<>();
        mAdapter = new SignAdapter(this);
        mAdapter.setData(imageList);
        mGridView.setAdapter(mAdapter);
        // When offline, only a toast is shown: no request is sent and no click listener is set.
        if (!NetState.getInstance(this).isNetworkConnected()) {
            showToast(getString(R.string.net_work_error));
        } else {
            RequestParams params = new RequestParams();
            params.put("token", SessionModel.getInstant().token);
            // Requires the launching intent to carry a JdScheduleRecordDetailInfo under
            // "recordDetail"; only its id is sent, and the full record comes back in the response.
            params.put("id", ((JdScheduleRecordDetailInfo) getIntent().getSerializableExtra("recordDetail")).getId());
            // The handler ignores the tag TAG_VISIT_RECORD_DETAIL.
            RequestManager.post(this, RequestManager.TAG_VISIT_RECORD_DETAIL, "schedule/viewRecordDetail", params, handler);
            initListener();
        }

    }

    HttpJsonResponseHandler handler = new HttpJsonResponseHandler() {
        @Override
        public void onStart(int tag) {

        }

        @Override
        public void onSuccess(int tag, JSONObject response) {
            try {//接收服务器响应，解析数据，显示到界面
                // The record is the JSON string under "result". If that key is missing, getString
                // throws JSONException, which is caught below before any view or the list has
                // changed.
                jdInfo = JSON.parseObject(response.getString("result"), JdScheduleRecordDetailInfo.class);
                nameTv.setText(jdInfo.getShopName());
                timeTv.setText(DateUtils.parse(jdInfo.getCreateDate(), "yyyy年MM月dd日 HH:mm:ss"));
                managerTv.setText(jdInfo.getUserName());
                contentTv.setText(jdInfo.getContent());
                // Each of the five image fields is added in order only when non-null. A value that
                // does not start with "http" is prefixed with the photo base path, so "a.jpg"
                // becomes that path plus "a.jpg". A value that starts with "https" passes
                // unchanged.
                if (jdInfo.getImg1() != null) {
                    if (!jdInfo.getImg1().startsWith("http"))
                        imageList.add("http://photos.example/photo/" + jdInfo.getImg1());
                    else imageList.add(jdInfo.getImg1());
                }
                if (jdInfo.getImg2() != null) {
                    if (!jdInfo.getImg2().startsWith("http"))
                        imageList.add("http://photos.example/photo/" + jdInfo.getImg2());
                    else imageList.add(jdInfo.getImg2());
                }
                if (jdInfo.getImg3() != null) {
                    if (!jdInfo.getImg3().startsWith("http"))
                        imageList.add("http://photos.example/photo/" + jdInfo.getImg3());
                    else imageList.add(jdInfo.getImg3());
                }
                if (jdInfo.getImg4() != null) {
                    if (!jdInfo.getImg4().startsWith("http"))
                        imageList.add("http://photos.example/photo/" + jdInfo.getImg4());
                    else imageList.add(jdInfo.getImg4());
                }
                if (jdInfo.getImg5() != null) {
                    if (!jdInfo.getImg5().startsWith("http"))
                        imageList.add("http://photos.example/photo/" + jdInfo.getImg5());
                    else imageList.add(jdInfo.getImg5());
                }
                // Hands the adapter the same list object it already holds, now with the appended
                // URLs.
                mAdapter.setData(imageList);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onTokenTimeOut() {

        }

        @Override
        public void onFailure(int tag, String responseString) {

        }
    };

    private void initListener() {
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Passes every URL plus the tapped index, so the browser receives all images and
                // which one was chosen.
                Intent intent = new Intent(VisitRecordDetailActivity.this, ImageBrowserActivity.class);
                intent.putStringArrayListExtra("shopBigImages", imageList);
                intent.putExtra("imagePosition", position);
                VisitRecordDetailActivity.this.startActivity(intent);
            }
        });
    }

    /**
     * Colors the title bar with the primary color, sets the title, and adds a back icon whose
     * click runs onBackPressed.
     */
    private void setTitleBar() {
        TitleBuilder titleBuilder = new TitleBuilder(this);
        titleBuilder.setTitleBgRes(R.color.colorPrimary);
        titleBuilder.setTitleText("拜访详情");
        titleBuilder.setLeftImage(R.drawable.icon_back).setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public View getLayoutView() {
        return getLayoutInflater().inflate(
                R.layout.activity_visit_record_detail, null);
    }
}
