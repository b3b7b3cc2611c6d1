/*
 * Fetches one team's fixtures for an organization and season on a worker thread, overlays any live
 * scores the application already holds, and stores the list in the application for the caller's
 * callback to read. AsyncTask runs onPreExecute on the UI thread to show an optional progress
 * dialog, doInBackground on a worker thread to post the credentials and parse the reply, and
 * onPostExecute back on the UI thread to show an error alert or run the callback. The fixtures
 * travel through the application cache, not through the returned status string.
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
import com.ixdalix.footballworld.objects.Fixture;
import com.ixdalix.footballworld.objects.LiveMatch;
import com.ixdalix.footballworld.util.Constants;
import com.ixdalix.footballworld.util.Functions;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetFixtureForTeam extends AsyncTask<Void, Void, String> {

	/* PARAMS */
	Runnable runOnPost;
	/**
	 * Together these three ids, in this order, form the cache key the fixtures are stored under.
	 */
	int organizationId, seasonId, teamId;
	/**
	 * When true no progress dialog is created, so dialog stays null and every dismiss below is
	 * skipped.
	 */
	boolean isRefreshing;

	Activity activity;
	FootballLoveApplication app;
	ProgressDialog dialog;
	SharedPreferences prefs;

	public GetFixtureForTeam(Activity _activity, int _organizationId,
			int _seasonId, int _teamId, boolean _isRefreshing,
			Runnable _runOnPost) {
		this.activity = _activity;
		this.teamId = _teamId;
		this.organizationId = _organizationId;
		this.seasonId = _seasonId;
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
		// Dismissal is wrapped so that a dialog whose window is already gone cannot abort the
		// result handling below.
		try {
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// A finishing activity has no window left for a dialog, nor views for the callback.
		if (activity.isFinishing()) return;
		// Only the two error strings raise an alert; any other value, including request_success,
		// an empty reply or a raw reply that parsed to an empty array, reaches the callback.
		if (result.equals("network_error")) {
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
		String url = URLs.FixturesForTeam(Constants.SPORT_ID_FOOTBALL, this.organizationId, this.seasonId,
				this.teamId);
		JSONObject jsonPost = new JSONObject();
		try {
			// The request body is a JSON object carrying the web service user name and password
			// from string resources.
			jsonPost.accumulate("UserName", activity
					.getString(R.string.webservice_username));
			jsonPost.accumulate("Password", activity
					.getString(R.string.webservice_password));
			String result = Functions.POST(url, jsonPost);
			// An empty reply or either error string skips parsing and is returned unchanged.
			if (result.length() > 0 && !result.equals("network_error")
					&& !result.equals("bad_request")) {
				JSONArray jsonFixtures = new JSONArray(result);
				if (jsonFixtures != null && jsonFixtures.length() > 0) {
					ArrayList<Fixture> tempFixtures = new ArrayList<Fixture>();
					for (int i = 0; i < jsonFixtures.length(); i++) {
						Fixture fixture = new Fixture(jsonFixtures.getJSONObject(i));
						// Scores from a live match found in the application by this match id
						// replace the parsed scores; a fixture with no live entry keeps its own.
						LiveMatch liveMatch = this.app.getLiveMatchByMatchId(fixture
								.getMatchId());
						if (liveMatch != null) {
							fixture.setHomeTeamScore(liveMatch.getHomeScore());
							fixture.setHomeTeamScoreHalfTime(liveMatch.getHomeScoreHalf());
							fixture.setAwayTeamScore(liveMatch.getAwayScore());
							fixture.setAwayTeamScoreHalfTime(liveMatch.getAwayScoreHalf());
						}
						tempFixtures.add(fixture);
					}
					// Example: organization 5, season 20 and team 31 give the key 5_20_31.
					String key = this.organizationId + "_" + this.seasonId + "_"
							+ this.teamId;
					this.app.addFixturesByFixtureForTeamKey(key, tempFixtures);
					result = "request_success";
				}
			}
			return result;
		} catch (Exception ex) {
			ex.printStackTrace();
			return "bad_request";
		}
	}

}
