/*
 * Loads every season of an organization and adds to each one before caching it in the application
 * object. A further request per season finds its active stage for standings, and the organization
 * itself is fetched if the cache lacks it. All requests run one after another on the background
 * thread and reuse the same credential body. onPostExecute turns the final status word into an
 * error alert or the caller's callback, and both are skipped once the activity is finishing.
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

import org.json.JSONArray;
import org.json.JSONObject;

public class GetSeasons extends AsyncTask<Void, Void, String> {

    FootballLoveApplication app;
    Activity activity;
    int organizationId;
    Runnable runOnPre;
    Runnable runOnPost;
    SharedPreferences prefs;

    public GetSeasons(Activity _activity, int _organizationId, Runnable _runOnPre, Runnable _runOnPost) {
        activity = _activity;
        organizationId = _organizationId;
        runOnPre = _runOnPre;
        runOnPost = _runOnPost;
        app = (FootballLoveApplication) activity.getApplication();
        prefs = activity.getSharedPreferences(activity.getString(R.string.shared_preferences_name), Context.MODE_PRIVATE);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (!activity.isFinishing()) {
            if (runOnPre != null) {
                runOnPre.run();
            }
        }
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // A finishing activity has no window left for a dialog, nor views for the callback.
        if (activity.isFinishing()) return;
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
                if (runOnPost != null) {
                    runOnPost.run();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    protected String doInBackground(Void... params) {
        String result = "";
        JSONObject jsonData;
        JSONArray jsonSeasons;
        String url = URLs.Seasons(Constants.SPORT_ID_FOOTBALL, this.organizationId);
        JSONObject jsonPost = new JSONObject();
        try {
            jsonPost.accumulate("UserName", activity.getString(R.string.webservice_username));
            jsonPost.accumulate("Password", activity.getString(R.string.webservice_password));
            result = Functions.POST(url, jsonPost);

            // No length check is made here, so an empty reply reaches the JSONArray parser,
            // throws, and ends as bad_request. A network_error or bad_request word is returned
            // unchanged.
            if (!result.equals("network_error") && !result.equals("bad_request")) {
                jsonSeasons = new JSONArray(result);

                // Each season costs at least one more request. For example, three seasons with the
                // organization not yet cached take 1 + 3 + 1 = 5 requests when all succeed.
                for (int i = 0; i < jsonSeasons.length(); i++) {
                    Season season;
                    season = new Season(jsonSeasons.getJSONObject(i));

                    //get active stage id
                    String urlActiveStage = URLs.StageActiveForStandings(Constants.SPORT_ID_FOOTBALL, this.organizationId, season.getId());
                    String resultActiveStage = Functions.POST(urlActiveStage, jsonPost);
                    // A failed active-stage lookup still keeps the season, just without a stage
                    // id. An empty reply, though, fails to parse and turns the whole task into
                    // bad_request.
                    if (!resultActiveStage.equals("network_error") && !resultActiveStage.equals("bad_request")) {
                        jsonData = new JSONObject(resultActiveStage);
                        if (jsonData != null) {
                            if (jsonData.has("StageId")) {
                                // StageId is applied only when present with non-empty text; getInt
                                // accepts a number or a numeric string.
                                if (jsonData.getString("StageId").length() > 0) {
                                    int stageId = jsonData.getInt("StageId");
                                    season.setStageId(stageId);
                                }
                            }
                        }
                    }

                    // Seasons are added one at a time, so an exception later in the loop leaves
                    // the earlier seasons cached even though the result becomes bad_request.
                    app.addSeasonByOrganizationId(organizationId, season);

                    //get organization by id
                    if (app.getOrganizationById(organizationId) == null) {
                        String url2 = URLs.OrganizationById(Constants.SPORT_ID_FOOTBALL, organizationId);
                        String result2 = Functions.POST(url2, jsonPost);
                        if (result2.length() > 0) {
                            if (!result2.equals("network_error") && !result2.equals("bad_request")) {
                                JSONObject jsonOrganization = new JSONObject(result2);
                                if (jsonOrganization != null) {
                                    Organization organization = new Organization(jsonOrganization);
                                    app.addOrganizationById(organization);
                                }
                            }
                        }
                    }

                }
                // Also set for an empty season array; then nothing was cached, and the callback
                // still runs.
                result = "request_success";
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            result = "bad_request";
        }
        return result;
    }
}
