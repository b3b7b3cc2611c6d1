/*
 * Fetches the round list for a fixture view and records two numbers in the application object: how
 * many rounds the stage has and which round is current. A progress dialog covers the request, and
 * doInBackground reduces the reply to a status word. onPostExecute closes the dialog, then either
 * shows an error alert or runs the caller's callback. No round objects are kept, only the count
 * and the active round number.
 */
package com.ixdalix.footballworld.task;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.ixdalix.footballworld.FootballLoveApplication;
import com.ixdalix.footballworld.R;
import com.ixdalix.footballworld.custom.URLs;
import com.ixdalix.footballworld.util.Constants;
import com.ixdalix.footballworld.util.Functions;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetRoundsForFixture extends AsyncTask<Void, Void, String> {

    FootballLoveApplication app;
    Activity activity;
    ProgressDialog dialog;
    int organizationId;
    int seasonId;
    int stageId;
    Runnable runOnPost;
    SharedPreferences prefs;

    public GetRoundsForFixture (Activity _activity, int _organizationId, int _seasonId, int _stageId, Runnable _runOnPost) {
        activity = _activity;
        organizationId = _organizationId;
        seasonId = _seasonId;
        stageId = _stageId;
        runOnPost = _runOnPost;
        app = (FootballLoveApplication) activity.getApplication();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The dialog is only created for a live activity, so dialog may stay null, and every later
        // dismissal checks for that.
        if (!activity.isFinishing()) {
            dialog = new ProgressDialog(activity);
            dialog.setTitle(activity.getString(R.string.loading));
            dialog.setMessage(activity.getString(R.string.please_wait));
            dialog.setCancelable(true);
            dialog.show();
        }
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // A finishing activity has no window left for a dialog, nor views for the callback.
        if (activity.isFinishing()) return;
        // Only network_error, bad_request or request_success can arrive here, since doInBackground
        // maps every other outcome to bad_request.
        if (result.equals("network_error")) {
            if (dialog != null) dialog.dismiss();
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
            if (dialog != null) dialog.dismiss();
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
        }
        else {
            try {
                if (runOnPost != null) {
                    runOnPost.run();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                // Runs after the callback even if the callback throws, so the dialog is closed in
                // both cases.
                if (dialog != null) dialog.dismiss();
            }
        }
    }

    @Override
    protected String doInBackground(Void... params) {
        String result = "";
        JSONArray jsonResult;
        // Joins the ids with underscores. For example, organization 5, season 12 and stage 3 give
        // 5_12_3, and the round count is stored under this key.
        String roundsCountKey = this.organizationId + "_" + this.seasonId + "_" + this.stageId;
        String url = URLs.RoundsForFixture(Constants.SPORT_ID_FOOTBALL, organizationId, seasonId, stageId);
        JSONObject jsonPost = new JSONObject();
        try {
            jsonPost.accumulate("UserName", activity.getString(R.string.webservice_username));
            jsonPost.accumulate("Password", activity.getString(R.string.webservice_password));
            result = Functions.POST(url, jsonPost);
            // A network error is reported as such. Every other failure becomes bad_request,
            // including an empty reply and an empty array.
            if (result.length() > 0) {
                if (!result.equals("network_error")) {
                    if (!result.equals("bad_request")) {
                        jsonResult = new JSONArray(result);
                        // An empty array is reported as bad_request, so the callback only runs
                        // when at least one round came back.
                        if (jsonResult != null && jsonResult.length() > 0) {
                            int roundsCount = jsonResult.length();
                            // The count is the array length and is stored before the current-round
                            // scan, so it survives a failure in that scan. For example, 38 round
                            // entries store 38 under 5_12_3.
                            this.app.addRoundsForFixtureByRoundKey(roundsCountKey, roundsCount);
                            for (int i = 0; i < jsonResult.length(); i++) {
                                JSONObject jsonObject = jsonResult.getJSONObject(i);
                                if (jsonObject != null) {
                                    if (jsonObject.has("CurrentRound")) {
                                        // getString turns a JSON boolean into text, so both true
                                        // and "true" match. The first matching entry wins because
                                        // of the break below.
                                        if (jsonObject.getString("CurrentRound").equals("true")) {
                                            // A Round value that is not an integer throws here and
                                            // makes the whole task bad_request, even though the
                                            // count is already stored.
                                            int activeRound = Integer.parseInt(jsonObject.getString("Round"));
                                            // The active round is keyed by organization id alone,
                                            // not by the season and stage key used for the count.
                                            // For example, if the current entry has Round 20,
                                            // organization 5 maps to round 20.
                                            this.app.addActiveRoundForFixtureByOrganizationId(this.organizationId, activeRound);
                                            break;
                                        }
                                    }
                                }
                            }
                            result = "request_success";
                        }
                        else {
                            result = "bad_request";
                        }
                    }
                    else {
                        result = "bad_request";
                    }
                }
                else {
                    result = "network_error";
                }
            }
            else {
                result = "bad_request";
            }
        } catch (Exception ex) {
            // Any exception, including JSON and number parsing failures, is logged and reported as
            // bad_request.
            ex.printStackTrace();
            result = "bad_request";
        }
        return result;
    }
}
