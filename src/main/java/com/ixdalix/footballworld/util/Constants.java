/*
 * Holds app-wide constants in one place: status strings that background tasks return and compare
 * with equals, and numeric codes for commentary types, match events and live-match statuses. It
 * also keeps sport and organization ids, default season and refresh values, fragment tags, ad unit
 * ids with their adapter positions, animation resource ids and cache folder paths on external
 * storage. The groups are plain static finals with no logic, so a change takes effect wherever a
 * name is read.
 */
package com.ixdalix.footballworld.util;

import android.os.Environment;

import com.ixdalix.footballworld.R;

public class Constants {

    /**
     * Default credentials; GetTeams takes its credentials from string resources instead, not from
     * these.
     */
    public final static String DEFAULT_USERNAME = "YOUR_USERNAME";
    public final static String DEFAULT_PASSWORD = "YOUR_PASSWORD";

    public final static String PACKAGE_NAME = "com.ixdalix.footballworld";

    /**
     * Status strings are compared by content with String.equals, so every value must stay
     * distinct. GetTeams also starts from the literal "bad_request", which matches BAD_REQUEST
     * only while this text is unchanged.
     */
    public final static String NETWORK_ERROR = "network_error";
    public final static String BAD_REQUEST = "bad_request";
    public final static String REQUEST_SUCCESS = "request_success";

    public final static String DOWNLOADED_BEFORE = "downloaded_before";

    /**
     * Further outcome strings in the same space as the status strings above, so they must not
     * collide with them.
     */
    public final static String ACTIVE_SEASON_NOT_FOUND = "active_season_not_found";
    public final static String MATCH_NOT_AVAILABLE = "match_not_available";
    public final static String DATABASE_EMPTY = "database_empty";
    public final static String DO_CHECK_COUPON = "check_coupon";
    public final static String DO_POST_MESSAGE = "post_message";

    public final static String DO_SEND_TRACKING_LOG_FOR_CUSTOM_BANNER_AD = "send_tracking_log_for_custom_banner_ad";

    /**
     * Matches the HTTP 200 OK status code.
     */
    public static final int REQUEST_OK = 200;

    /**
     * Standings types form the range 0 to 2; DEFAULT_TYPE_FOR_STANDINGS below points at the first
     * one.
     */
    public final static int TYPE_FOR_STANDINGS_ALL = 0;
    public final static int TYPE_FOR_STANDINGS_HOME = 1;
    public final static int TYPE_FOR_STANDINGS_AWAY = 2;

    /**
     * Commentary codes are scattered and differ from the same-named match-event codes below. For
     * example, the first commentary code is 12 while its event counterpart is 0, so one set cannot
     * be used in place of the other.
     */
    public final static int TYPE_FOR_COMMENTARY_GOL = 12;
    public final static int TYPE_FOR_COMMENTARY_PENALTIDAN_GOL = 22;
    public final static int TYPE_FOR_COMMENTARY_KENDI_KALESINE_GOL = 21;
    public final static int TYPE_FOR_COMMENTARY_PENALTI_KURTARISI = 19;
    public final static int TYPE_FOR_COMMENTARY_SARI_KART = 32;
    public final static int TYPE_FOR_COMMENTARY_IKINCI_SARI_KART = 26;
    public final static int TYPE_FOR_COMMENTARY_KIRMIZI_KART = 24;
    public final static int TYPE_FOR_COMMENTARY_OYUNCU_DEGISIKLIGI = 29;

    /**
     * Match-event codes form the contiguous range 0 to 7, one per name.
     */
    public final static int TYPE_FOR_MATCH_EVENT_GOL = 0;
    public final static int TYPE_FOR_MATCH_EVENT_KENDI_KALESINE_GOL = 1;
    public final static int TYPE_FOR_MATCH_EVENT_PENALTIDAN_GOL = 2;
    public final static int TYPE_FOR_MATCH_EVENT_PENALTI_KURTARISI = 3;
    public final static int TYPE_FOR_MATCH_EVENT_SARI_KART = 4;
    public final static int TYPE_FOR_MATCH_EVENT_IKINCI_SARI_KART = 5;
    public final static int TYPE_FOR_MATCH_EVENT_KIRMIZI_KART = 6;
    public final static int TYPE_FOR_MATCH_EVENT_OYUNCU_DEGISIKLIGI = 7;

