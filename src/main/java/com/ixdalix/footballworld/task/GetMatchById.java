/*
 * Fetches a single match by id on a worker thread, parses it into a Match, keeps it in a field and
 * adds it to the application's match cache for the callback to use. A progress dialog is shown on
 * the UI thread unless the call is a refresh, and onPostExecute then shows an error alert for the
 * two error strings or otherwise runs the callback. A reply that cannot be turned into a Match is
 * reported as match_not_available, which is not one of the error strings, so it also reaches the
 * callback.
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
import com.ixdalix.footballworld.util.Functions;

import org.json.JSONObject;

public class GetMatchById extends AsyncTask<Void, Void, String> {

	/* PARAMS */
	Runnable runOnPost;
	int matchId;

	Activity activity;
	ProgressDialog dialog;
	/**
	 * Set on the worker thread only after a successful parse; stays null when parsing fails.
	 */
	Match match;
	SharedPreferences prefs;
	FootballLoveApplication app;

	/**
	 * When true no progress dialog is created, leaving dialog null.
	 */
	boolean isRefreshing;

	public GetMatchById(Activity _activity, int _matchId, boolean _isRefreshing,
			Runnable _runOnPost) {
		this.activity = _activity;
		this.matchId = _matchId;
		this.isRefreshing = _isRefreshing;
		this.runOnPost = _runOnPost;

		this.app = ((FootballLoveApplication) this.activity.getApplication());
		this.prefs = this.activity.getSharedPreferences(this.activity
				.getString(R.string.shared_preferences_name), Context.MODE_PRIVATE);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (!this.activity.isFinishing() && !this.isRefreshing) {
			dialog = new ProgressDialog(this.activity);
			dialog.setTitle(this.activity.getString(R.string.loading));
			dialog.setMessage(this.activity.getString(R.string.please_wait));
			dialog.setCancelable(true);
			dialog.show();
		}
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		// Guarded because dismissing a dialog whose window is gone can throw, and the result
		// handling must still run.
		try {
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// A finishing activity has no window left for a dialog, nor views for the callback.
		if (activity.isFinishing()) return;
		if (result.equals("network_error")) {
			if (dialog != null) {
				dialog.dismiss();
			}
			new AlertDialog.Builder(this.activity)
					.setTitle(this.activity.getString(R.string.error))
					.setMessage(this.activity.getString(R.string.error_network))
					.setCancelable(true)
					.setPositiveButton(
							this.activity.getString(R.string.okay),
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							}).show();
		} else if (result.equals("bad_request")) {
			if (dialog != null) {
				dialog.dismiss();
			}
			new AlertDialog.Builder(this.activity)
					.setTitle(this.activity.getString(R.string.error))
					.setMessage(
							this.activity.getString(R.string.error_bad_request))
					.setCancelable(true)
					.setPositiveButton(
							this.activity.getString(R.string.okay),
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							}).show();
		} else {
			// Runs for request_success, match_not_available and any raw reply, so the callback
			// cannot assume a match was cached.
			try {
				if (runOnPost != null) {
					this.runOnPost.run();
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
	protected String doInBackground(Void... params) {
		String url = URLs.MatchById(this.matchId);
		JSONObject jsonPost = new JSONObject();
		try {
			jsonPost.accumulate("UserName", activity
					.getString(R.string.webservice_username));
			jsonPost.accumulate("Password", activity
					.getString(R.string.webservice_password));
			String result = Functions.POST(url, jsonPost);
			// An empty reply or either error string skips parsing and is returned unchanged.
			if (result.length() > 0 && !result.equals("network_error")
					&& !result.equals("bad_request")) {
				// This inner catch separates a reply that is not a usable match from a failure
				// while building or sending the request, which the outer catch reports as
				// bad_request.
				try {
					this.match = new Match(new JSONObject(result));
					// Cached only after the Match is fully built, so a parse failure adds nothing
					// to the application.
					this.app.addMatchByMatchId(this.match);
					result = "request_success";
				} catch (Exception ex) {
					ex.printStackTrace();
					result = "match_not_available";
				}
			}
			return result;
		} catch (Exception ex) {
			ex.printStackTrace();
			return "bad_request";
		}
	}

}
