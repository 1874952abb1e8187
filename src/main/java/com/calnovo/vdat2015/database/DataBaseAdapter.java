/*
 * Keeps tutorials, categories, committee members and schedules in a local SQLite database that is
 * reached through a DatabaseHelper built by the constructor. Each add method upserts one bean. It
 * first updates the row that has the bean's id and inserts only when no row was changed. Each get
 * method queries a table in orderby (or name) order, copies every column into a new bean and keeps
 * only rows whose deleteflag is "0". The committee and speaker readers first walk the categories
 * table and then run one committees query per category. The getMaximumTimeStamp methods return the
 * largest modified value in a table, or "0" when there is none, and every method opens its own
 * database handle and closes it before returning.
 */
package com.calnovo.vdat2015.database;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.calnovo.vdat2015.base.StoreProfilePicToSDCard;
import com.calnovo.vdat2015.base.WebServicesCommon;
import com.calnovo.vdat2015.bean.CategoriesBean;
import com.calnovo.vdat2015.bean.CommitteeBean;
import com.calnovo.vdat2015.bean.ScheduleBean;
import com.calnovo.vdat2015.bean.SpeakersBean;
import com.calnovo.vdat2015.bean.TutorialsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The DefaultLocale suppression covers the locale-free toUpperCase call that builds section
 * letters in getCommitteeOrderedByName.
 */
@SuppressLint("DefaultLocale")
public class DataBaseAdapter implements WebServicesCommon {

	// ///////////////// Database Variable //////////////////////
	private DatabaseHelper dbHelper;
	/**
	 * The context is needed to build the helper and is also passed to StoreProfilePicToSDCard for
	 * each listed committee member.
	 */
	private Context context;

	/**
	 * Calling open() here means a new adapter can be used at once, with no separate open call.
	 */
	public DataBaseAdapter(Context c) {
		this.context = c;
		open();
	}

	/**
	 * Builds a fresh helper each time, so calling open() again after close() gives the adapter a
	 * usable helper.
	 */
	public void open() throws SQLException {
		dbHelper = new DatabaseHelper(context);
	}

	/**
	 * Closes the helper itself; the individual methods already close the handles they open.
	 */
	public void close() {
		dbHelper.close();
	}

	// ////////////////Tutorials Table Managment ///////////////

	/* Add Tutorials to tutorials table. */
	public float addTutorials(TutorialsBean tutorials) {
		// The return value is the number of rows updated when the id already exists, or else the
		// row id from the insert, which SQLite reports as -1 on failure; either way it is widened
		// to float. For example, re-sending an existing tutorial returns 1, while a new one
		// returns its new row id.
		SQLiteDatabase database = dbHelper.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put("id", tutorials.getId());
		values.put("name", tutorials.getName());
		values.put("web_url", tutorials.getWeb_url());
		values.put("orderby", tutorials.getOrderby());
		values.put("deleteflag", tutorials.getDeleteflag());
		values.put("created", tutorials.getCreated());
		values.put("modified", tutorials.getModified());

		// Which row to update, based on the id
		String selection = "id = ?";
		// The id is matched as text through the bound argument, so ids are compared as the strings
		// the bean supplies.
		String[] selectionArgs = { String.valueOf(tutorials.getId()) };
		float ret_val_update = database.update("tutorials", values,
				selection, selectionArgs);
		// A count of zero means no row has this id, so the same full set of values is inserted; a
		// positive count means the row was overwritten in place and no insert happens.
		if (ret_val_update <= 0) {
			Log.w("", "Data Insert : ");
			ret_val_update = database.insert("tutorials", null, values);
		} else {
			Log.w("", "Data Update : ");
		}
		// The handle is closed before returning, so the next call must open a new one through the
		// helper.
		database.close();
		return ret_val_update;
	}

