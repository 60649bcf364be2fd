/*
 * Enumerates the two visit states, visited and not visited, with int codes 1 and 2 and display
 * labels.
 */
package com.dorletro.focustoresaojie.bean;

public enum ScheduleStatus {

	FINISH(1, "已拜访"), UNFINISH(2, "未拜访");

	private int code;
	private String remark;

	ScheduleStatus(int code, String remark) {
		this.code = code;
		this.remark = remark;
	}

	/**
	 * Codes other than 1 and 2 return null rather than throwing. The enum's own valueOf(String)
	 * still exists for name lookups.
	 */
	public static ScheduleStatus valueOf(int code) {
		switch (code) {
		case 1:
			return FINISH;
		case 2:
			return UNFINISH;
		}
		return null;
	}

	public int code() {
		return code;
	}

	public String remark() {
		return remark;
	}
}
