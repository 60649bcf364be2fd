/*
 * Holds the location saved with a visit summary: coordinates as text and a readable address. It
 * matches JdScheduleRecordCheck, with summaryAddress in place of checkAddress.
 */
package com.dorletro.focustoresaojie.bean;

/**
 * 拜访小结的定位信息。
 */
public class VisitInfo {

    private String latitude;
    private String longitude;
    private String summaryAddress;

    public String getLatitude() { return latitude; }
    public void setLatitude(String latitude) { this.latitude = latitude; }

    public String getLongitude() { return longitude; }
    public void setLongitude(String longitude) { this.longitude = longitude; }

    public String getSummaryAddress() { return summaryAddress; }
    public void setSummaryAddress(String summaryAddress) { this.summaryAddress = summaryAddress; }
}
