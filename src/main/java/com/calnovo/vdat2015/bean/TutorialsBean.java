/*
 * Holds one tutorial as strings. TutorialsAdapter shows name and parses web_url into the Uri it
 * opens.
 */
package com.calnovo.vdat2015.bean;

public class TutorialsBean {

	/**
	 * web_url needs a scheme such as http: TutorialsAdapter starts an ACTION_VIEW intent with it,
	 * and a Uri without a scheme usually matches no activity.
	 */
	private String id, name, web_url, orderby, deleteflag, created, modified;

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

	public String getWeb_url() {
		return web_url;
	}

	public void setWeb_url(String web_url) {
		this.web_url = web_url;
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
