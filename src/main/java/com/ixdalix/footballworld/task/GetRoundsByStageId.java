/*
 * Loads the rounds of one stage of a season for an organization on a background thread and stores
 * them in the application object under a key built from the three ids. Callers supply one callback
 * for before the request and one for after a usable result, both run on the UI thread; network and
 * request failures raise an alert instead. doInBackground produces a status word that
 * onPostExecute branches on.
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
import com.ixdalix.footballworld.objects.Round;
import com.ixdalix.footballworld.util.Constants;
import com.ixdalix.footballworld.util.Functions;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetRoundsByStageId extends AsyncTask<Void, Void, String> {

    FootballLoveApplication app;
    Activity activity;
    int organizationId;
    int seasonId;
    int stageId;
    /**
     * Run before the request starts, for example to show a loading state; skipped when the
     * activity is finishing.
     */
    Runnable runOnPreExecute;
    Runnable runOnPostExecute;
    SharedPreferences prefs;

    public GetRoundsByStageId (Activity _activity, int _organizationId, int _seasonId, int _stageId, Runnable _runOnPreExecute, Runnable _runOnPostExecute) {
        activity = _activity;
        organizationId = _organizationId;
        seasonId = _seasonId;
        stageId = _stageId;
        runOnPreExecute = _runOnPreExecute;
        runOnPostExecute = _runOnPostExecute;
        app = (FootballLoveApplication) activity.getApplication();
        prefs = activity.getSharedPreferences(activity.getString(R.string.shared_preferences_name), Context.MODE_PRIVATE);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (!activity.isFinishing()) {
            if (runOnPreExecute != null) {
                runOnPreExecute.run();
            }
        }
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // A finishing activity has no window left for a dialog, nor views for the callback.
        if (activity.isFinishing()) return;
        // Only the two error words raise an alert. The callback runs for request_success, for an
        // empty reply left as an empty string, and for the raw text of an empty array.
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

    @Override
    protected String doInBackground(Void... params) {
        String result = "";

        // The sport is fixed to football; the other path parts come from the constructor.
        String url = URLs.RoundsForFixture(Constants.SPORT_ID_FOOTBALL, organizationId, seasonId, stageId);
        JSONObject jsonPost = new JSONObject();
        try {
            jsonPost.accumulate("UserName", activity.getString(R.string.webservice_username));
            jsonPost.accumulate("Password", activity.getString(R.string.webservice_password));
            result = Functions.POST(url, jsonPost);
            if (result.length() > 0) {
                if (!result.equals("network_error")) {
                    if (!result.equals("bad_request")) {
                        // A reply that is not a JSON array throws JSONException here and becomes
                        // bad_request.
                        JSONArray jsonRounds = new JSONArray(result);
                        ArrayList<Round> rounds = new ArrayList<Round>();
                        // An empty array leaves the result as the reply text itself, so nothing is
                        // cached, yet the callback still runs.
                        if (jsonRounds != null && jsonRounds.length() > 0) {
                            for (int i = 0; i < jsonRounds.length(); i++) {
                                Round roundItem = new Round(jsonRounds.getJSONObject(i));
                                rounds.add(roundItem);
                                if (roundItem.isCurrentRound()) {
                                    // The key joins the ids with underscores. For example,
                                    // organization 5, season 12 and stage 3 give 5_12_3, the same
                                    // key the round list is stored under.
                                    String key = organizationId + "_" + seasonId + "_" + stageId;
                                    // Called for each round flagged as current, with that round's
                                    // number.
                                    app.addActiveRoundByRoundKey(key, roundItem.getRound());
                                }
                            }
                            String key = organizationId + "_" + seasonId + "_" + stageId;
                            // The whole list is stored only after the loop. A JSONException part
                            // way through therefore stores no list, though a current round seen
                            // earlier stays recorded.
                            app.addRoundsByRoundKey(key, rounds);
                            result = "request_success";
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
        }
        catch (JSONException e) {
            // Only JSONException is mapped to bad_request here.
            result = "bad_request";
            e.printStackTrace();
        }
        return result;
    }

}
