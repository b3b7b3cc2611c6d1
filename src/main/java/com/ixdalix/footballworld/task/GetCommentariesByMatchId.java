/*
 * Loads the commentary for one match from the web service and caches it in the application object.
 * It then fetches the same match's details and caches those too. doInBackground returns
 * "request_success", "bad_request" or the raw response, and onPostExecute maps that string to an
 * error dialog or to the caller's callback. A progress dialog covers the first load but is skipped
 * when isRefreshing is true.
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
import com.ixdalix.footballworld.objects.Commentary;
import com.ixdalix.footballworld.objects.Match;
import com.ixdalix.footballworld.util.Functions;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetCommentariesByMatchId extends AsyncTask<Void, Void, String> {

	Activity activity;
	FootballLoveApplication app;
	ArrayList<Commentary> commentaries;
	ProgressDialog dialog;
	/**
	 * When true, no progress dialog is shown, so a refresh runs silently.
	 */
	boolean isRefreshing;
	int matchId;
	/**
	 * Runs only when the result is neither "network_error" nor "bad_request". It may be null.
	 */
	Runnable runOnPostExecute;
	SharedPreferences prefs;

	public GetCommentariesByMatchId(Activity _activity, int _matchId, boolean _isRefreshing, Runnable _runOnPostExecute) {
		activity = _activity;
		matchId = _matchId;
		isRefreshing = _isRefreshing;
		runOnPostExecute = _runOnPostExecute;
		app = (FootballLoveApplication) activity.getApplication();
		prefs = activity.getSharedPreferences(activity.getString(R.string.shared_preferences_name), Activity.MODE_PRIVATE);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Returning here leaves dialog null, which the null check in onPostExecute relies on.
		if (activity.isFinishing()) return;
		if (!isRefreshing) {
			dialog = new ProgressDialog(activity);
			dialog.setTitle(activity.getString(R.string.loading));
			dialog.setMessage(activity.getString(R.string.please_wait));
			// Cancelling only hides the dialog. The background request keeps running and
			// onPostExecute still fires.
			dialog.setCancelable(true);
			dialog.show();
		}
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		try {
			// The dialog is dismissed before the isFinishing check so it is closed even when
			// everything after is skipped. Errors from dismissing are only logged.
			if (dialog != null && dialog.isShowing()) dialog.dismiss();
		} catch(Exception ex) {
			ex.printStackTrace();
		}
		// A finishing activity has no window left for a dialog, nor views for the callback.
		if (activity.isFinishing()) return;
		// result is never null here: a null response would fail at request.length() and come back
		// as "bad_request".
		if (result.equals("network_error")) {
			new AlertDialog.Builder(activity)
			.setTitle(activity.getString(R.string.error))
			.setMessage(activity.getString(R.string.error_network))
			.setCancelable(true)
			.setPositiveButton(
					activity.getString(R.string.okay),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					}
					).show();
		} else if (result.equals("bad_request")) {
			new AlertDialog.Builder(activity)
			.setTitle(activity.getString(R.string.error))
			.setMessage(activity.getString(R.string.error_bad_request))
			.setCancelable(true)
			.setPositiveButton(
					activity.getString(R.string.okay),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					}
					).show();
		} else {
			try {
				if (runOnPostExecute != null) runOnPostExecute.run();
			} catch(Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	@Override
	protected String doInBackground(Void... params) {
		String urlCommentariesByMatchId = URLs.MatchCommentary(matchId);
		JSONObject jsonPost = new JSONObject();
		try {
			// The credentials come from string resources. The same JSON body is reused below for
			// the match-details request.
			jsonPost.accumulate("UserName", activity.getString(R.string.webservice_username));
			jsonPost.accumulate("Password", activity.getString(R.string.webservice_password));
			String request = Functions.POST(urlCommentariesByMatchId, jsonPost);
			try {
				// An empty response or one of the error markers is passed through unchanged, so
				// onPostExecute can show the matching dialog.
				if (request.length() > 0 && !request.equals("network_error") && !request.equals("bad_request")) {
					JSONArray jsonCommentaries = new JSONArray(request);
					commentaries = new ArrayList<Commentary>();
					if (jsonCommentaries != null && jsonCommentaries.length() > 0) {
						commentaries.clear();
						for (int i=0; i<jsonCommentaries.length(); i++) {
							Commentary commentary = new Commentary(jsonCommentaries.getJSONObject(i));
							commentaries.add(commentary);
						}
						// Commentaries are cached before the match request. Because
						// refreshMatchDetails catches its own parse errors, a failed match parse
						// still ends in "request_success".
						app.addCommentariesByMatchId(matchId, commentaries);
						refreshMatchDetails(jsonPost);
						return "request_success";
					}
					// A valid but empty array returns the raw response text, not
					// "request_success", and leaves the cache untouched.
					return request;
				}
				return request;
			} catch(Exception ex) {
				ex.printStackTrace();
				// Parse failures, such as a non-array response or a bad element, are reported as
				// "bad_request" so the user sees the bad-request dialog.
				return "bad_request";
			}
		} catch(Exception ex) {
			ex.printStackTrace();
			// Reached when building the credential JSON fails. It gets the same "bad_request"
			// result as a parse failure.
			return "bad_request";
		}
	}

	/**
	 * Fetches the match by id with the same credentials. The cached match is replaced only when
	 * the response parses as a JSON object; otherwise the cache keeps its previous entry.
	 */
	private void refreshMatchDetails(JSONObject jsonLogin) {
		String urlMatchById = URLs.MatchById(matchId);
		String request = Functions.POST(urlMatchById, jsonLogin);
		if (request.length() > 0 && !request.equals("network_error") && !request.equals("bad_request")) {
			try {
				Match match = new Match(new JSONObject(request));
				app.addMatchByMatchId(match);
			} catch(Exception ex) {
				ex.printStackTrace();
			}
		}
	}
}
