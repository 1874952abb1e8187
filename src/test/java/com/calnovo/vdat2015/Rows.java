/*
 * Each helper builds one bean from its arguments and writes it with a fresh DataBaseAdapter.
 * Fields the tests do not vary get fixed values: isactive "1" and one fixed timestamp for created
 * and, except for tutorials, modified. Arguments are strings because the beans hold every column
 * as text, orderby included.
 */
package com.calnovo.vdat2015;

import com.calnovo.vdat2015.bean.CategoriesBean;
import com.calnovo.vdat2015.bean.CommitteeBean;
import com.calnovo.vdat2015.bean.ScheduleBean;
import com.calnovo.vdat2015.bean.TutorialsBean;
import com.calnovo.vdat2015.database.DataBaseAdapter;

import org.robolectric.RuntimeEnvironment;

/** Writes rows through the app's own DataBaseAdapter, as the updaters do. */
public class Rows {

	/**
	 * A new adapter on the Robolectric application on each call; nothing is cached between calls.
	 */
	public static DataBaseAdapter db() {
		return new DataBaseAdapter(RuntimeEnvironment.getApplication());
	}

	public static void category(String id, String name, String parentId, String type, String order, String deleteflag) {
		CategoriesBean bean = new CategoriesBean();
		bean.setId(id);
		bean.setName(name);
		bean.setParent_id(parentId);
		// The category type argument is stored in tableflag.
		bean.setTableflag(type);
		bean.setOrderby(order);
		bean.setDeleteflag(deleteflag);
		bean.setIsactive("1");
		bean.setCreated("2015-01-01 00:00:00");
		bean.setModified("2015-01-01 00:00:00");
		db().addCategory(bean);
	}

	public static void member(String id, String categoryId, String name, String belongsto, String order, String deleteflag) {
		CommitteeBean bean = new CommitteeBean();
		bean.setId(id);
		bean.setCategory_id(categoryId);
		bean.setName(name);
		bean.setBelongsto(belongsto);
		// The picture file name comes from the id, so member "7" gets "7.png".
		bean.setProfilepic(id + ".png");
		// tableflag is "1" for every member written here.
		bean.setTableflag("1");
		bean.setOrderby(order);
		bean.setDeleteflag(deleteflag);
		bean.setIsactive("1");
		bean.setCreated("2015-01-01 00:00:00");
		bean.setModified("2015-01-01 00:00:00");
		db().addCommittee(bean);
	}

	public static void schedule(String id, String name, String date, String contenttype, String value, String order,
			String deleteflag) {
		ScheduleBean bean = new ScheduleBean();
		bean.setId(id);
		bean.setName(name);
		bean.setEventdate(date);
		bean.setContenttype(contenttype);
		bean.setValue(value);
		bean.setOrderby(order);
		bean.setDeleteflag(deleteflag);
		bean.setCreated("2015-01-01 00:00:00");
		bean.setModified("2015-01-01 00:00:00");
		db().addSchedules(bean);
	}

	public static void tutorial(String id, String name, String url, String order, String deleteflag, String modified) {
		TutorialsBean bean = new TutorialsBean();
		bean.setId(id);
		bean.setName(name);
		bean.setWeb_url(url);
		bean.setOrderby(order);
		bean.setDeleteflag(deleteflag);
		bean.setCreated("2015-01-01 00:00:00");
		// modified is the only timestamp a caller chooses; the other helpers fix it.
		bean.setModified(modified);
		db().addTutorials(bean);
	}
}