	/* Get Tutorials from tutorials table. */
	public List<TutorialsBean> getTutorials() {
		List<TutorialsBean> tutorials_list = new ArrayList<TutorialsBean>();
		// A writable handle is requested even though this method only reads.
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// Null columns select every column, and the order comes from SQLite's ordering of the
		// stored orderby values.
		Cursor cursor = db.query("tutorials", null, null, null, null, null,
				"orderby");
		if (cursor.moveToFirst()) {
			do {
				TutorialsBean in_bean = new TutorialsBean();
				in_bean.setId(cursor.getString(cursor
						.getColumnIndex("id")));
				in_bean.setName(cursor.getString(cursor
						.getColumnIndex("name")));
				in_bean.setWeb_url(cursor.getString(cursor
						.getColumnIndex("web_url")));
				in_bean.setOrderby(cursor.getString(cursor
						.getColumnIndex("orderby")));
				in_bean.setDeleteflag(cursor.getString(cursor
						.getColumnIndex("deleteflag")));
				in_bean.setCreated(cursor.getString(cursor
						.getColumnIndex("created")));
				in_bean.setModified(cursor.getString(cursor
						.getColumnIndex("modified")));
				// A bean is built for every row, but only rows whose deleteflag is "0" (compared
				// ignoring case) reach the list; all other flag values are dropped.
				if (cursor
						.getString(
								cursor.getColumnIndex("deleteflag"))
						.equalsIgnoreCase("0")) {
					tutorials_list.add(in_bean);
				}
			} while (cursor.moveToNext());
		}
		// The cursor is closed before the database handle that produced it.
		cursor.close();
		db.close();
		return tutorials_list;
	}

	// ////////////////Category Table Managment ///////////////

	/* Add Category to categories table. */
	public float addCategory(CategoriesBean categories) {
		// This is the same upsert as addTutorials: update by id first, then insert when nothing
		// matched.
		SQLiteDatabase database = dbHelper.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put("id", categories.getId());
		values.put("name", categories.getName());
		values.put("parent_id", categories.getParent_id());
		values.put("deleteflag", categories.getDeleteflag());
		// The bean's tableflag is stored in the committee_type column, which getCategory and
		// getSpeakers filter on.
		values.put("committee_type", categories.getTableflag());
		values.put("orderby", categories.getOrderby());
		values.put("isactive", categories.getIsactive());
		values.put("created", categories.getCreated());
		values.put("modified", categories.getModified());

		// Which row to update, based on the id
		String selection = "id = ?";
		String[] selectionArgs = { String.valueOf(categories.getId()) };
		float ret_val_update = database.update("categories", values,
				selection, selectionArgs);
		if (ret_val_update <= 0) {
			Log.w("", "Data Insert : ");
			ret_val_update = database.insert("categories", null, values);
		} else {
			Log.w("", "Data Update : ");
		}
		database.close();
		return ret_val_update;
	}

	/* Get top-level Categories of the given type from categories table. */
	public List<CategoriesBean> getCategory(String CategoryType) {
		List<CategoriesBean> categories_list = new ArrayList<CategoriesBean>();
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// A parent_id of "0" marks a top-level category, so sub-categories never appear in this
		// list.
		String selection = "committee_type=? AND parent_id=?";
		// CategoryType must not be null, because toString() is called on it before the query runs.
		String[] selectionArgs = { CategoryType.toString(), "0" };
		Cursor cursor = db.query("categories", null, selection,
				selectionArgs, null, null, "orderby");
		if (cursor.moveToFirst()) {
			do {
				CategoriesBean in_bean = new CategoriesBean();
				in_bean.setId(cursor.getString(cursor
						.getColumnIndex("id")));
				in_bean.setName(cursor.getString(cursor
						.getColumnIndex("name")));
				in_bean.setParent_id(cursor.getString(cursor
						.getColumnIndex("parent_id")));
				in_bean.setTableflag(cursor.getString(cursor
						.getColumnIndex("committee_type")));
				in_bean.setDeleteflag(cursor.getString(cursor
						.getColumnIndex("deleteflag")));
				in_bean.setIsactive(cursor.getString(cursor
						.getColumnIndex("isactive")));
				in_bean.setOrderby(cursor.getString(cursor
						.getColumnIndex("orderby")));
				in_bean.setCreated(cursor.getString(cursor
						.getColumnIndex("created")));
				in_bean.setModified(cursor.getString(cursor
						.getColumnIndex("modified")));
				// Only rows whose deleteflag is "0" are returned; deleted categories are read but
				// then skipped.
				if (cursor
						.getString(
								cursor.getColumnIndex("deleteflag"))
						.equalsIgnoreCase("0")) {
					categories_list.add(in_bean);
				}
			} while (cursor.moveToNext());
		}

		cursor.close();
		db.close();
		return categories_list;
	}

