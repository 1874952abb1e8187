/*
 * Holds one category row as plain strings. Being Serializable lets CommitteeAdapter put a whole
 * bean into an Intent extra.
 */
package com.calnovo.vdat2015.bean;

import java.io.Serializable;

public class CategoriesBean implements Serializable {

	/**
	 * Left at 1L; changing it makes a bean written under the old value fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Every column is held as text, numbers included: the orderby column is INTEGER in the
	 * database but a string here, such as "2". Rows.category puts the category's type into
	 * tableflag.
	 */
	private String id, name, parent_id, tableflag, deleteflag, isactive, orderby, created, modified;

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

	public String getParent_id() {
		return parent_id;
	}

	public void setParent_id(String parent_id) {
		this.parent_id = parent_id;
	}

	public String getTableflag() {
		return tableflag;
	}

	public void setTableflag(String tableflag) {
		this.tableflag = tableflag;
	}

	public String getDeleteflag() {
		return deleteflag;
	}

	public void setDeleteflag(String deleteflag) {
		this.deleteflag = deleteflag;
	}

	public String getIsactive() {
		return isactive;
	}

	public void setIsactive(String isactive) {
		this.isactive = isactive;
	}

	public String getOrderby() {
		return orderby;
	}

	public void setOrderby(String orderby) {
		this.orderby = orderby;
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
