/*
 * Holds a list of schedule records with a flag and two counts. Only the list is created lazily;
 * the flag and counts stay null until a setter fills them.
 */
package com.dorletro.focustoresaojie.bean;

import java.util.ArrayList;
import java.util.List;

public class JdScheduleRecordBean {

    private List<JdScheduleRecord> records;
    private Boolean isAfter;
    private Integer scheduleCount;

    private Integer actualCount;

    /**
     * A null list, including one passed to setRecords, is replaced by a new empty ArrayList kept
     * in the field, so items added to the returned list stay there.
     */
    public List<JdScheduleRecord> getRecords() {
        if(records==null){
            records=new ArrayList<>();
        }
        return records;
    }

    public void setRecords(List<JdScheduleRecord> records) {
        this.records = records;
    }

    public Boolean getIsAfter() {
        return isAfter;
    }

    public void setIsAfter(Boolean isAfter) {
        this.isAfter = isAfter;
    }

    public Integer getScheduleCount() {
        return scheduleCount;
    }

    public void setScheduleCount(Integer scheduleCount) {
        this.scheduleCount = scheduleCount;
    }

    public Integer getActualCount() {
        return actualCount;
    }

    public void setActualCount(Integer actualCount) {
        this.actualCount = actualCount;
    }
}
