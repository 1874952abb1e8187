/*
 * Holds one committee member as strings. category_name carries the member's category label, which
 * CommitteeDetailsAdapter shows as the sticky header and hashes into header ids. The class
 * implements neither Serializable nor Parcelable, so unlike CategoriesBean it cannot be passed
 * whole as an Intent extra. SpeakersBean extends it.
 */
package com.calnovo.vdat2015.bean;

public class CommitteeBean {

	/**
	 * name must be non-null wherever a row is shown, since CommitteeDetailsAdapter calls isEmpty
	 * on it; an empty name marks a placeholder. profilepic is a bare file name appended to the
	 * committee picture folder, so member "7" from Rows.member carries "7.png".
	 */
	private String id, category_id, category_name, profilepic, name, belongsto, tableflag, deleteflag, isactive, orderby, created, modified;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCategory_id() {
		return category_id;
	}

	public void setCategory_id(String category_id) {
		this.category_id = category_id;
	}

	public String getCategory_name() {
		return category_name;
	}

	public void setCategory_name(String category_name) {
		this.category_name = category_name;
	}

	public String getProfilepic() {
		return profilepic;
	}

	public void setProfilepic(String profilepic) {
		this.profilepic = profilepic;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getBelongsto() {
		return belongsto;
	}

	public void setBelongsto(String belongsto) {
		this.belongsto = belongsto;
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
