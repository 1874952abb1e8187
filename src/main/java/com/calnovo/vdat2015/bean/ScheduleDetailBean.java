/*
 * Holds a title, a name and an address as plain strings; it is not Serializable, so it cannot
 * travel whole as an Intent extra.
 */
package com.calnovo.vdat2015.bean;

public class ScheduleDetailBean {

	private String title, name, address;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}
}