    /**
     * Live-match status codes are listed out of numeric order and span 1 to 20 with gaps (7 and 15
     * to 19 are unused). Treat them as separate codes and compare them with equality.
     */
    public final static int STATUS_FOR_LIVE_MATCH_PENALTILAR_HENUZ_BASLAMADI = 20;
    public final static int STATUS_FOR_LIVE_MATCH_BASLAMADI = 1;
    public final static int STATUS_FOR_LIVE_MATCH_ILK_YARI_OYNANIYOR = 2;
    public final static int STATUS_FOR_LIVE_MATCH_DEVRE_ARASI = 10;
    public final static int STATUS_FOR_LIVE_MATCH_UZATMALAR_BASLAMADI = 14;
    public final static int STATUS_FOR_LIVE_MATCH_UZATMA_ILK_YARI_OYNANIYOR = 8;
    public final static int STATUS_FOR_LIVE_MATCH_UZATMA_IKINCI_YARI_OYNANIYOR = 9;
    public final static int STATUS_FOR_LIVE_MATCH_UZATMALARDA_TAMAMLANDI = 11;
    public final static int STATUS_FOR_LIVE_MATCH_IKINCI_YARI_OYNANIYOR = 3;
    public final static int STATUS_FOR_LIVE_MATCH_PENALTILAR_OYNANIYOR = 4;
    public final static int STATUS_FOR_LIVE_MATCH_ERTELENDI = 5;
    public final static int STATUS_FOR_LIVE_MATCH_TAMAMLANDI = 6;
    public final static int STATUS_FOR_LIVE_MATCH_PENALTILARDA_TAMAMLANDI = 13;
    public final static int STATUS_FOR_LIVE_MATCH_DURDURULDU = 12;

    /**
     * GetTeams passes SPORT_ID_FOOTBALL to URLs.TeamsByOrganizationId; SPORT_ID_NONE is 0.
     */
    public final static int SPORT_ID_NONE = 0;
    public final static int SPORT_ID_FOOTBALL = 1;
    public final static int SPORT_ID_BASKETBALL = 23;

    /**
     * Integer ids of the kind GetTeams receives as its organization id.
     */
    public final static int ORGANIZATION_ID_SUPER_LIG = 1;
    public final static int ORGANIZATION_ID_PTT_1_LIG = 4;
    public final static int ORGANIZATION_ID_PTT_2_LIG = 80;
    public final static int ORGANIZATION_ID_SAMPIYONLAR_LIGI = 3;
    public final static int ORGANIZATION_ID_ZIRAAT_TURKIYE_KUPASI = 71;
    public final static int ORGANIZATION_ID_UEFA_AVRUPA_LIGI = 351;

    public final static int STAGE_ID_NOT_WORKING_2011_2012 = 14600;

    /**
     * The default season id and title describe one season and should be changed together.
     */
    public final static int DEFAULT_CURRENT_SEASON_ID = 9244;
    public final static String DEFAULT_CURRENT_SEASON_TITLE = "2014/2015";
    public final static int DEFAULT_TEAM_ID = 1;

    public final static int DEFAULT_LIVE_SCORE_AUTO_REFRESH_TIME = 90;
    public final static int DEFAULT_FOLLOWING_MATCH_REFRESH_TIME_DAKIKA = 3;
    public final static int DEFAULT_MATCH_COMMENTARY_AUTO_REFRESH_TIME = 90;
    public final static int DEFAULT_HOURS_FOR_LIVE_MATCHES = 1;
    public static final int LIMIT_FOR_NEWS_ITEMS = 30;
    public static final int DEFAULT_COUNT_FOR_GOALS_OF_THE_WEEK = 10;
    /**
     * A season id threshold; for example, DEFAULT_CURRENT_SEASON_ID, at 9244, lies above this
     * value of 5090.
     */
    public final static int MINIMUM_LIMIT_FOR_SEASON_ID_FOR_GOALS_OF_WEEK = 5090;

    /**
     * Distinct tags, so a fragment looked up by one tag cannot be mistaken for another.
     */
    public final static String TAG_FRAGMENT_FIXTURE = "tag_fixture";
    public final static String TAG_FRAGMENT_STANDING = "tag_standing";
    public final static String TAG_FRAGMENT_NEWS = "tag_news";

