/*
 * Enumerates the schedule cycles, each with a numeric code, a label and a day count. valueOf(int)
 * maps a stored code back to its constant.
 */
package com.dorletro.focustoresaojie.bean;

/**
 * 排班周期 1 日 2 周 3 半月 4 月 5 无
 */
public enum ScheduleCycyle {
    /**
     * The third argument is the day count: 1, 7, 14, 30, and 0 for NON. HALFMONTH counts 14 days,
     * not 15.
     */
    DAY(1, "日", 1), WEEK(2, "周", 7), HALFMONTH(3, "半月", 14), MONTH(4, "月", 30),NON(5,"无",0);


    private int count;

    private int code;

    private String remark;

    ScheduleCycyle(int code, String remark, int count) {
        this.code = code;
        this.remark = remark;
        this.count = count;
    }

    /**
     * Overloads the built-in valueOf(String). Any code outside 1 to 5 returns null instead of
     * throwing, so check for null before calling code() or count().
     */
    public static ScheduleCycyle valueOf(int code) {
        switch (code) {
            case 1:
                return DAY;
            case 2:
                return WEEK;
            case 3:
                return HALFMONTH;
            case 4:
                return MONTH;
            case 5:
                return NON;
        }
        return null;
    }

    public int code() {
        return code;
    }

    public String remark() {
        return remark;
    }

    public int count() {
        return count;
    }
}