	// ////////////////Committee Table Managment ///////////////

	/* Add Committee to committees table. */
	public float addCommittee(CommitteeBean committee) {
		// Committee members are upserted by id in the same way as tutorials and categories.
		SQLiteDatabase database = dbHelper.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put("id", committee.getId());
		values.put("category_id", committee.getCategory_id());
		values.put("profilepic", committee.getProfilepic());
		values.put("name", committee.getName());
		values.put("belongsto", committee.getBelongsto());
		// The committee's own tableflag is stored in its own column here, unlike categories, where
		// tableflag goes into committee_type.
		values.put("tableflag", committee.getTableflag());
		values.put("deleteflag", committee.getDeleteflag());
		values.put("isactive", committee.getIsactive());
		values.put("orderby", committee.getOrderby());
		values.put("created", committee.getCreated());
		values.put("modified", committee.getModified());

		// Which row to update, based on the id
		String selection = "id = ?";
		String[] selectionArgs = { String.valueOf(committee.getId()) };
		float ret_val_update = database.update("committees", values,
				selection, selectionArgs);
		if (ret_val_update <= 0) {
			Log.w("", "Data Insert : ");
			ret_val_update = database.insert("committees", null, values);
		} else {
			Log.w("", "Data Update : ");
		}
		database.close();
		return ret_val_update;
	}

	/*
	 * Get Committee members of the sub-categories of the given category. A
	 * sub-category without members yields a placeholder bean with only its
	 * category name set.
	 */
	public List<CommitteeBean> getCommittee(String categoryId) {

		List<CommitteeBean> committee_list = new ArrayList<CommitteeBean>();
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// Selects the direct children of categoryId; it does not filter on committee_type.
		String sel_category = "parent_id=?";
		String[] selection_category = { categoryId.toString() };
		Cursor cursor_category = db.query("categories", null,
				sel_category, selection_category, null, null,
				"orderby");

		if (cursor_category.moveToFirst()) {
			do {
				// Deleted sub-categories are skipped entirely, so they add neither members nor a
				// placeholder.
				if (cursor_category
						.getString(
								cursor_category
										.getColumnIndex("deleteflag"))
						.equalsIgnoreCase("0")) {
					String sel_cur = "category_id=?";
					String[] sel_arg = { cursor_category
							.getString(cursor_category
									.getColumnIndex("id")) };
					// One nested committees query runs for each live sub-category, using that
					// sub-category's id as the category_id filter.
					Cursor cursor_committee = db.query("committees", null,
							sel_cur, sel_arg, null, null, "orderby");

					if (cursor_committee.moveToFirst()) {

						do {
							CommitteeBean in_bean = new CommitteeBean();
							in_bean.setId(cursor_committee.getString(cursor_committee
									.getColumnIndex("id")));
							in_bean.setCategory_id(cursor_committee.getString(cursor_committee
									.getColumnIndex("category_id")));
							// The category name comes from the outer cursor, which stays on the
							// current sub-category for the whole inner loop.
							in_bean.setCategory_name(cursor_category.getString(cursor_category
									.getColumnIndex("name")));
							in_bean.setProfilepic(cursor_committee.getString(cursor_committee
									.getColumnIndex("profilepic")));
							in_bean.setName(cursor_committee.getString(cursor_committee
									.getColumnIndex("name")));
							in_bean.setBelongsto(cursor_committee.getString(cursor_committee
									.getColumnIndex("belongsto")));
							in_bean.setTableflag(cursor_committee.getString(cursor_committee
									.getColumnIndex("tableflag")));
							in_bean.setDeleteflag(cursor_committee.getString(cursor_committee
									.getColumnIndex("deleteflag")));
							in_bean.setIsactive(cursor_committee.getString(cursor_committee
									.getColumnIndex("isactive")));
							in_bean.setOrderby(cursor_committee.getString(cursor_committee
									.getColumnIndex("orderby")));
							in_bean.setCreated(cursor_committee.getString(cursor_committee
									.getColumnIndex("created")));
							in_bean.setModified(cursor_committee.getString(cursor_committee
									.getColumnIndex("modified")));

							// Only members whose deleteflag is "0" are listed, and each one listed
							// also triggers a StoreProfilePicToSDCard construction with its
							// picture value.
							if (cursor_committee
									.getString(
											cursor_committee
													.getColumnIndex("deleteflag"))
									.equalsIgnoreCase("0")) {
								new StoreProfilePicToSDCard(
										context, in_bean.getProfilepic());
								committee_list.add(in_bean);
							}
						} while (cursor_committee.moveToNext());
					} else {
						CommitteeBean in_bean = new CommitteeBean();
						// The placeholder's empty strings, rather than nulls, let callers read
						// every field safely and still show the category name.
						in_bean.setId("");
						in_bean.setCategory_id("");
						in_bean.setCategory_name(cursor_category.getString(cursor_category
								.getColumnIndex("name")));
						in_bean.setProfilepic("");
						in_bean.setName("");
						in_bean.setBelongsto("");
						in_bean.setTableflag("");
						in_bean.setDeleteflag("");
						in_bean.setIsactive("");
						in_bean.setOrderby("");
						in_bean.setCreated("");
						in_bean.setModified("");

						committee_list.add(in_bean);
					}
					// Each inner cursor is closed inside the loop, so only one committees cursor
					// is open at a time.
					cursor_committee.close();
				}
			} while (cursor_category.moveToNext());
		}
		cursor_category.close();
		db.close();
		return committee_list;
	}