    public final static int REQUEST_CODE_FOR_LIVE_MATCH_COMMENTARY_RECEIVER = 1;
    /**
     * Defined by reference to TYPE_FOR_STANDINGS_ALL, so it is 0 and follows that constant if it
     * changes.
     */
    public final static int DEFAULT_TYPE_FOR_STANDINGS = Constants.TYPE_FOR_STANDINGS_ALL;

    public static final String TEST_DEVICE_ID_NEXUS_5 = "YOUR_TEST_DEVICE_ID";

    public static final String BANNER_ID_LIVE_MATCH_ADAPTER = "YOUR_AD_UNIT_ID_LIVE_MATCH_ADAPTER";
    public static final String BANNER_ID_FIXTURE_ADAPTER_SECOND_SECTION = "YOUR_AD_UNIT_ID_FIXTURE_ADAPTER";
    public static final String BANNER_ID_MATCH_COMMENTARY_ADAPTER = "YOUR_AD_UNIT_ID_MATCH_COMMENTARY_ADAPTER";
    public static final String BANNER_ID_STANDING_ADAPTER_THIRD_POSITION = "YOUR_AD_UNIT_ID_STANDING_ADAPTER";
    /**
     * An alias, not a separate id: this banner shares its unit id with the third-position standing
     * banner.
     */
    public static final String BANNER_STANDING_BOTTOM = BANNER_ID_STANDING_ADAPTER_THIRD_POSITION;

    /**
     * Adapter positions for the named items; the three commentary positions, 3, 12 and 21, are
     * spaced nine apart.
     */
    public static final int LIVE_MATCH_ADAPTER_POSITION_FOR_REKLAM_1 = 2;
    public static final int MATCH_NEWS_ADAPTER_POSITION_FOR_REKLAM_1 = 2;
    public static final int MATCH_NEWS_ADAPTER_POSITION_FOR_REKLAM_2 = 10;
    public static final int MATCH_COMMENTARY_ADAPTER_POSITION_FOR_REKLAM_1 = 3;
    public static final int MATCH_COMMENTARY_ADAPTER_POSITION_FOR_REKLAM_2 = 12;
    public static final int MATCH_COMMENTARY_ADAPTER_POSITION_FOR_REKLAM_3 = 21;
    public static final int STANDING_ADAPTER_POSITION_FOR_REKLAM_1 = 2;
    public static final int GOALS_OF_WEEK_ADAPTER_POSITION_FOR_REKLAM_1 = 3;
    public static final int FIXTURE_ADAPTER_POSITION_FOR_REKLAM_1 = 2;

    /**
     * Open and close animation resources come in matching pairs: standard, inverse and
     * screen-lock.
     */
    public static final int ANIMATION_OPEN_STANDARD = R.anim.popup_open_animation;
    public static final int ANIMATION_CLOSE_STANDARD = R.anim.popup_close_animation;

    public static final int ANIMATION_OPEN_INVERSE = R.anim.popup_open_animation_inverse;
    public static final int ANIMATION_CLOSE_INVERSE = R.anim.popup_close_animation_inverse;

    public static final int ANIMATION_OPEN_XPERIA_SCREEN_LOCK = R.anim.popup_open_animation_xperia_screen_lock_on;
    public static final int ANIMATION_CLOSE_XPERIA_SCREEN_LOCK = R.anim.popup_close_animation_xperia_screen_lock_off;

    /**
     * Each path is computed once, when the class initializes, from the external storage root, so
     * it stays fixed for the process. Every path ends in "/", so a file name can be appended
     * directly, and the thumbnail folder lies inside the news folder.
     */
    public final static String PATH_TEAM_LOGOS_FOLDER = Environment.getExternalStorageDirectory().toString() + "/Android/data/com.ixdalix.footballworld/cache/teams/";
    public final static String PATH_ICONS_FOLDER = Environment.getExternalStorageDirectory().toString() + "/Android/data/com.ixdalix.footballworld/cache/icons/";
    public final static String PATH_NEWS_IMAGE_THUMBNAIL_FOLDER = Environment.getExternalStorageDirectory().toString() + "/Android/data/com.ixdalix.footballworld/cache/news/thumbnail/";
    public final static String PATH_NEWS_IMAGE_ORIGINAL_FOLDER = Environment.getExternalStorageDirectory().toString() + "/Android/data/com.ixdalix.footballworld/cache/news/";

}
