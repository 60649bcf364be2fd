/*
 * Serializable pair of an administrative street code and its name.
 */
package com.dorletro.focustoresaojie.bean;

import java.io.Serializable;

public class StreetInfo implements Serializable{

	private static final long serialVersionUID = -6404215707145946351L;

	/**
	 * 行政街道编码
	 */
	private String districtStreetId;

	/**
	 * 行政街道名称
	 */
	private String districtStreetName;

	public String getDistrictStreetId() {
		return districtStreetId;
	}

	public void setDistrictStreetId(String districtStreetId) {
		this.districtStreetId = districtStreetId;
	}

	public String getDistrictStreetName() {
		return districtStreetName;
	}

	public void setDistrictStreetName(String districtStreetName) {
		this.districtStreetName = districtStreetName;
	}

	/**
	 * Returns only the name, so anything that renders the instance through toString shows just the
	 * street name. A null name returns null itself, while string concatenation turns it into
	 * "null".
	 */
	@Override
	public String toString() {
		return districtStreetName;
	}
}
