/*
 * Id and name shared by province, city and district entries; toString gives the name (null while
 * unset), so list adapters show it.
 */
package com.dorletro.focustoresaojie.xml;

/**
 * 省、市、区县共有的编号和名称，列表中按名称显示
 */
public class AreaModel {

    private String id;
    private String name;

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

    @Override
    public String toString() {
        return name;
    }
}
