/*
 * Holds one app-wide boolean constant, set to true, for whether logs print.
 */
package com.dorletro.focustoresaojie.constants;

public class CommonConstants {
    private CommonConstants() {
    }

    /**
     * 是否打印日志
     */
    public static final boolean isShowLog = true;
}
