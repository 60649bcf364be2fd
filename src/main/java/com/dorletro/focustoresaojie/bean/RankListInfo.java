/*
 * Holds one leaderboard row: its position, a name and the shown value as text.
 */
package com.dorletro.focustoresaojie.bean;

/**
 * 排行榜的一行。
 */
public class RankListInfo {

    /**
     * A primitive int, so an unset position reads 0.
     */
    private int num;
    private String name;
    private String data;

    public int getNum() { return num; }
    public void setNum(int num) { this.num = num; }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }

    public String getData() { return data; }
    public void setData(String data) { this.data = data; }
}
