/*
 * Fetches the football teams of one organization from the web service on a background thread,
 * stores them in the application object and then runs a caller-supplied callback on the main
 * thread. onPreExecute shows a cancelable progress dialog. doInBackground posts the credentials,
 * parses the JSON array into Team objects and reduces the outcome to one of the Constants status
 * strings. onPostExecute dismisses the dialog, then either shows an error alert or runs the
 * callback. The callback runs only after the list has been passed to addTeamsByOrganizationId.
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
import com.ixdalix.footballworld.objects.Team;
import com.ixdalix.footballworld.util.Constants;
import com.ixdalix.footballworld.util.Functions;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetTeams extends AsyncTask<Void, Void, String> {

    Activity activity;
    FootballLoveApplication app;
    SharedPreferences prefs;
    ProgressDialog dialog;
    Runnable runOnPost;
    int organizationId;
    /**
     * Assigned only when the response is a non-empty array; otherwise it stays null. It is written
     * on the background thread.
     */
    ArrayList<Team> teams;

    /**
     * The application and preferences are resolved here, at once, so the activity must be non-null
     * when the task is built.
     */
    public GetTeams(Activity _activity, int _organizationId, Runnable _runOnPost) {
        this.activity = _activity;
        this.runOnPost = _runOnPost;
        this.organizationId = _organizationId;

        app = (FootballLoveApplication) activity.getApplication();
        prefs = activity.getSharedPreferences(activity.getString(R.string.shared_preferences_name), Context.MODE_PRIVATE);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (!activity.isFinishing()) {
            dialog = new ProgressDialog(activity);
            dialog.setTitle(activity.getString(R.string.loading));
            dialog.setMessage(activity.getString(R.string.please_wait));
            // Backing out closes the dialog but does not cancel the task, so onPostExecute still
            // runs afterwards.
            dialog.setCancelable(true);
            dialog.show();
        }
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        // Dismissing can throw if the activity's window is already gone; the exception is only
        // logged, so the result is still handled.
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // A finishing activity has no window left for a dialog, nor views for the callback.
        if (activity.isFinishing()) return;

        // result is never null here, because doInBackground always returns one of three non-null
        // strings.
        if (result.equals(Constants.NETWORK_ERROR)) {
            new AlertDialog.Builder(activity)
                    .setTitle(activity.getString(R.string.error))
                    .setMessage(activity.getString(R.string.error_network))
                    .setCancelable(true)
                    .setPositiveButton(activity.getString(R.string.okay), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        } else if (result.equals(Constants.BAD_REQUEST)) {
            new AlertDialog.Builder(activity)
                    .setTitle(activity.getString(R.string.error))
                    .setMessage(activity.getString(R.string.error_bad_request))
                    .setCancelable(true)
                    .setPositiveButton(activity.getString(R.string.okay), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        } else {
            // Reached only for REQUEST_SUCCESS. An exception from the callback is logged, not
            // rethrown, so a failing callback does not stop the task.
            try {
                if (runOnPost != null) {
                    runOnPost.run();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        }
    }

    @Override
    protected String doInBackground(Void... voids) {
        // Any other response that is not a non-empty JSON array keeps this value, so an empty team
        // list is reported as a bad request; a network error is reported as such.
        String result = "bad_request";

        JSONObject jsonPost = new JSONObject();
        try {
            jsonPost.accumulate("UserName", activity.getString(R.string.webservice_username));
            jsonPost.accumulate("Password", activity.getString(R.string.webservice_password));

            String url = URLs.TeamsByOrganizationId(Constants.SPORT_ID_FOOTBALL, organizationId);
            String response = Functions.POST(url, jsonPost);
            // For example, a NETWORK_ERROR response sets the result here and is then skipped by
            // the parse check below. A null response throws at this line and ends in the catch as
            // BAD_REQUEST.
            if (response.equals(Constants.NETWORK_ERROR)) result = Constants.NETWORK_ERROR;
            if (response.length() > 0 && !response.equals(Constants.NETWORK_ERROR) && !response.equals(Constants.BAD_REQUEST)) {
                JSONArray jsonTeams = new JSONArray(response);
                if (jsonTeams != null && jsonTeams.length() > 0) {
                    // If any Team constructor throws, control jumps to the catch before
                    // addTeamsByOrganizationId, so the application never receives a partial list.
                    teams = new ArrayList<Team>();
                    for (int i = 0; i < jsonTeams.length(); i++) {
                        Team team = new Team(jsonTeams.getJSONObject(i));
                        teams.add(team);
                    }

                    app.addTeamsByOrganizationId(organizationId, teams);

                    result = Constants.REQUEST_SUCCESS;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // Parse failures, including a body that is not a JSON array, are all reported as
            // BAD_REQUEST.
            result = Constants.BAD_REQUEST;
        }

        return result;
    }

}
