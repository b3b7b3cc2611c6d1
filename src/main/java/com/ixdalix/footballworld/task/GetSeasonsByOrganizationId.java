/*
 * Loads the seasons of one organization into the application cache. After a non-empty list it also
 * fetches and caches the organization itself if that is not cached yet. The request credentials
 * are read from shared preferences. A callback runs before the request and another after a usable
 * result, both only while the activity is not finishing; network or request failures show an alert
 * instead.
 */
package com.ixdalix.footballworld.task;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.ixdalix.footballworld.FootballLoveApplication;
import com.ixdalix.footballworld.R;
import com.ixdalix.footballworld.custom.URLs;
import com.ixdalix.footballworld.objects.Organization;
import com.ixdalix.footballworld.objects.Season;
import com.ixdalix.footballworld.util.Constants;
import com.ixdalix.footballworld.util.Functions;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetSeasonsByOrganizationId extends AsyncTask<Void, Void, String> {

    FootballLoveApplication app;
    Activity activity;
    int organizationId;
    /**
     * Run on the UI thread before the request, only when set and the activity is not finishing.
     */
    Runnable runOnPreExecute;
    Runnable runOnPostExecute;
    SharedPreferences prefs;

    public GetSeasonsByOrganizationId(Activity _activity, int _organizationId, Runnable _runOnPreExecute, Runnable _runOnPostExecute) {
        activity = _activity;
        organizationId = _organizationId;
        runOnPreExecute = _runOnPreExecute;
        runOnPostExecute = _runOnPostExecute;
        app = (FootballLoveApplication) activity.getApplication();
        prefs = activity.getSharedPreferences(activity.getString(R.string.shared_preferences_name), Context.MODE_PRIVATE);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (!activity.isFinishing() && runOnPreExecute != null) {
            runOnPreExecute.run();
        }
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // All handling, alerts included, is skipped for a finishing activity.
        if (!activity.isFinishing()) {
            if (result.equals("network_error")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(activity.getString(R.string.error))
                        .setMessage(activity.getString(R.string.error_network))
                        .setCancelable(true)
                        .setPositiveButton(activity.getString(R.string.okay), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
            } else if (result.equals("bad_request")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(activity.getString(R.string.error))
                        .setMessage(activity.getString(R.string.error_bad_request))
                        .setCancelable(true)
                        .setPositiveButton(activity.getString(R.string.okay), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
            } else {
                try {
                    if (runOnPostExecute != null) {
                        runOnPostExecute.run();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    @Override
    protected String doInBackground(Void... params) {
        String result = "";

        String url = URLs.Seasons(Constants.SPORT_ID_FOOTBALL, organizationId);
        JSONObject jsonLogin = new JSONObject();
        // Set only after at least one season was parsed; it gates the organization lookup and the
        // success result.
        boolean _continue = false;
        try {
            // The string resources serve as preference keys here, and the literal second argument
            // is used whenever no value is stored under that key.
            jsonLogin.accumulate("UserName", prefs.getString(activity.getString(R.string.webservice_username), "YOUR_USERNAME"));
            jsonLogin.accumulate("Password", prefs.getString(activity.getString(R.string.webservice_password), "YOUR_PASSWORD"));
            result = Functions.POST(url, jsonLogin);
            // Every path that leaves _continue false ends below as bad_request, including
            // network_error, bad_request and an empty reply. An empty array is the one exception,
            // since it returns early. So this task never reports network_error.
            if (result.length() > 0) {
                if (!result.equals("network_error")) {
                    if (!result.equals("bad_request")) {
                        JSONArray jsonSeasons = new JSONArray(result);
                        ArrayList<Season> seasons = new ArrayList<Season>();
                        if (jsonSeasons != null && jsonSeasons.length() > 0) {
                            for (int i = 0; i < jsonSeasons.length(); i++) {
                                Season seasonItem = new Season(jsonSeasons.getJSONObject(i));
                                seasons.add(seasonItem);
                                // Each season goes into the cache as it is parsed, so seasons
                                // before a failing element stay cached.
                                app.addSeasonByOrganizationId(organizationId, seasonItem);
                            }
                            _continue = true;
                        }
                        else {
                            // An empty array returns its reply text at once, skipping the
                            // organization lookup. onPostExecute treats that text like success and
                            // runs the callback.
                            return result;
                        }
                    }
                }
            }

            if (_continue) {
                // An empty or error reply to the organization lookup still leaves the result
                // request_success. Only a parse failure changes it, to bad_request.
                if (app.getOrganizationById(organizationId) == null) {
                    String url2 = URLs.OrganizationById(Constants.SPORT_ID_FOOTBALL, organizationId);
                    String result2 = Functions.POST(url2, jsonLogin);
                    if (result2.length() > 0) {
                        if (!result2.equals("network_error") && !result2.equals("bad_request")) {
                            JSONObject jsonOrganization = new JSONObject(result2);
                            if (jsonOrganization != null) {
                                Organization organization = new Organization(jsonOrganization);
                                if (organization != null) {
                                    app.addOrganizationById(organization);
                                }
                            }
                        }
                    }
                    result = "request_success";
                }
                else {
                    result = "request_success";
                }
            }
            else {
                result = "bad_request";
            }
        } catch (JSONException e) {
            // Only JSONException is mapped to bad_request here.
            result = "bad_request";
            e.printStackTrace();
        }

        return result;
    }
}
