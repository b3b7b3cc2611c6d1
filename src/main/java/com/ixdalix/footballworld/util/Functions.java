/*
 * Static helpers for a football scores app. They turn server time strings and timestamps into
 * display text, shifted by an hour offset kept in the app's shared preferences. They map ids and
 * event codes to drawable resource ids by building a resource name and looking it up. They run
 * blocking HTTP GET and POST calls that return either the response body or a fixed error string.
 * They also set up analytics and ads, and slide a view open or shut. The class holds no state; the
 * only data shared between calls is that preferences file, which the date, time and organization
 * icon helpers read.
 */
package com.ixdalix.footballworld.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.ixdalix.footballworld.FootballLoveApplication;
import com.ixdalix.footballworld.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Calendar;
import java.util.Locale;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

public class Functions {
    //AdRequest.Builder
    public static AdRequest.Builder getAdmobRequestBuilder() {
        // Returns an unbuilt builder so callers can add their own settings before build(); the one
        // registered test device receives test ads instead of live ones.
        return new AdRequest.Builder().addTestDevice("TEST_DEVICE_ID_PLACEHOLDER");
    }

    //Get app version code by context
    public static int getAppVersionCode(Context context) {
        // Stays -1 when the package lookup throws, so callers can tell a failed lookup from a real
        // version code.
        int versionCode = -1;
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        }catch (Exception ex) {
            ex.printStackTrace();
        }
        return versionCode;
    }

    //Send google analytics data
    public static void sendGoogleAnalyticsData(Activity activity, String screenName) {
        //dispatch any unsent hits
        GoogleAnalytics.getInstance(activity.getBaseContext()).dispatchLocalHits();

        // The cast requires the running Application to be FootballLoveApplication; any other
        // Application class makes this throw ClassCastException. The screen name set here stays on
        // the shared tracker, so later hits sent through it carry the same name.
        Tracker t = ((FootballLoveApplication) activity.getApplication()).getTracker(FootballLoveApplication.TrackerName.APP_TRACKER);
        t.setScreenName(screenName);
        t.send(new HitBuilders.AppViewBuilder().build());
    }

    //Get screen name by organization id
    public static String getScreenNameByOrganizationId(int organizationId) {
        String screenName = "ChampionsLeague";

        // Every id other than the Europa League's maps to ChampionsLeague.
        if (organizationId == Constants.ORGANIZATION_ID_UEFA_AVRUPA_LIGI) {
            screenName = "UefaEuropaLeague";
        }

        return screenName;
    }

    //Get organization name by organization id
    public static String getOrganizaitonNameByOrganizationId(Context context, int organizationId) {
        // The two resource arrays are parallel: the name at index i belongs to the id at index i.
        // They must keep the same order, and the names array must be at least as long as the ids
        // array.
        String[] organizationNames = context.getResources().getStringArray(R.array.organizations_names_for_live_scores);
        int[] organizationIds = context.getResources().getIntArray(R.array.organizations_ids_for_live_scores);
        // A linear scan where the first matching id wins, so a duplicated id only ever returns the
        // earlier name; an unknown id falls through to the empty result.
        for (int i = 0 ; i < organizationIds.length ; i++) {
            if (organizationIds[i] == organizationId) {
                return organizationNames[i];
            }
        }

        return "";
    }

    /**
     * Adds two numbers taken from the text. The first run of digits is the base value. The first
     * four characters after the last '+', if there is one, are added as a plain number. For
     * example, "abc123+0200x" gives 123 + 200 = 323.
     */
    public static long getTimestampFromTime(String time) {
        String temp = "0";
        if (time.contains("+")) {
            // The greedy first group makes $2 the text after the last '+', not the first.
            String regex = "(.*)[+](.*)";
            temp = time;
            temp = temp.replaceAll(regex, "$2");
            // This requires at least four characters after that '+'; fewer makes substring throw
            // StringIndexOutOfBoundsException, and non-digits in those four make parseLong throw.
            temp = temp.substring(0,4);
        }
        // When the text holds no digits at all, replaceAll leaves it unchanged, and the parseLong
        // below throws NumberFormatException.
        String regex = ".*?(\\d+).*";
        time = time.replaceAll(regex, "$1");
        return Long.parseLong(time) + Long.parseLong(temp);
    }

    /**
     * The leading digits of a match minute, so stoppage time such as "45+2" gives 45. A minute
     * with no leading digits, or none at all, gives 0.
     */
    public static int getMinuteFromString(String minute) {
        // The pattern always matches, so the result is just the leading digits, possibly none.
        // Trimming first stops leading spaces from hiding them, so " 90+4 " gives 90. A digit run
        // too long for an int makes parseInt throw.
        String digits = minute == null ? "" : minute.trim().replaceAll("^(\\d*).*$", "$1");
        return digits.length() > 0 ? Integer.parseInt(digits) : 0;
    }

    //Get date from timestamp
    public static String getDateFromTimestamp(Context context, long timestamp) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getString(R.string.shared_preferences_name), Context.MODE_PRIVATE);
        // An offset in whole hours, read from preferences with a default of 0. A stored value of 3
        // moves the instant forward by 10,800,000 ms before formatting.
        int timeZoneDifference = sharedPreferences.getInt(context.getString(R.string.app_prefs_time_zone_difference), 0);
        Calendar currentCalendar = Calendar.getInstance();
        currentCalendar.setTimeInMillis(timestamp + (timeZoneDifference * 60 * 60 * 1000));
        // The result is day of month, month name and weekday name, in the device's time zone and
        // default locale. For example, "5 March Wednesday", with no year and no time.
        String stringDate = currentCalendar.get(Calendar.DAY_OF_MONTH)
                + " " + currentCalendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault())
                + " " + currentCalendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault());

        return stringDate;
    }

    //Get date from timestamp (for news only)
    public static String getNewsDateFromTimestamp(long timestamp) {
        // Unlike the match date and time helpers, no stored hour offset is applied here. The
        // instant is shown in the device's own time zone, followed by a zero-padded HH:mm.
        Calendar currentCalendar = Calendar.getInstance();
        currentCalendar.setTimeInMillis(timestamp);
        String stringDate = currentCalendar.get(Calendar.DAY_OF_MONTH)
                + " " + currentCalendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault())
                + " " + currentCalendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault())
                + " " + Functions.format2digits(currentCalendar.get(Calendar.HOUR_OF_DAY)) + ":" + Functions.format2digits(currentCalendar.get(Calendar.MINUTE));

        return stringDate;
    }



    //Get time from timestamp
    public static String getTimeFromTimestamp(Context context, long timestamp) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getString(R.string.shared_preferences_name), Context.MODE_PRIVATE);
        int timeZoneDifference = sharedPreferences.getInt(context.getString(R.string.app_prefs_time_zone_difference), 0);
        Calendar currentCalendar = Calendar.getInstance();
        // The same offset rule as the match date helper is used, so a date and a time built from
        // one timestamp stay consistent with each other.
        currentCalendar.setTimeInMillis(timestamp + (timeZoneDifference * 60 * 60 * 1000));
        String stringDate = Functions.format2digits(currentCalendar.get(Calendar.HOUR_OF_DAY)) + ":" + Functions.format2digits(currentCalendar.get(Calendar.MINUTE));

        return stringDate;
    }

    //Check if service is running
    public static boolean isServiceRunning(Context serviceContext, Class<?> serviceClass) {
        ActivityManager activityManager = (ActivityManager) serviceContext.getSystemService(Context.ACTIVITY_SERVICE);
        // The match is on the fully qualified class name. Only services that the system lists for
        // this caller can be found.
        for (ActivityManager.RunningServiceInfo runningServiceInfo : activityManager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(runningServiceInfo.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    //Hide or show view with animation
    public static void toggleAnimation(final Context context, final View popupView, final View containerView, int _openAnimationType, int _closeAnimationType, final Runnable onAnimationEnd) {
        int openAnimationType = _openAnimationType;
        final int closeAnimationType = _closeAnimationType;

        // A visible popup means this call closes it. Any other visibility, INVISIBLE included,
        // plays the open animation.
        if (popupView.getVisibility() == View.VISIBLE) {
            openAnimationType = closeAnimationType;
        }

        Animation animation = AnimationUtils.loadAnimation(context, openAnimationType);
        // A final copy is needed so the listener can tell afterwards which of the two animations
        // ran.
        final int animationType = openAnimationType;

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Making the popup visible at the start lets the open animation be seen; during a
                // close it is already visible and is left alone.
                if (popupView.getVisibility() == View.GONE) {
                    popupView.setVisibility(View.VISIBLE);
                }
                containerView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Final visibility depends only on which resource ran. If the same animation id is
                // passed for both open and close, every toggle counts as a close and ends with
                // both views GONE.
                if (animationType == closeAnimationType) {
                    containerView.setVisibility(View.GONE);
                    popupView.setVisibility(View.GONE);
                }
                else {
                    containerView.setVisibility(View.VISIBLE);
                    popupView.setVisibility(View.VISIBLE);
                }
                // The callback runs after the final visibility has been set, so it sees the views
                // in their settled state.
                if (onAnimationEnd != null) {
                    onAnimationEnd.run();
                }
            }
        });

        // The animation plays on the container, not the popup; both views only change visibility.
        containerView.startAnimation(animation);
    }

    //Get weather icon's filename from icon url
    public static String getWeatherIconFilenameFromURL(String url) {
        String filename = null;

        try {
            // Only the last path segment of the URL is used; the query and host are ignored. A URL
            // whose path ends in "icons/rain.png" gives "rain.png", which the lines below cut to
            // "rain".
            filename = new File(new URI(url).getPath()).getName();
            int lastIndexOfDot = filename.lastIndexOf('.');
            // A name with no dot is returned whole, because the cut point moves to the end of the
            // string.
            if (lastIndexOfDot == -1) {
                lastIndexOfDot = filename.length();
            }

            return filename.substring(0,lastIndexOfDot);
        }catch (URISyntaxException ex) {
            ex.printStackTrace();
        }

        return filename + ".png";
    }

    //Check if news thumbnail for this news existed in phone storage
    public static boolean isNewsImageThumbnailExisted(int newsId) {
        // A plain existence check on a file named "<newsId>.jpg" in the thumbnail folder. A
        // directory with that name does not count, because isFile() is used.
        File file = new File(Constants.PATH_NEWS_IMAGE_THUMBNAIL_FOLDER + newsId + ".jpg");
        return file.isFile();
    }

    //Get team logo by team id
    public static Bitmap getTeamLogo(Context context, int teamId) {
        // The drawable is looked up as "shirt_<teamId>", so team 42 needs "shirt_42".
        // getIdentifier gives 0 when no such drawable exists, which leads to the null return.
        int shirtIconId = context.getResources().getIdentifier("shirt_" + teamId, "drawable", context.getResources().getString(R.string.package_name));
        if (shirtIconId != 0) {
            return BitmapFactory.decodeResource(context.getResources(), shirtIconId);
        }
        return null;
    }

    //Get image resource for match event
    public static int getImageResourceForMatchEventType(Context context, int eventType) {
        String nameReturned = "";

        // The three goal kinds share one icon. A substitution maps to "ic_match_playerin" here,
        // unlike the commentary list, which uses "ic_match_substitution". An unlisted event type
        // leaves the name unset, and no sentinel is returned for it.
        switch (eventType) {
            case Constants.TYPE_FOR_MATCH_EVENT_GOL:
                nameReturned = "ic_match_goal";
                break;
            case Constants.TYPE_FOR_MATCH_EVENT_KENDI_KALESINE_GOL:
                nameReturned = "ic_match_goal";
                break;
            case Constants.TYPE_FOR_MATCH_EVENT_PENALTIDAN_GOL:
                nameReturned = "ic_match_goal";
                break;
            case Constants.TYPE_FOR_MATCH_EVENT_PENALTI_KURTARISI:
                nameReturned = "ic_match_save";
                break;
            case Constants.TYPE_FOR_MATCH_EVENT_SARI_KART:
                nameReturned = "ic_match_yellowcard";
                break;
            case Constants.TYPE_FOR_MATCH_EVENT_IKINCI_SARI_KART:
                nameReturned = "ic_match_second_yellowcard";
                break;
            case Constants.TYPE_FOR_MATCH_EVENT_KIRMIZI_KART:
                nameReturned = "ic_match_redcard";
                break;
            case Constants.TYPE_FOR_MATCH_EVENT_OYUNCU_DEGISIKLIGI:
                nameReturned = "ic_match_playerin";
                break;
        }

        return context.getResources().getIdentifier(nameReturned,"drawable", context.getResources().getString(R.string.package_name));
    }

    //Get current selected organization icon image resource id
    public static int getCurrentOrganizationIconResource(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getString(R.string.shared_preferences_name), Context.MODE_PRIVATE);
        // With no organization stored, the id defaults to -1 and the lookup is for "org_-1". That
        // gives 0 unless such a drawable exists.
        return context.getResources().getIdentifier("org_" + sharedPreferences.getInt(context.getString(R.string.prefs_organization_id), -1),
                "drawable",
                context.getResources().getString(R.string.package_name));
    }

    //Get image resource for each match event (for the commentary list)
    public static int getImageResourceForCommentaryEventType(Context context, int eventType) {
        // The string "null" marks "no match" so the method can return -1 instead of calling
        // getIdentifier. Callers must check for -1; a listed type whose drawable is missing still
        // returns 0.
        String nameReturned = "null";

        switch (eventType) {
            case Constants.TYPE_FOR_COMMENTARY_GOL:
                nameReturned = "ic_match_goal";
                break;
            case Constants.TYPE_FOR_COMMENTARY_PENALTI_KURTARISI:
                nameReturned = "ic_match_save";
                break;
            case Constants.TYPE_FOR_COMMENTARY_KENDI_KALESINE_GOL:
                nameReturned = "ic_match_goal";
                break;
            case Constants.TYPE_FOR_COMMENTARY_PENALTIDAN_GOL:
                nameReturned = "ic_match_goal";
                break;
            case Constants.TYPE_FOR_COMMENTARY_KIRMIZI_KART:
                nameReturned = "ic_match_redcard";
                break;
            case Constants.TYPE_FOR_COMMENTARY_IKINCI_SARI_KART:
                nameReturned = "ic_match_second_yellowcard";
                break;
            case Constants.TYPE_FOR_COMMENTARY_OYUNCU_DEGISIKLIGI:
                nameReturned = "ic_match_substitution";
                break;
            case Constants.TYPE_FOR_COMMENTARY_SARI_KART:
                nameReturned = "ic_match_yellowcard";
                break;
        }

        if (!nameReturned.equals("null")) {
            return context.getResources().getIdentifier(nameReturned, "drawable", context.getResources().getString(R.string.package_name));
        }

        return -1;
    }

    //Get position changed icon image resource
    public static int getImageResourceForPositionChangedIcon(Context context, int positionChangedValue) {
        String nameReturned = "ic_not_changed";

        // Only exactly 1 and -1 pick the up and down icons. Any other value, such as 0 or 2, shows
        // the unchanged icon.
        if (positionChangedValue == 1) {
            nameReturned = "ic_up_changed";
        }
        else if (positionChangedValue == -1) {
            nameReturned = "ic_down_changed";
        }

        return context.getResources().getIdentifier(nameReturned, "drawable", context.getResources().getString(R.string.package_name));
    }

    //Check internet connection
    public static boolean getConnectivityStatus(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // This only checks that the system reports an active network; whether that network is
        // actually connected is not read.
        return (activeNetwork != null);
    }

    //Convert InputStream to String
    public static String convertInputStreamToString(InputStream inputStream) throws IOException {
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
        String line = "";
        String result = "";
        // readLine drops line terminators, so lines are joined with nothing between them: "a\nb"
        // becomes "ab". Bytes are decoded with the platform default charset.
        while ((line = bufferedReader.readLine()) != null)
            result += line;

        inputStream.close();
        return result;
    }

    //POST Request
    public static String POST(String url, JSONObject requestJsonObject){
        InputStream inputStream;
        // Three kinds of result are possible. "network_error" means any exception was thrown,
        // including a malformed URL. "bad_request" means a status other than Constants.REQUEST_OK
        // or an empty entity. Anything else is the response body, so callers must compare against
        // the two fixed strings.
        String result = "network_error";
        try {
            // A new client is created on every call, so no connection or cookie state carries over
            // between requests. The call blocks the thread it runs on.
            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(url);
            // A null JSON object sends a POST with no body, but the JSON headers are still set.
            if (requestJsonObject != null) {
                String json = requestJsonObject.toString();
                StringEntity se = new StringEntity(json);
                httpPost.setEntity(se);
            }

            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json");

            HttpResponse httpResponse = httpclient.execute(httpPost);
            if (httpResponse.getStatusLine().getStatusCode() == Constants.REQUEST_OK) {
                inputStream = httpResponse.getEntity().getContent();
                if (inputStream != null )
                    result = convertInputStreamToString(inputStream);
                else
                    result = "bad_request";
            }
            else {
                result = "bad_request";
            }
        }catch (Exception ex) {
            //Ignored, "network_error" is returned
        }

        return result;
    }

    //GET Request
    public static String GET(String url){
        InputStream inputStream;
        // The result follows the same three-way contract as POST: a fixed error string or the
        // body. Callers can handle both methods the same way.
        String result = "network_error";
        try {
            HttpClient httpclient = new DefaultHttpClient();

            HttpGet httpGet = new HttpGet(url);

            httpGet.setHeader("Accept", "application/json");
            httpGet.setHeader("Content-type", "application/json");

            HttpResponse httpResponse = httpclient.execute(httpGet);
            if (httpResponse.getStatusLine().getStatusCode() == Constants.REQUEST_OK) {
                inputStream = httpResponse.getEntity().getContent();
                if (inputStream != null )
                    result = convertInputStreamToString(inputStream);
                else
                    result = "bad_request";
            }
            else {
                result = "bad_request";
            }
        }catch (Exception ex) {
            //Ignored, "network_error" is returned
        }

        return result;
    }

    //Decode bitmap for file
    private static Bitmap decodeUri(Context context, Uri selectedImage) throws FileNotFoundException {

        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image size, so no pixels are allocated. That stream is
        // used up, so the real decode below opens a second one.
        options.inJustDecodeBounds = true;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        BitmapFactory.decodeStream(context.getContentResolver().openInputStream(selectedImage), null, options);
        final int REQUIRED_SIZE = 200;
        int width_tmp = options.outWidth, height_tmp = options.outHeight;
        int scale = 1;
        while(true){
            // The size is halved while both halves stay at least 200. For example, 1600x1200
            // halves to 800x600 and then 400x300; the next half, 200x150, stops the loop, so scale
            // is 4. If the size could not be read, outWidth is -1 and the scale stays 1.
            if(width_tmp/2 < REQUIRED_SIZE || height_tmp/2 < REQUIRED_SIZE){
                break;
            }
            width_tmp /= 2;
            height_tmp /= 2;
            scale *= 2;
        }
        BitmapFactory.Options options2 = new BitmapFactory.Options();
        // Scale is always a power of two, which inSampleSize applies exactly, so the 1600x1200
        // image decodes at about 400x300.
        options2.inSampleSize = scale;
        return BitmapFactory.decodeStream(context.getContentResolver().openInputStream(selectedImage), null, options2);
    }

    //Format integer to 2 digits
    public static String format2digits(int number) {
        // Numbers with fewer than two digits get a leading zero: 5 gives "05". Longer numbers are
        // left alone: 123 gives "123". String.format uses the default locale.
        return String.format("%02d", number);
    }

    //Round a value with 2 digits
    public static double round2digits(double value) {
        // Math.round rounds halves up and returns a long, which is divided back to two decimals:
        // 3.14159 becomes 314.159, then 314, then 3.14.
        return Math.round(value * 100) / 100.0d;
    }
}
