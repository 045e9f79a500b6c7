/*
 * Plain bean for a city with code, name, center and parent code, each read and written through a
 * getter and setter pair. Every field starts null, and the fields are declared next to their
 * accessors.
 */
package com.briletia.taxiNewDriver.driver.module.register;

/**
 * 功能: 获得常用城市对象.
 */
public class GetHotCityEntity {

	private String cityCode;
	public String getCenter() {
		return center;
	}

	public void setCenter(String center) {
		this.center = center;
	}

	private String center;

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	private String cityName;

	public String getParentCode() {
		return parentCode;
	}

	public void setParentCode(String parentCode) {
		this.parentCode = parentCode;
	}

	private String parentCode;
}