	/* Get all Committee members from committees table, ordered by name. */
	public List<CommitteeBean> getCommitteeOrderedByName(String categoryId) {
		List<CommitteeBean> committees_list = new ArrayList<CommitteeBean>();
		// Reads the whole committees table sorted by name and does not use categoryId or the
		// categories table.
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Cursor cursor = db.query("committees", null, null,
				null, null, null, "name");
		if (cursor.moveToFirst()) {
			do {
				CommitteeBean in_bean = new CommitteeBean();
				in_bean.setId(cursor.getString(cursor
						.getColumnIndex("id")));
				// Category id is left blank because the category name is replaced by a letter
				// below.
				in_bean.setCategory_id("");
				// The first letter of the name serves as the section header
				char c = cursor.getString(cursor.getColumnIndex("name")).toUpperCase().charAt(0);
				
				// The one-letter string takes the place of the category name. For example, a name
				// of "alpha" gives the section "A".
				in_bean.setCategory_name(String.valueOf(c));
				in_bean.setProfilepic(cursor.getString(cursor
						.getColumnIndex("profilepic")));
				in_bean.setName(cursor.getString(cursor
						.getColumnIndex("name")));
				in_bean.setBelongsto(cursor.getString(cursor
						.getColumnIndex("belongsto")));
				in_bean.setTableflag(cursor.getString(cursor
						.getColumnIndex("tableflag")));
				in_bean.setDeleteflag(cursor.getString(cursor
						.getColumnIndex("deleteflag")));
				in_bean.setIsactive(cursor.getString(cursor
						.getColumnIndex("isactive")));
				in_bean.setOrderby(cursor.getString(cursor
						.getColumnIndex("orderby")));
				in_bean.setCreated(cursor.getString(cursor
						.getColumnIndex("created")));
				in_bean.setModified(cursor.getString(cursor
						.getColumnIndex("modified")));
				// Only members whose deleteflag is "0" are listed, and each listed member has its
				// picture passed to StoreProfilePicToSDCard.
				if (cursor
						.getString(
								cursor.getColumnIndex("deleteflag"))
						.equalsIgnoreCase("0")) {
					
					new StoreProfilePicToSDCard(
							context, in_bean.getProfilepic());
					committees_list.add(in_bean);
					
				}
			} while (cursor.moveToNext());
		}

		cursor.close();
		db.close();
		return committees_list;
	}

