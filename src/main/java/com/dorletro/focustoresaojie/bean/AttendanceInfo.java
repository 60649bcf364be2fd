/*
 * A plain data holder for a check-in time and a check-out time, read and written through getters
 * and setters.
 */
package com.dorletro.focustoresaojie.bean;

import java.util.Date;

/**
 * 考勤打卡时间；未打卡为 null。
 */
public class AttendanceInfo {

    private Date checkInDate;
    private Date checkOutDate;

    public Date getCheckInDate() { return checkInDate; }
    public void setCheckInDate(Date checkInDate) { this.checkInDate = checkInDate; }

    public Date getCheckOutDate() { return checkOutDate; }
    public void setCheckOutDate(Date checkOutDate) { this.checkOutDate = checkOutDate; }
}
