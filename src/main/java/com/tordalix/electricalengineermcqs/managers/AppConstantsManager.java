/*
 * Holds the app's shared identifiers as public static final constants with no behaviour: string
 * keys for stored settings and user data, extra and broadcast names, one request code and
 * thumbnail dimensions. Callers match on each constant's string value, never on the field name, so
 * a value can differ in spelling or case from its name. The String fields are compile-time
 * constants that javac copies into every class that reads them, so changing a value only takes
 * effect in callers that are recompiled.
 */
package com.tordalix.electricalengineermcqs.managers;

/**
 * Has no instance state or methods and keeps the implicit public constructor, so it works only as
 * a namespace reached through static access.
 */
public class AppConstantsManager {
    // Shared prefs
    public static final String SHARED_PREFS_NAME = "SHARE_PREFERENCES_NAME";
    public static final String APP_SHARED_PREFS_NAME = "APP_SHARE_PREFERENCES_NAME";
    /**
     * Key values mix lower-case forms such as user_name with upper-case forms such as USER_EMAIL,
     * so a lookup must use the exact string held here.
     */
    public static final String USER_NAME = "user_name";
    public static final String USER_EMAIL = "USER_EMAIL";
    public static final String USER_CREATED = "USER_CREATED";
    public static final String USER_ACTIVE = "USER_ACTIVE";

    public static final String DEVICE_ID = "device_id";

    public static final String COUNTRY_NAME = "country_name";
    public static final String COUNTRY_ID = "country_id";
    public static final String PHASE_HIDE = "hide_phase";
    public static final String USER_CURRENCY = "currency";

    /**
     * These three values are short lower-case words unrelated to the rest of the naming, so each
     * key is told apart only by its literal.
     */
    public static final String USER_LAST_USED_FLAW_TYPE = "flaw_type";
    public static final String USER_LAST_USED_GEWERK_VALUES = "gewerk_value";
    public static final String USER_LAST_USED_GEWERK_IDs = "gewerk_ids";

    public static final String PHONE_PERMISSION_GRANTED = "phone_permission";
    public static final String USER_WALLET_ID = "wallet_id";
    public static final String QAT_ID = "qat_id";
    public static final String USER_COMPANY = "USER_COMPANY";
    public static final String USER_CITY = "USER_CITY";
    public static final String USER_ZIPCODE = "USER_ZIPCODE";
    public static final String USER_COUNTRY = "USER_COUNTRY";
    public static final String COUNTRY_CURRENCY = "country_currency";
    public static final String COUNTRY_PHONE_CODE = "country_phone_code";
    public static final String COUNTRY_ISO_CODE = "country_iso_code";
    public static final String USER_FAVOURITE_PROJECT = "favourite_project";

    public static final String SHOW_RECENT_WORDS = "show_recent_word";
    /**
     * Question id and comments list share the INTENT_KEY prefix, unlike the SELECTED_CATEGORY keys
     * that follow them.
     */
    public static final String INTENT_KEY_QUESTION_ID = "question_id";
    public static final String INTENT_KEY_COMMENTS_LIST = "comments_list";
    public static final String SELECTED_CATEGORY_ID = "selected_category_id";
    public static final String SELECTED_CATEGORY_NAME = "selected_category_name";
    public static final String USER_TOKEN_DATE = "USER_TOKEN_DATE";
    public static final String AUTH_API_TOKEN = "AUTH_API_TOKEN";
    public static final String AUTH_API_TOKEN_EXPIRE = "AUTH_API_TOKEN_EXPIRE";
    public static final String IS_LOGGED_IN = "is_logged_in";
    public static final String USER_FIRST_NAME = "USER_FIRST_NAME";
    public static final String USER_LAST_NAME = "USER_LAST_NAME";
    public static final String USER_PHONE_NUMBER = "phone_number";
    /**
     * The stored string here is petro_phone_code, not a form of the field name, so code reading
     * this key by hand must use that literal.
     */
    public static final String USER_PHONE_CODE = "petro_phone_code";
    public static final String USER_STREET = "USER_STREET";
    public static final String USER_DESCRIPTION = "USER_DESCRIPTION";
    public static final String WALLET_BALANCE = "wallet_balance";
    public static final String USER_ID = "user_id";

    public static final String CAMERA_RESOLUTION = "CAMERA_RESOLUTION";
    public static final String GPS_LAT_LNG = "gps_latlng";
    public static final String USER_SELECTED_LOCATION_ACCURACY = "location_accuracy";
    public static final String GPS_SCALE = "GPS_SCALE";
    public static final String FIND_POSITION_IF_GEO_REFERENCED_PLAN = "FIND_POSITION_IF_GEO_REFERENCED_PLAN";
    public static final String AUTO_LOAD_LAST_PLAN = "AUTO_LOAD_LAST_PLAN";
    public static final String AUTO_LOAD_LAST_PROJECT = "AUTO_LOAD_LAST_PROJECT";
    public static final String ALLOW_BACKGROUND_SYNC = "ALLOW_BACKGROUND_SYNC";
    public static final String USER_RIGHTS = "USER_RIGHTS";
    /**
     * The value is the three-letter lower-case string ngn, which shares no text with any other key
     * in this class.
     */
    public static final String NGN_RATE = "ngn";
    public static final String SYNC_PHOTOS_MOBILE_DATA = "SYNC_PHOTOS_MOBILE_DATA";
    public static final String SYNC_PHOTOS_WLAN = "SYNC_PHOTOS_WLAN";
    public static final String LOAD_LAST_PROJECT_ID = "LoadLastProjectId";
    public static final String LOAD_LAST_PLAN_ID = "LoadLastPlanId";
    public static final String BUZZWORD_FAVORITES_VIEW_PREVIEW = "BUZZWORD_FAVORITES_VIEW_PREVIEW";

