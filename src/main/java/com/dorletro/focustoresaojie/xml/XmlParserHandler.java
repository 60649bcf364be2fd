/*
 * Builds a province, city and district tree from a SAX stream of area data. startElement() creates
 * a new list or model for each container or item tag, characters() fills the id and name of the
 * model last opened according to the current leaf tag, and endElement() adds each finished item to
 * its enclosing list and each finished list to its parent. The current models and lists are shared
 * fields, so the result depends on the nesting list, Province, cityList, City, districtList,
 * District.
 */
package com.dorletro.focustoresaojie.xml;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * 解析XML内容
 */
public class XmlParserHandler extends DefaultHandler {
    /**
     * 储存所有的解析对象
     */
    private List<ProvinceModel> provinceModelList;

    private CityModel cityModel;

    private DistrictModel districtModel;

    private List<CityModel> cityModelList;

    private List<DistrictModel> districtModelList;


    private ProvinceModel provinceModel;

    public XmlParserHandler() {
    }

    /**
     * Returns null until a list element has been started; a second list element would replace the
     * earlier result.
     */
    public List<ProvinceModel> getProvinceModel() {
        return provinceModelList;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {

        // Recording the tag lets characters() know which field the following text belongs to.
        currentTag = qName;

        if (qName.equals("list")) {

            provinceModelList = new ArrayList<>();


        } else if (qName.equals("Province")) {

            provinceModel = new ProvinceModel();

        } else if (qName.equals("cityList")) {


            cityModelList = new ArrayList<>();


        } else if (qName.equals("City")) {

            cityModel = new CityModel();

        } else if (qName.equals("districtList")) {

            districtModelList = new ArrayList<>();

        } else if (qName.equals("District")) {

            districtModel = new DistrictModel();

        }

    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        // Clearing the tag keeps whitespace between elements from being written into the last
        // field.
        currentTag = "";


        if (qName.equals("District")) {

            // Each end tag hands the finished object to the list or parent opened around it, so
            // districts join their city and cities their province.
            districtModelList.add(districtModel);

            //设置区县
        } else if (qName.equals("districtList")) {
            cityModel.setDistrictList(districtModelList);

        } else if (qName.equals("City")) {

            cityModelList.add(cityModel);

        } else if (qName.equals("cityList")) {

            provinceModel.setCityList(cityModelList);

        } else if (qName.equals("Province")) {

            provinceModelList.add(provinceModel);
        }
    }

    /**
     * Starts empty, so text before the first element matches no case.
     */
    private String currentTag = "";

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        String str;

        // Text is trimmed before it is stored, dropping indentation around values; text under any
        // other tag is ignored.
        switch (currentTag) {
            case "provinceId":
                str = new String(ch, start, length).trim();

                provinceModel.setId(str);
                Log.d("xml", str);
                break;
            case "provinceName":
                str = new String(ch, start, length).trim();

                provinceModel.setName(str);
                Log.d("xml", str);
                break;
            case "cityId":
                str = new String(ch, start, length).trim();

                cityModel.setId(str);
                Log.d("xml", str);
                break;
            case "cityName":
                str = new String(ch, start, length).trim();

                cityModel.setName(str);
                Log.d("xml", str);
                break;
            case "districtId":
                str = new String(ch, start, length).trim();

                districtModel.setId(str);
                Log.d("xml", str);
                break;
            case "districtName":
                str = new String(ch, start, length).trim();

                districtModel.setName(str);
                Log.d("xml", str);
                break;
        }


    }
}
