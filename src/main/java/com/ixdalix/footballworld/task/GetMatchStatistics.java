/*
 * Fetches statistics for one match on a background thread, caches them in the application object
 * and then signals the caller on the UI thread. onPreExecute may show a progress dialog.
 * doInBackground posts the web-service credentials, turns the reply into a status word and, on
 * success, also reloads the match itself. onPostExecute maps that word to an error alert or to the
 * callback. The application object is the shared store that both the statistics and the reloaded
 * match land in, keyed by the match id given to the constructor.
 */
package com.ixdalix.footballworld.task;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.ixdalix.footballworld.FootballLoveApplication;
import com.ixdalix.footballworld.R;
import com.ixdalix.footballworld.custom.URLs;
import com.ixdalix.footballworld.objects.Match;
import com.ixdalix.footballworld.objects.MatchStatistics;
import com.ixdalix.footballworld.util.Functions;

import org.json.JSONObject;

public class GetMatchStatistics extends AsyncTask<Void, Void, String> {

    /**
     * Application-wide cache that receives the parsed statistics and match. It is obtained by
     * casting the activity's application, so the activity must belong to that application class.
     */
    FootballLoveApplication app;
    Activity activity;
    ProgressDialog dialog;
    Runnable runOnPostExecute;
    MatchStatistics statistics;
    SharedPreferences prefs;
    int matchId;
    /**
     * When true no progress dialog is shown, so a refresh runs without covering the screen.
     */
    boolean isRefreshing;

    public GetMatchStatistics(Activity _activity, int _matchId, boolean _isRefreshing, Runnable _runOnPostExecute) {
        activity = _activity;
        matchId = _matchId;
        isRefreshing = _isRefreshing;
        runOnPostExecute = _runOnPostExecute;
        app = (FootballLoveApplication) activity.getApplication();
        prefs = activity.getSharedPreferences(activity.getString(R.string.shared_preferences_name), Context.MODE_PRIVATE);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Skipping the dialog leaves dialog null, which onPostExecute checks before dismissing.
        if (!activity.isFinishing() && !isRefreshing) {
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
        // Dismissal is guarded because it can throw once the dialog's window has gone. The failure
        // is only logged, so the result is still handled.
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // A finishing activity has no window left for a dialog, nor views for the callback.
        if (activity.isFinishing()) return;
        // Status words come from doInBackground. An empty string, left when the reply was empty,
        // falls through to the last branch and still runs the callback.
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
        } else if (result.equals("match_not_available")) {
            // A match without both team entries raises no alert. The callback still runs, though
            // nothing new was cached.
            if (runOnPostExecute != null) {
                runOnPostExecute.run();
            }
        }
        else {
            // Exceptions thrown by the callback are logged instead of escaping onPostExecute.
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
        // Stays empty when the reply is empty, since none of the branches below then replace it.
        String result = "";

        String url = URLs.MatchStatistics(matchId);
        JSONObject jsonPost = new JSONObject();
        try {
            // The body carries only the user name and password read from string resources; the
            // match is selected by the URL.
            jsonPost.accumulate("UserName", activity.getString(R.string.webservice_username));
            jsonPost.accumulate("Password", activity.getString(R.string.webservice_password));
            result = Functions.POST(url, jsonPost);
            if (result.length() > 0) {
                if (!result.equals("network_error")) {
                    if (!result.equals("bad_request")) {
                        JSONObject jsonStatistics = new JSONObject(result);
                        // Both teams must be present and not JSON null, which getString reads back
                        // as the text null. For example, a reply with HomeTeam set but AwayTeam
                        // null yields match_not_available.
                        if (jsonStatistics.has("AwayTeam") && !jsonStatistics.getString("AwayTeam").equals("null")
                                && jsonStatistics.has("HomeTeam") && !jsonStatistics.getString("HomeTeam").equals("null")) {
                            MatchStatistics statistics = new MatchStatistics(jsonStatistics);
                            if (statistics != null) {
                                // Statistics are cached before the match reload, so they stay
                                // cached even when that reload fails.
                                app.addStatisticsByMatchId(matchId, statistics);
                                // Runs a second request on this same background thread, reusing
                                // the credential body; its outcome does not change the result.
                                refreshMatchDetails(jsonPost);
                                result = "request_success";
                            }
                        }
                        else {
                            result = "match_not_available";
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
        } catch (Exception ex) {
            // Parse errors and any other exception from the requests or constructors are all
            // reported as bad_request.
            result = "bad_request";
            ex.printStackTrace();
        }
        return result;
    }

    /**
     * Reloads the match by id and puts it in the application cache. An empty reply, an error word
     * or a parse failure leaves the cache untouched and is only logged.
     */
    private void refreshMatchDetails(JSONObject jsonLogin) {
        String url = URLs.MatchById(matchId);
        String result = Functions.POST(url, jsonLogin);
        if (result.length() > 0) {
            if (!result.equals("network_error") && !result.equals("bad_request")) {
                Match match;
                try {
                    match = new Match(new JSONObject(result));
                    this.app.addMatchByMatchId(match);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

}
