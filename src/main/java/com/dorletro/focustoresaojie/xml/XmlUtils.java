/*
 * Parses the bundled area.xml asset with a SAX parser and XmlParserHandler, returning the province
 * list with its nested cities and districts.
 */
package com.dorletro.focustoresaojie.xml;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

/**
 * 地区数据
 *
 */
public class XmlUtils {

    //存储省份
    private static List<String> arrayList;

    /*
     * 解析省份的xml文件
     */
    public static List<ProvinceModel> parseProvinceXml(Context context) {
        InputStream inputStream = null;
        String fileName = "area.xml";
        AssetManager assetManager = context.getAssets();
        // Stays null when opening or parsing fails, since the catch only prints the stack trace,
        // so callers get null instead of an exception.
        List<ProvinceModel> provinceModel = null;
        try {
            inputStream = assetManager.open(fileName);
            SAXParserFactory factory = SAXParserFactory.newInstance();
            SAXParser saxParser;
            saxParser = factory.newSAXParser();

            XmlParserHandler handler = new XmlParserHandler();
            saxParser.parse(inputStream, handler);
            inputStream.close();

            // The handler's list is read only after parse() returns, once every Province end tag
            // has added its province.
            provinceModel = handler.getProvinceModel();

        } catch (IOException | ParserConfigurationException | SAXException e) {
            e.printStackTrace();


        }
        return provinceModel;
    }
}