    public static final String RELOAD_ORIGINAL_IMAGES_WLAN = "RELOAD_ORIGINAL_IMAGES_WLAN";
    public static final String SYNC_PHOTOS_BEFORE_SENDING_OVER_WLAN = "SYNC_PHOTOS_BEFORE_SENDING_OVER_WLAN";
    public static final String MINIMIZE_PHOTO_VIA_MOBILE_DATA = "MINIMIZE_PHOTO_VIA_MOBILE_DATA";
    public static final String PD_USER_ID = "PD_USER_ID";
    public static final String GPS_ACTIVE_SETTING_SCREEN = "gps_active";
    public static final String GPS_ACCURACY_SETTING_SCREEN = "gps_accuracy";
    public static final String USER_GENDER = "USER_GENDER";
    /**
     * Each of the three broadcast names has its own value, so a receiver filtering on one name
     * does not get the others.
     */
    public static final String BROADCAST_NAME_UPDATE_APP_AFTER_LOGIN_REGISTRAION = "broadcast_update_app_after_login_registration";
    public static final String BROADCAST_NAME_CLOSE_LOGIN_ACTIVITY = "broadcast_close_activity_name";
    public static final String BROADCAST_NAME_UPDATE_QUESTIONS_LISTING = "broadcast_update_questions_listing";
    public static final String BROADCAST_PARAM = "broadcast_param";
    public static final String BROADCAST_KEY_SUCCESS_LOGIN = "success_login";

    /**
     * Because this is an int compile-time constant, code that starts an activity and code that
     * checks the returned request code both hold the literal 2302, and they match only when both
     * are compiled against the same value.
     */
    public static final int ACTIVITY_REQUEST_CODE_SIGNUP = 2302;
    public static final String USER_PHOTO_URL = "PHOTO_URL";
    public static final String USER_LAST_PROJECT_NAME = "LastProjectName";
    public static final String USER_LAST_PROJECT_PHOTO_URL = "LastProjectPhoto";
    public static final String USER_LAST_PLAN_ID = "LastPlanId";
    public static final String USER_LAST_PROJECT_ID = "LastProjectId";
    public static final String USER_LONGITUDE = "user_longitude";
    public static final String USER_LATITUDE = "user_latitude";
    public static final String USER_LANGUAGE = "USER_LANGUAGE";
    public static final String APP_LANGUAGE = "SELECTED_APP_LANGUAGE";
    public static final String ACTIVATE_GPS = "ACTIVATE_GPS";
    public static final String ACTIVATE_GPS_MANUAL_STATE = "ACTIVATE_GPS_MANUAL_STATE";
    public static final String ACTIVATE_PHOTO_PATH = "photo_path";
    public static final String SYNC_PHOTOS_BEFORE_SENDING_OVER_MOBILE_DATA = "SYNC_PHOTOS_BEFORE_SENDING_OVER_MOBILE_DATA";
    public static final String FIRST_LOAD_NEWEST_IMAGES = "FIRST_LOAD_NEWEST_IMAGES";
    public static final String USER_TOKEN = "USER_TOKEN";
    public static final String VIEW_DIRECTION_THROUGH_COMPASS = "VIEW_DIRECTION_THROUGH_COMPASS";
    public static final String VIEW_DIRECTION_THROUGH_COMPASS_MANUAL_STATE = "VIEW_DIRECTION_THROUGH_COMPASS_MANUAL_STATE";
    public static final String USER_IMAGE = "user_image";
    public static final String USER_LAST_LOGIN = "USER_LAST_LOGIN";
    public static final String USER_EMAIL_INFO = "USER_EMAIL_INFO";
    public static final String USER_STATUS = "USER_STATUS";
    public static final String USER_TITLE = "USER_TITLE";
    public static final String IS_CATEGORY_SELECTED = "category_selected";
    public static final String ONLINE_PHOTO_COUNT = "online_photo_count";
    /**
     * Unlike the String and int fields, the two dimensions are boxed Integer objects, so they are
     * not compile-time constants and are read from this class at run time. Arithmetic on them
     * auto-unboxes to int.
     */
    public static final Integer THUMBNAIL_WIDTH = 320;
    /**
     * The height of 420 exceeds the width of 320, giving a portrait shape with a ratio of 320:420,
     * or 16:21.
     */
    public static final Integer THUMBNAIL_HEIGHT = 420;
}
