/*
 * Shows a dialog with three linked wheels for picking a province, a city in it and a district in
 * that city, from a province list given at construction. The city and district lists come from the
 * current province and city: moving one wheel reloads the wheels below it and sets them to their
 * first entry. The chosen names and ids live in the mCurrent fields, and getAddress copies them
 * into the session's new shop. Callers construct it, call setAddressPicker and the optional
 * setters, show it, and call clear when done.
 */
package com.dorletro.focustoresaojie.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorletro.focustoresaojie.R;
import com.dorletro.focustoresaojie.adapter.ListWheelAdapter;
import com.dorletro.focustoresaojie.bean.Shop;
import com.dorletro.focustoresaojie.util.DisplayUtils;
import com.dorletro.focustoresaojie.util.SessionModel;
import com.dorletro.focustoresaojie.xml.CityModel;
import com.dorletro.focustoresaojie.xml.DistrictModel;
import com.dorletro.focustoresaojie.xml.ProvinceModel;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

public class AddressPickDialog extends Dialog implements OnWheelChangedListener {
    @Bind(R.id.tv_dialog_title)
    TextView mTitleTv;
    @Bind(R.id.wheel_province)
    WheelView mProvinceWheel;
    @Bind(R.id.wheel_city)
    WheelView mCityWheel;
    @Bind(R.id.wheel_district)
    WheelView mDistrictWheel;
    @Bind(R.id.positiveButton)
    Button mPositiveBtn;
    @Bind(R.id.negativeButton)
    Button mNegativeBtn;
    private Context mContext;
    private List<ProvinceModel> mProvinceList;
    /**
     * City list of the selected province and district list of the selected city; setProvince and
     * setCity replace them.
     */
    private List<CityModel> mCityList;
    private List<DistrictModel> mDistrictList;
    /**
     * Current selection at each level, written by setProvince, setCity and setDistrict and read by
     * getAddress.
     */
    private String mCurrentProvinceName;
    private String mCurrentProvinceId;
    private String mCurrentCityName;
    private String mCurrentCityId;
    private String mCurrentDistrictName;
    private String mCurrentDistrictId;
    /**
     * Wheel adapters, rebuilt whenever their list is replaced because each is built over one list.
     */
    private ListWheelAdapter<ProvinceModel> mProvinceAdapter;
    private ListWheelAdapter<CityModel> mCityAdapter;
    private ListWheelAdapter<DistrictModel> mDistrictAdapter;

    /**
     * The views are bound here rather than in onCreate, so setTitle and the button setters can be
     * called before show.
     */
    public AddressPickDialog(Context context, List<ProvinceModel> provinceModelList) {
        super(context, R.style.Dialog);
        mContext = context;
        mProvinceList = provinceModelList;

        int margin = mContext.getResources().getDimensionPixelSize(R.dimen.margin_large);
        // The context must be an Activity, since it is cast to one here; the dialog is the screen
        // width less the large margin, so a 1080 px screen with a 40 px margin gives 1040 px.
        int viewW = DisplayUtils.getScreenWidthPixels((Activity) context) - margin;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_address_pick, null);
        ButterKnife.bind(this, view);
        // Width is fixed, height follows the content.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(viewW, WindowManager.LayoutParams.WRAP_CONTENT);
        setContentView(view, lp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // While showing, the dialog dims what lies behind to half strength, sits centred, and
        // closes on back or an outside tap.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.dimAmount = 0.5f;
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setGravity(Gravity.CENTER);
        window.setAttributes(lp);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        // getAddress writes into the session's new shop, so one is made here if none exists; this
        // runs when the dialog is first shown.
        if (SessionModel.getInstant().newShop == null) {
            SessionModel.getInstant().newShop = new Shop();
        }
    }

    /**
     * Registers the wheel listeners, then fills the wheels from the defaults; the wheels hold
     * nothing until this runs.
     */
    public AddressPickDialog setAddressPicker(String province, String city, String district) {
        initListener();
        initData(province, city, district);
        return this;
    }

    /**
     * Each optional setter makes its view visible, so a title or button left unset keeps the
     * visibility the layout gives it.
     */
    public AddressPickDialog setTitle(String title) {
        this.mTitleTv.setVisibility(View.VISIBLE);
        this.mTitleTv.setText(title);
        return this;
    }

