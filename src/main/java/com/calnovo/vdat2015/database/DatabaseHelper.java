package com.calnovo.vdat2015.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.calnovo.vdat2015.base.WebServicesCommon;

/**
 * Creates the four tables DataBaseAdapter reads and writes, with their columns in the order it
 * writes them. orderby is an INTEGER so that rows sort by number, and a committee name sorts
 * without regard to case, so that names sharing a first letter stay together.
 */
public class DatabaseHelper extends SQLiteOpenHelper implements WebServicesCommon {

	private static final int DB_VERSION = 1;

	public DatabaseHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TABLE_LIST_TUTORIALS
				+ " (id TEXT PRIMARY KEY, name TEXT, web_url TEXT, orderby INTEGER,"
				+ " deleteflag TEXT, created TEXT, modified TEXT)");
		db.execSQL("CREATE TABLE " + TABLE_LIST_CATEGORIES
				+ " (id TEXT PRIMARY KEY, name TEXT, parent_id TEXT, deleteflag TEXT,"
				+ " committee_type TEXT, orderby INTEGER, isactive TEXT, created TEXT, modified TEXT)");
		db.execSQL("CREATE TABLE " + TABLE_LIST_COMMITTEES
				+ " (id TEXT PRIMARY KEY, category_id TEXT, profilepic TEXT, name TEXT COLLATE NOCASE, belongsto TEXT,"
				+ " tableflag TEXT, deleteflag TEXT, isactive TEXT, orderby INTEGER, created TEXT,"
				+ " modified TEXT)");
		db.execSQL("CREATE TABLE " + TABLE_LIST_SCHEDULES
				+ " (id TEXT PRIMARY KEY, name TEXT, eventdate TEXT, contenttype TEXT, valueis TEXT,"
				+ " orderby INTEGER, deleteflag TEXT, created TEXT, modified TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
