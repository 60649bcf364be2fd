/*
 * Enumerates the registration states, each pairing a string code from "0" to "4" with a display
 * label.
 */
package com.dorletro.focustoresaojie.bean;

public enum RegisterStatus {
	/**
	 * code() returns a String, not an int, so compare it with string values such as "1".
	 */
	UNREGISTER("0", "注册"), SUCCESS("1", "已注册"), FAILED("2", "注册失败"),CHECKING("3","审核中"),CHECKFAILED("4","审核失败");
	private String code;
	private String remark;

	RegisterStatus(String code, String remark) {
		this.code = code;
		this.remark = remark;
	}
	public String code() {
		return code;
	}

	public String remark() {
		return remark;
	}
}
