package com.dorletro.focustoresaojie.xml;

import java.util.List;

/**
 * 市，列表中按名称显示
 */
public class CityModel {

    private String id;
    private String name;
    private List<DistrictModel> districtList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<DistrictModel> getDistrictList() {
        return districtList;
    }

    public void setDistrictList(List<DistrictModel> districtList) {
        this.districtList = districtList;
    }

    @Override
    public String toString() {
        return name;
    }
}