	// ////////////////Speakers Managment ///////////////

	/* Get Speakers from categories and committees tables. */
	public List<SpeakersBean> getSpeakers(String CategoryType) {
		List<SpeakersBean> speakers_list = new ArrayList<SpeakersBean>();
		// Uses the same two-level walk as getCommittee, but picks categories by committee_type
		// instead of by parent.
		SQLiteDatabase db = dbHelper.getWritableDatabase();

		// No parent_id filter is applied, so both top-level categories and sub-categories of this
		// type are walked.
		String sel_category = "committee_type=?";
		String[] selection_category = { CategoryType.toString() };
		Cursor cursor_category = db.query("categories", null,
				sel_category, selection_category, null, null, "orderby");

		if (cursor_category.moveToFirst()) {
			do {
				// Categories flagged as deleted are skipped, so none of their members are read.
				if (cursor_category
						.getString(
								cursor_category
										.getColumnIndex("deleteflag"))
						.equalsIgnoreCase("0")) {
					String sel_cur = "category_id=?";
					String[] sel_arg = { cursor_category.getString(
						cursor_category.getColumnIndex("id")).toString() };
					Cursor cursor_committee = db.query("committees", null,
							sel_cur, sel_arg, null, null, "orderby");

					if (cursor_committee.moveToFirst()) {
						
						do {
							SpeakersBean in_bean = new SpeakersBean();
							in_bean.setId(cursor_committee.getString(cursor_category.getColumnIndex("id")));
							in_bean.setCategory_id(cursor_committee.getString(cursor_committee
									.getColumnIndex("category_id")));
							// Each speaker carries the name of the category it was found under,
							// taken from the outer cursor.
							in_bean.setCategory_name(cursor_category
									.getString(cursor_category
											.getColumnIndex("name")));
							in_bean.setProfilepic(cursor_committee.getString(cursor_committee
									.getColumnIndex("profilepic")));
							in_bean.setName(cursor_committee.getString(cursor_committee
									.getColumnIndex("name")));
							in_bean.setBelongsto(cursor_committee.getString(cursor_committee
									.getColumnIndex("belongsto")));
							in_bean.setTableflag(cursor_committee.getString(cursor_committee
									.getColumnIndex("tableflag")));
							in_bean.setDeleteflag(cursor_committee.getString(cursor_committee
									.getColumnIndex("deleteflag")));
							in_bean.setIsactive(cursor_committee.getString(cursor_committee
									.getColumnIndex("isactive")));
							in_bean.setOrderby(cursor_committee.getString(cursor_committee
									.getColumnIndex("orderby")));
							in_bean.setCreated(cursor_committee.getString(cursor_committee
									.getColumnIndex("created")));
							in_bean.setModified(cursor_committee.getString(cursor_committee
									.getColumnIndex("modified")));
							// Only rows whose deleteflag is "0" become speakers; the rest are
							// built and dropped.
							if (cursor_committee
									.getString(
											cursor_committee
													.getColumnIndex("deleteflag"))
									.equalsIgnoreCase("0")) {
								new StoreProfilePicToSDCard(
										context, in_bean.getProfilepic());
								speakers_list.add(in_bean);
							}
						} while (cursor_committee.moveToNext());
					}
					else
					{
						// A category with no committee rows at all still yields one entry that
						// holds only its name, with empty strings everywhere else.
						SpeakersBean in_bean = new SpeakersBean();
						in_bean.setId("");
						in_bean.setCategory_id("");
						in_bean.setCategory_name(cursor_category
								.getString(cursor_category
										.getColumnIndex("name")));
						in_bean.setProfilepic("");
						in_bean.setName("");
						in_bean.setBelongsto("");
						in_bean.setTableflag("");
						in_bean.setDeleteflag("");
						in_bean.setIsactive("");
						in_bean.setOrderby("");
						in_bean.setCreated("");
						in_bean.setModified("");
		
						speakers_list.add(in_bean);
					}
					// The inner cursor is closed on each pass before the outer cursor moves on.
					cursor_committee.close();
				}
			} while (cursor_category.moveToNext());
		}
		cursor_category.close();
		db.close();
		return speakers_list;
	}

