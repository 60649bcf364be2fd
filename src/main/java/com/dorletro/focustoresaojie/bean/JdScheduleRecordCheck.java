/*
 * Holds the location of a check-in: latitude and longitude as text plus a readable address, with
 * no parsing or checks.
 */
package com.dorletro.focustoresaojie.bean;

/**
 * 签到的定位信息。
 */
public class JdScheduleRecordCheck {

    /**
     * Stored as text, so numeric parsing and any range check fall to the caller.
     */
    private String latitude;
    private String longitude;
    private String checkAddress;

    public String getLatitude() { return latitude; }
    public void setLatitude(String latitude) { this.latitude = latitude; }

    public String getLongitude() { return longitude; }
    public void setLongitude(String longitude) { this.longitude = longitude; }

    public String getCheckAddress() { return checkAddress; }
    public void setCheckAddress(String checkAddress) { this.checkAddress = checkAddress; }
}
