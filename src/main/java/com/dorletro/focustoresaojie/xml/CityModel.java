/*
 * A city: the shared id and name plus its districts, a list that stays null until setDistrictList
 * is called.
 */
package com.dorletro.focustoresaojie.xml;

import java.util.List;

/**
 * 市，列表中按名称显示
 */
public class CityModel extends AreaModel {

    private List<DistrictModel> districtList;

    public List<DistrictModel> getDistrictList() {
        return districtList;
    }

    public void setDistrictList(List<DistrictModel> districtList) {
        this.districtList = districtList;
    }
}
