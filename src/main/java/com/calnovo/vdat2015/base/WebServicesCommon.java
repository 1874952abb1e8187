/*
 * Collects the app's shared constants: the server base address, endpoint paths, the local database
 * name and location, table names and the JSON keys read from server replies. Classes that
 * implement this interface, or name it, read the values directly. Each WEBSERVICE_* value joins
 * SERVER_URL to an endpoint path, so changing SERVER_URL moves all six endpoints at once. The full
 * URL_* page addresses are separate literals and would not follow such a change.
 */
package com.calnovo.vdat2015.base;

import android.annotation.SuppressLint;

public interface WebServicesCommon {

    public static final String SERVER_URL = "http://events.example/";


    /**
     * In milliseconds, so 60000 is one minute.
     */
    public static final int SOCKET_TIMEOUT_MS = 60000;
    public static final String OBJECT_INITIALISE = "restapi/initialise.json";
    public static final String OBJECT_LIST_COMMITTEES = "committees/ws_listcommittees.json";
    public static final String OBJECT_LIST_CATEGORIES = "categories/ws_listcategories.json";
    public static final String OBJECT_LIST_TRACKS = "tracks/ws_listtracks.json";
    public static final String OBEJCT_LIST_TUTORIALS = "tutorials/ws_listtutorials.json";
    public static final String OBJECT_LIST_SCHEDULES = "schedules/ws_listschedules.json";
    /**
     * Begins a query string; a date value must follow it on the end of a list address.
     */
    public static final String OBJECT_DATE = "?date=";

    /**
     * Ends in "?", so the registration parameters are added straight after it.
     */
    public static final String NOTIFICATION_REGISTER_URL = "http://events.example/notifications/ApnsMessages/registerandroid.json?";
    /**
     * Joined with DB_PATH it gives "/data/data/com.calnovo.vdat2015/databases/vdat_DB.sqlite".
     */
    public static final String DB_NAME = "vdat_DB.sqlite";

    public static final String TABLE_LIST_COMMITTEES = "committees";
    public static final String TABLE_LIST_CATEGORIES = "categories";
    public static final String TABLE_LIST_TRACKS = "tracks";
    public static final String TABLE_LIST_TUTORIALS = "tutorials";
    public static final String TABLE_LIST_SCHEDULES = "schedules";
    /**
     * Same folder name that the profile picture downloader creates under the app's external files
     * directory.
     */
    public static final String PATH_COMMITTEE_PROFILEPIC = "/committee/";

    /**
     * Quiets the lint warning about a hard-coded data path; the path holds only while the package
     * name stays com.calnovo.vdat2015.
     */
    @SuppressLint("SdCardPath")
    public static final String DB_PATH = "/data/data/com.calnovo.vdat2015/databases/";

    public final static String WEBSERVICE_INITIALISE = SERVER_URL
            + OBJECT_INITIALISE;

    public final static String WEBSERVICE_LIST_COMMITTEES = SERVER_URL
            + OBJECT_LIST_COMMITTEES;

    public final static String WEBSERVICE_LIST_CATEGORIES = SERVER_URL
            + OBJECT_LIST_CATEGORIES;

    public final static String WEBSERVICE_LIST_TRACKS = SERVER_URL
            + OBJECT_LIST_TRACKS;

    /**
     * Uses the OBEJCT_LIST_TUTORIALS path, so a rename must change both names.
     */
    public final static String WEBSERVICE_LIST_TUTORIALS = SERVER_URL
            + OBEJCT_LIST_TUTORIALS;

    public final static String WEBSERVICE_LIST_SCHEDULES = SERVER_URL
            + OBJECT_LIST_SCHEDULES;

    /*
     * Common Tags for webservices values
     */
    public final static String TAG_ID = "id";
    public final static String TAG_TITLE = "title";
    public final static String TAG_WEB_URL = "web_url";
    public final static String TAG_SPONSORS = "sponsors";
    public final static String TAG_COMMITTEES = "committees";
    public final static String TAG_CATEGORIES = "categories";
    public final static String TAG_TRACKS = "tracks";
    public final static String TAG_TUTORIALS = "tutorials";
    public final static String TAG_SCHEDULES = "schedules";
    public final static String TAG_SPONSORLOGO_URL = "sponsorlogo_url_100x100";
    public final static String TAG_COMMITTEE_URL = "committee_url_100x100";
    public final static String TAG_PROFILE_PIC = "profilepic";
    /**
     * A reply's "status" value is compared with TAG_STATUS_SUCCESS or TAG_STATUS_FAIL, which are
     * case-sensitive strings.
     */
    public final static String TAG_STATUS = "status";
    public final static String TAG_STATUS_SUCCESS = "Success";
    public final static String TAG_STATUS_FAIL = "Failure";
    public final static String TAG_MESSAGE = "message";

    /*
     * Common Tags for PageTask values
     */
    public final static String TAG_ABOUTUS = "aboutus";
    public final static String TAG_CONTACTUS = "contactus";
    public final static String TAG_AUTHOR_GUIDELINE = "author";
    public final static String TAG_TRAVEL_STAY = "travel_stay";
    /**
     * Full addresses, not built from SERVER_URL; they match BaseActivity's PREF_URL_* values.
     */
    public static final String URL_ABOUT_US = "http://events.example/settings/ws_aboutus";

    public static final String URL_AUTHORS_GUIDELINE = "http://events.example/settings/ws_author";

    public static final String URL_TRAVEL_STAY = "http://events.example/settings/ws_travel_stay";
    public static final String URL_SPONSORS = "http://events.example/sponsors/ws_allsponsors";
    public static final String URL_CONTACT_US = "http://events.example/settings/ws_contactus";
    public static final String URL_SPONSORLOGO = "img/sponsor/100x100/";
    public static final String URL_COMMITTEES = "img/committee/100x100/";


    /*
     * Common Tags for Initialize
     */

    public final static String TAG_VALUE = "value";
    /**
     * Keys of the initialise reply, including the ws_list* names that match the endpoint names in
     * the paths above.
     */
    public final static String TAG_VALUEIS = "valueis";
    public final static String TAG_INITALISE = "initialise";
    public final static String TAG_LIST_COMMITTEE = "ws_listcommittees";
    public final static String TAG_LIST_CATEGORIES = "ws_listcategories";
    public final static String TAG_LIST_TUTORIALS = "ws_listtutorials";
    public final static String TAG_LIST_SCHEDULES = "ws_listschedules";
    public final static String TAG_COMMITTEE_TYPE = "committee_type";
    public final static String TAG_TRACKINFO = "trackinfo";
    public final static String TAG_BELONGSTO = "belongsto";
    public final static String TAG_CATEGORY_ID = "category_id";
    public final static String TAG_ORDERBY = "orderby";
    public final static String TAG_TABLE_FLAG = "tableflag";
    public final static String TAG_PARENT_ID = "parent_id";
    public final static String TAG_ORDER = "order";
    public final static String TAG_ISACTIVE = "isactive";
    public final static String TAG_DELETE_FLAG = "deleteflag";
    public final static String TAG_MODIFIED = "modified";
    public final static String TAG_CREATED = "created";
    public final static String TAG_NAME = "name";
    public final static String TAG_EVENT_DATE = "eventdate";
    public final static String TAG_CONTENT_TYPE = "contenttype";
    /**
     * The key is the string "schedule_id"; only the constant's name is spelled differently.
     */
    public final static String TAG_SCHEDILE_ID = "schedule_id";
    public final static String TAG_START_TIME = "starttime";
    public final static String TAG_END_TIME = "endtime";


}