	// ////////////////Schedule Table Managment ///////////////

	/* Add Schedules to schedule table. */
	public float addSchedules(ScheduleBean schedule) {
		// Schedules are upserted by id, following the same update-then-insert pattern as the other
		// add methods.
		SQLiteDatabase database = dbHelper.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put("id", schedule.getId());
		values.put("name", schedule.getName());
		values.put("eventdate", schedule.getEventdate());
		values.put("contenttype", schedule.getContenttype());
		// The bean's value is stored in the valueis column and is read back from that column in
		// getSchedules.
		values.put("valueis", schedule.getValue());
		values.put("orderby", schedule.getOrderby());
		values.put("deleteflag", schedule.getDeleteflag());
		values.put("created", schedule.getCreated());
		values.put("modified", schedule.getModified());

		// Which row to update, based on the id
		String selection = "id = ?";
		String[] selectionArgs = { String.valueOf(schedule.getId()) };
		float ret_val_update = database.update("schedules", values,
				selection, selectionArgs);
		if (ret_val_update <= 0) {
			Log.w("", "Data Insert : ");
			ret_val_update = database.insert("schedules", null, values);
		} else {
			Log.w("", "Data Update : ");
		}
		database.close();
		return ret_val_update;
	}

	/* Get Schedules from schedules table. */
	public List<ScheduleBean> getSchedules() {
		List<ScheduleBean> schedule_list = new ArrayList<ScheduleBean>();
		// A writable handle is opened here even though the method only reads.
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// Every schedule row is read in orderby order, and deleted rows are filtered out
		// afterwards.
		Cursor cursor = db.query("schedules", null, null, null, null, null,
				"orderby");
		if (cursor.moveToFirst()) {
			do {
				ScheduleBean in_bean = new ScheduleBean();
				in_bean.setId(cursor.getString(cursor
						.getColumnIndex("id")));
				in_bean.setName(cursor.getString(cursor
						.getColumnIndex("name")));
				in_bean.setEventdate(cursor.getString(cursor
						.getColumnIndex("eventdate")));
				in_bean.setContenttype(cursor.getString(cursor
						.getColumnIndex("contenttype")));
				// valueis is mapped back to the bean's value field, matching the column used in
				// addSchedules.
				in_bean.setValue(cursor.getString(cursor
						.getColumnIndex("valueis")));
				in_bean.setOrderby(cursor.getString(cursor
						.getColumnIndex("orderby")));
				in_bean.setDeleteflag(cursor.getString(cursor
						.getColumnIndex("deleteflag")));
				in_bean.setCreated(cursor.getString(cursor
						.getColumnIndex("created")));
				in_bean.setModified(cursor.getString(cursor
						.getColumnIndex("modified")));

				// Only schedules whose deleteflag is "0" are returned.
				if (cursor
						.getString(
								cursor.getColumnIndex("deleteflag"))
						.equalsIgnoreCase("0")) {
					schedule_list.add(in_bean);
				}
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return schedule_list;
	}

	
	// ////////////////// DB Maximum Timestamps Handling //////
	@SuppressLint("NewApi")
	public String getMaximumTimeStampForTutorials() {
		// "0" is the fallback used when the table has no usable modified value.
		String max_timestamp = "0";

		// Only a readable handle is needed for this aggregate query.
		SQLiteDatabase database = dbHelper.getReadableDatabase();
		// MAX without GROUP BY always yields exactly one row; on an empty table or an all-NULL
		// column, that row's value is NULL. Values are compared by SQLite ordering, so if they are
		// stored as text, "9" ranks above "10".
		Cursor objCursor = database
				.rawQuery("select max(modified) from tutorials", null);
		Log.v("", "Tutorials total record : " + objCursor.getCount());
		// The cursor must be on its single row before getString(0) can be read.
		objCursor.moveToFirst();
		// This check always passes for an aggregate query, so the value of column 0 is always
		// read.
		if (objCursor.getCount() > 0) {
			max_timestamp = objCursor.getString(0);
			Log.i("", "Maximum Timestamp : " + max_timestamp);
		}
		// A NULL result, the literal text "null" and an empty string are all mapped to "0", so
		// callers always get a non-null, non-empty string.
		if (max_timestamp == null || max_timestamp.equalsIgnoreCase("null") || max_timestamp.isEmpty()) {
			max_timestamp = "0";
		}
		objCursor.close();
		database.close();
		return max_timestamp;
	}

	@SuppressLint("NewApi")
	public String getMaximumTimeStampForCommitteeCategory() {
		// As in the tutorials variant, an empty table's NULL maximum becomes "0".
		String max_timestamp = "0";

		SQLiteDatabase database = dbHelper.getReadableDatabase();
		// The aggregate covers every category row, including rows whose deleteflag is not "0".
		Cursor objCursor = database
				.rawQuery("select max(modified) from categories", null);
		// The cursor is moved to its single row before it is logged and read.
		objCursor.moveToFirst();
		Log.v("", "Category total record : " + objCursor.getCount());
		if (objCursor.getCount() > 0) {
			max_timestamp = objCursor.getString(0);
			Log.i("", "Maximum Timestamp : " + max_timestamp);
		}
		if (max_timestamp == null || max_timestamp.equalsIgnoreCase("null") || max_timestamp.isEmpty()) {
			max_timestamp = "0";
		}
		objCursor.close();
		database.close();
		return max_timestamp;
	}

	@SuppressLint("NewApi")
	public String getMaximumTimeStampForCommittee() {
		// As in the tutorials variant, an empty table's NULL maximum becomes "0".
		String max_timestamp = "0";

		SQLiteDatabase database = dbHelper.getReadableDatabase();
		// The maximum is taken over all committee rows, including deleted ones, because no
		// deleteflag filter is applied.
		Cursor objCursor = database
				.rawQuery("select max(modified) from committees", null);
		objCursor.moveToFirst();
		Log.v("", "Committee total record : " + objCursor.getCount());
		if (objCursor.getCount() > 0) {
			max_timestamp = objCursor.getString(0);
			Log.i("", "Maximum Timestamp : " + max_timestamp);
		}
		// The null, "null" and empty-string results are mapped to "0" in the same way for
		// committees.
		if (max_timestamp == null || max_timestamp.equalsIgnoreCase("null") || max_timestamp.isEmpty()) {
			max_timestamp = "0";
		}
		objCursor.close();
		database.close();
		return max_timestamp;
	}

	@SuppressLint("NewApi")
	public String getMaximumTimeStampForSchedule() {
		// As in the tutorials variant, an empty table's NULL maximum becomes "0".
		String max_timestamp = "0";

		SQLiteDatabase database = dbHelper.getReadableDatabase();
		// The maximum covers every schedule row, deleted or not.
		Cursor objCursor = database
				.rawQuery("select max(modified) from schedules", null);
		objCursor.moveToFirst();
		Log.v("", "Schedule total record : " + objCursor.getCount());
		if (objCursor.getCount() > 0) {
			max_timestamp = objCursor.getString(0);
			Log.i("", "Maximum Timestamp : " + max_timestamp);
		}
		// The same mapping turns a missing maximum into "0" for schedules.
		if (max_timestamp == null || max_timestamp.equalsIgnoreCase("null") || max_timestamp.isEmpty()) {
			max_timestamp = "0";
		}
		// The cursor and the handle are both closed before the string is returned.
		objCursor.close();
		database.close();
		return max_timestamp;
	}
}
