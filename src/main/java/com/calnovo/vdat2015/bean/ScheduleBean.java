/*
 * Holds one schedule entry as strings. Being Serializable lets ScheduleAdapter hand the whole bean
 * to ScheduleDetailsActivity as an Intent extra.
 */
package com.calnovo.vdat2015.bean;

import java.io.Serializable;

public class ScheduleBean implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * ScheduleAdapter shows eventdate as-is as the row title, with no date parsing, so its format
	 * is whatever was stored. Like orderby, every field is text.
	 */
	private String id, name, eventdate, contenttype, value, orderby, deleteflag, created, modified;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getEventdate() {
		return eventdate;
	}

	public void setEventdate(String eventdate) {
		this.eventdate = eventdate;
	}

	public String getContenttype() {
		return contenttype;
	}

	public void setContenttype(String contenttype) {
		this.contenttype = contenttype;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getOrderby() {
		return orderby;
	}

	public void setOrderby(String orderby) {
		this.orderby = orderby;
	}

	public String getDeleteflag() {
		return deleteflag;
	}

	public void setDeleteflag(String deleteflag) {
		this.deleteflag = deleteflag;
	}

	public String getCreated() {
		return created;
	}

	public void setCreated(String created) {
		this.created = created;
	}

	public String getModified() {
		return modified;
	}

	public void setModified(String modified) {
		this.modified = modified;
	}
}