    public AddressPickDialog setPositiveButtonListener(View.OnClickListener listener) {
        this.mPositiveBtn.setVisibility(View.VISIBLE);
        this.mPositiveBtn.setOnClickListener(listener);
        return this;
    }

    public AddressPickDialog setNegativeButtonListener(View.OnClickListener listener) {
        this.mNegativeBtn.setVisibility(View.VISIBLE);
        this.mNegativeBtn.setOnClickListener(listener);
        return this;
    }

    /**
     * The dialog listens to all three wheels and tells them apart by view id in onChanged.
     */
    private void initListener() {
        mProvinceWheel.addChangingListener(this);
        mCityWheel.addChangingListener(this);
        mDistrictWheel.addChangingListener(this);
    }

    /**
     * 初始化省市区的值
     *
     * @param province 默认的省份
     * @param city     默认的城市
     * @param district 默认的地区
     */
    private void initData(String province, String city, String district) {
        // Each level stops the fill when its list is null or empty, leaving the lower wheels
        // without an adapter.
        if (mProvinceList == null || mProvinceList.isEmpty()) {
            return;
        }
        mProvinceAdapter = new ListWheelAdapter<>(mContext, mProvinceList);
        // With defaults Guangdong, Shenzhen and Futian, the province index is found first,
        // setProvince then loads that province's cities, the city index is looked up in that list,
        // and so on down.
        int pIndex = findDefaultProvinceIndex(province);
        mProvinceWheel.setViewAdapter(mProvinceAdapter);
        mProvinceWheel.setVisibleItems(7);
        mProvinceWheel.setCurrentItem(pIndex);
        setProvince(pIndex);

        if (mCityList == null || mCityList.isEmpty()) {
            return;
        }
        // mCityList here is the list setProvince just loaded for the chosen province.
        int cIndex = findDefaultCityIndex(city);
        mCityAdapter = new ListWheelAdapter<>(mContext, mCityList);
        mCityWheel.setViewAdapter(mCityAdapter);
        mCityWheel.setVisibleItems(7);
        mCityWheel.setCurrentItem(cIndex);
        setCity(cIndex);

        if (mDistrictList == null || mDistrictList.isEmpty()) {
            return;
        }

        int dIndex = findDefaultDistrictIndex(district);
        mDistrictAdapter = new ListWheelAdapter<>(mContext, mDistrictList);
        mDistrictWheel.setViewAdapter(mDistrictAdapter);
        mDistrictWheel.setVisibleItems(7);
        mDistrictWheel.setCurrentItem(dIndex);
        setDistrict(dIndex);
    }

