/*
 * Loads the fixtures of one round of a stage through up to three sequential requests on a worker
 * thread and stores them in the application. When no round is given it first asks for the active
 * round, then makes sure the stage's round count is cached, and only then fetches the fixtures for
 * the resolved round. Each step depends on the one before, and any failure in the first two steps
 * stops the chain with bad_request. The UI-thread half shows an optional progress dialog and then
 * either an error alert or the caller's callback.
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
import com.ixdalix.footballworld.objects.Fixture;
import com.ixdalix.footballworld.util.Constants;
import com.ixdalix.footballworld.util.Functions;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetFixtures extends AsyncTask<Void, Void, String> {

	/* PARAMS */
	Runnable runOnPost;
	int organizationId, seasonId, stageId;
	/**
	 * Zero or a negative value means the active round must be looked up; doInBackground overwrites
	 * this field with the round it finds.
	 */
	int round;
	/**
	 * When true no progress dialog is shown and dialog remains null.
	 */
	boolean isRefreshing;

	Activity activity;
	ProgressDialog dialog;
	SharedPreferences prefs;
	FootballLoveApplication app;

	public GetFixtures(Activity _activity, int _organizationId, int _seasonId,
			int _stageId, int _round, boolean _isRefreshing, Runnable _runOnPost) {
		this.activity = _activity;
		this.organizationId = _organizationId;
		this.seasonId = _seasonId;
		this.stageId = _stageId;
		this.round = _round;
		this.isRefreshing = _isRefreshing;
		this.runOnPost = _runOnPost;
		this.app = (FootballLoveApplication) this.activity.getApplication();
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (!activity.isFinishing() && !this.isRefreshing) {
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
		// Guarded so that a dialog with a detached window cannot abort the handling below.
		try {
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// A finishing activity has no window left for a dialog, nor views for the callback.
		if (activity.isFinishing()) return;
		// Only these two strings raise an alert; every other result, including an unparsed raw
		// reply, runs the callback.
		if (result.equals("network_error")) {
			if (dialog != null) {
				dialog.dismiss();
			}
			new AlertDialog.Builder(activity)
					.setTitle(activity.getString(R.string.error))
					.setMessage(activity.getString(R.string.error_network))
					.setCancelable(true)
					.setPositiveButton(activity.getString(R.string.okay),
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
			new AlertDialog.Builder(activity)
					.setTitle(activity.getString(R.string.error))
					.setMessage(activity.getString(R.string.error_bad_request))
					.setCancelable(true)
					.setPositiveButton(activity.getString(R.string.okay),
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
	protected String doInBackground(Void... params) {
		// Example: round 0 with organization 5, season 20 and stage 3 triggers this lookup; a
		// reply whose Round is 7 sets round to 7 for the fixture request.
		if (this.round <= 0) {
			String urlActiveRoundForFixture = URLs.RoundActiveForFixture(
					Constants.SPORT_ID_FOOTBALL, this.organizationId, this.seasonId, this.stageId);
			JSONObject jsonPost = new JSONObject();
			try {
				jsonPost.accumulate("UserName", activity
						.getString(R.string.webservice_username));
				jsonPost.accumulate("Password", activity
						.getString(R.string.webservice_password));
				String result = Functions.POST(urlActiveRoundForFixture,
						jsonPost);
				// At this step a network_error reply is also returned as bad_request, so the user
				// sees the bad-request message rather than the network one.
				if (result.length() <= 0 || result.equals("network_error")
						|| result.equals("bad_request")) {
					return "bad_request";
				}
				JSONObject jsonResult = new JSONObject(result);
				if (jsonResult == null) {
					return "bad_request";
				}
				if (jsonResult.has("Round")) {
					// Round is checked as a string first so an empty value is rejected before
					// getInt; a non-numeric value still makes getInt throw, which the catch turns
					// into bad_request.
					if (jsonResult.getString("Round").length() > 0) {
						this.round = jsonResult.getInt("Round");
						// The active round is cached by organization id alone, not by season or
						// stage.
						this.app.addActiveRoundForFixtureByOrganizationId(
								this.organizationId, this.round);
					} else {
						return "bad_request";
					}
				} else {
					return "bad_request";
				}
			} catch (Exception ex) {
				ex.printStackTrace();
				return "bad_request";
			}
		}
		String roundsCountKey = this.organizationId + "_" + this.seasonId + "_"
				+ this.stageId;
		// A cached count above zero skips the rounds request; the count is only cached here and
		// does not feed the fixture request.
		int roundsCount = this.app.getRoundsForFixtureByRoundKey(roundsCountKey);
		if (roundsCount <= 0) {
			String urlRoundsForFixture = URLs.RoundsForFixture(Constants.SPORT_ID_FOOTBALL,
					this.organizationId, this.seasonId, this.stageId);
			JSONObject jsonPost = new JSONObject();
			try {
				jsonPost.accumulate("UserName", activity
						.getString(R.string.webservice_username));
				jsonPost.accumulate("Password", activity
						.getString(R.string.webservice_password));
				String result = Functions.POST(urlRoundsForFixture, jsonPost);
				if (result.length() <= 0 || result.equals("network_error")
						|| result.equals("bad_request")) {
					return "bad_request";
				}
				JSONArray jsonResult = new JSONArray(result);
				if (jsonResult == null || jsonResult.length() <= 0) {
					return "bad_request";
				}
				// The count is the number of elements in the reply array, so a reply of 34 entries
				// stores 34.
				roundsCount = jsonResult.length();
				this.app.addRoundsForFixtureByRoundKey(roundsCountKey,
						roundsCount);
			} catch (Exception ex) {
				ex.printStackTrace();
				return "bad_request";
			}
		}
		// this.round now holds either the caller's value or the active round found above.
		String urlFixtures = URLs.Fixtures(Constants.SPORT_ID_FOOTBALL, organizationId, seasonId,
				stageId, round);
		JSONObject jsonPost = new JSONObject();
		try {
			jsonPost.accumulate("UserName",
					activity.getString(R.string.webservice_username));
			jsonPost.accumulate("Password",
					activity.getString(R.string.webservice_password));
			String result = Functions.POST(urlFixtures, jsonPost);
			// An empty reply, an error string or an empty array is returned as is rather than
			// converted.
			if (result.length() > 0 && !result.equals("network_error")
					&& !result.equals("bad_request")) {
				JSONArray jsonFixtures = new JSONArray(result);
				if (jsonFixtures != null && jsonFixtures.length() > 0) {
					ArrayList<Fixture> fixtures = new ArrayList<Fixture>();
					for (int i = 0; i < jsonFixtures.length(); i++) {
						Fixture fixture = new Fixture(jsonFixtures.getJSONObject(i));
						fixtures.add(fixture);
					}
					// Example: 5, 20, 3 and round 7 give the key 5_20_3_7.
					String key = this.organizationId + "_" + this.seasonId + "_"
							+ this.stageId + "_" + this.round;
					this.app.addFixturesByFixtureKey(key, fixtures);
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
