/*
 * A province: the shared id and name plus its cities, a list that stays null until set.
 */
package com.dorletro.focustoresaojie.xml;

import java.util.List;

/**
 * 省，列表中按名称显示
 */
public class ProvinceModel extends AreaModel {

    private List<CityModel> cityList;

    public List<CityModel> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityModel> cityList) {
        this.cityList = cityList;
    }
}
