/*
 * Adds the server's current time to the attendance fields inherited from AttendanceInfo and holds
 * data only.
 */
package com.dorletro.focustoresaojie.bean;

import java.util.Date;

/**
 * 当天考勤，附服务器当前时间。
 */
public class FindCheckInfo extends AttendanceInfo {

    private Date currentDate;

    public Date getCurrentDate() { return currentDate; }
    public void setCurrentDate(Date currentDate) { this.currentDate = currentDate; }
}