    /**
     * 找到省份默认值的位置，找不到时为0
     */
    private int findDefaultProvinceIndex(String province) {
        // Exact, case-sensitive name match; a null default or a name not in the list gives 0, the
        // first province.
        if (province != null) {
            for (int i = 0; i < mProvinceList.size(); i++) {
                if (province.equals(mProvinceList.get(i).getName())) {
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * 找到城市默认值的位置，找不到时为0
     */
    private int findDefaultCityIndex(String city) {
        // Same rule within the selected province's cities: no match gives the first city.
        if (city != null) {
            for (int i = 0; i < mCityList.size(); i++) {
                if (city.equals(mCityList.get(i).getName())) {
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * 找到地区默认值的位置，找不到时为0
     */
    private int findDefaultDistrictIndex(String district) {
        // Same rule within the selected city's districts.
        if (district != null) {
            for (int i = 0; i < mDistrictList.size(); i++) {
                if (district.equals(mDistrictList.get(i).getName())) {
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * 设置当前的省名、代码，以及对应的城市列表
     */
    private void setProvince(int index) {
        if (mProvinceList != null && !mProvinceList.isEmpty()) {
            mCurrentProvinceName = mProvinceList.get(index).getName();
        }
        mCurrentProvinceId = mProvinceList.get(index).getId();
        // The chosen province's city list becomes the source for the city wheel and for
        // findDefaultCityIndex; the callers rebuild the city wheel afterwards.
        mCityList = mProvinceList.get(index).getCityList();
    }

    /**
     * 设置当前的城市名、代码，以及对应的地区列表
     */
    private void setCity(int index) {
        // With no cities the city selection is cleared and the district list becomes an empty
        // list, so setDistrict then clears the district too and the district adapter is built over
        // an empty list.
        if (mCityList != null && !mCityList.isEmpty()) {
            mCurrentCityName = mCityList.get(index).getName();
            mCurrentCityId = mCityList.get(index).getId();
            mDistrictList = mCityList.get(index).getDistrictList();
        } else {
            mCurrentCityName = null;
            mCurrentCityId = null;
            mDistrictList = new ArrayList<>();
        }
    }

    /**
     * 设置当前的地区名、代码
     */
    private void setDistrict(int index) {
        // With no districts the district name and id are cleared, so no district from an earlier
        // city stays selected.
        if (mDistrictList != null && !mDistrictList.isEmpty()) {
            mCurrentDistrictName = mDistrictList.get(index).getName();
            mCurrentDistrictId = mDistrictList.get(index).getId();
        } else {
            mCurrentDistrictName = null;
            mCurrentDistrictId = null;
        }
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // Dispatches on the wheel's view id; a change at one level resets every level below it to
        // its first entry. For example, moving the province wheel from 2 to 5 loads province 5's
        // cities, puts the city wheel at 0, then loads city 0's districts and puts that wheel at
        // 0.
        switch (wheel.getId()) {
            case R.id.wheel_province:
                setProvince(newValue);
                updateCities();
                break;

            case R.id.wheel_city:
                setCity(newValue);
                updateDistrict();
                break;

            case R.id.wheel_district:
                setDistrict(newValue);
                break;
        }
    }

    /**
     * A new adapter is needed because mCityList is now a different list; setCity(0) keeps the
     * stored city in step with the wheel's first row, and updateDistrict follows because the
     * district list changed with it.
     */
    private void updateCities() {
        mCityAdapter = new ListWheelAdapter<>(mContext, mCityList);
        mCityWheel.setViewAdapter(mCityAdapter);
        mCityWheel.setCurrentItem(0);
        setCity(0);
        updateDistrict();
    }

    /**
     * Rebuilds the district wheel over the list setCity just loaded and selects its first row.
     */
    private void updateDistrict() {
        mDistrictAdapter = new ListWheelAdapter<>(mContext, mDistrictList);
        mDistrictWheel.setViewAdapter(mDistrictAdapter);
        mDistrictWheel.setCurrentItem(0);
        setDistrict(0);
    }

    /**
     * Relies on onCreate having made sure the session's new shop exists, so it belongs after the
     * dialog has been shown.
     */
    public String getAddress() {
        //把选择的地址存放到会话中的新建门店
        SessionModel.getInstant().newShop.setProvinceName(mCurrentProvinceName);
        SessionModel.getInstant().newShop.setCityName(mCurrentCityName);
        SessionModel.getInstant().newShop.setDistrictName(mCurrentDistrictName);
        SessionModel.getInstant().newShop.setProvinceId(mCurrentProvinceId);
        SessionModel.getInstant().newShop.setCityId(mCurrentCityId);
        SessionModel.getInstant().newShop.setDistrictId(mCurrentDistrictId);

        // The three names are joined with no separator into one string.
        return mCurrentProvinceName + mCurrentCityName + mCurrentDistrictName;
    }

    /**
     * Dismisses, drops the views, unbinds through ButterKnife and empties the lists; the dialog
     * cannot be used after this.
     */
    public void clear() {
        dismiss();
        mTitleTv.destroyDrawingCache();
        mTitleTv = null;
        mProvinceWheel.destroyDrawingCache();
        mProvinceWheel = null;
        mCityWheel.destroyDrawingCache();
        mCityWheel = null;
        mDistrictWheel.destroyDrawingCache();
        mDistrictWheel = null;
        mPositiveBtn.destroyDrawingCache();
        mPositiveBtn = null;
        mNegativeBtn.destroyDrawingCache();
        mNegativeBtn = null;
        ButterKnife.unbind(this);

        mContext = null;
        // mProvinceList is the list object passed to the constructor, stored without copying, so
        // clearing it here empties that list too.
        mProvinceList.clear();
        mProvinceList = null;
        mCityList.clear();
        mCityList = null;
        mDistrictList.clear();
        mDistrictList = null;
        mCurrentProvinceName = null;
        mCurrentProvinceId = null;
        mCurrentCityName = null;
        mCurrentCityId = null;
        mCurrentDistrictName = null;
        mCurrentDistrictId = null;
        mProvinceAdapter = null;
        mCityAdapter = null;
        mDistrictAdapter = null;
    }
}
