package com.dorletro.focustoresaojie.xml;

/**
 * 区县，列表中按名称显示
 */
public class DistrictModel extends AreaModel {
}
