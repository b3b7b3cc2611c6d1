/*
 * Makes sure the fixtures for one organization, season, stage and round are in the application
 * cache, and contacts the web service only on a cache miss. Fetched fixtures are stored under a
 * key joined from those four ids. runOnPre runs on the UI thread before the work and runOnPost
 * after it. onPostExecute ignores the result string, so the caller learns of failures only by
 * finding no fixtures in the cache.
 */
package com.ixdalix.footballworld.task;

import android.app.Activity;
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

public class GetFixtureForNextMatch extends AsyncTask<Void, Void, String> {

	Activity activity;
	FootballLoveApplication app;
	int organizationId, seasonId, stageId, round, teamId;
	Runnable runOnPre, runOnPost;
	SharedPreferences prefs;

	public GetFixtureForNextMatch(
			Activity _activity,
			int _organizationId,
			int _seasonId,
			int _stageId,
			int _round,
			int _teamId,
			Runnable _runOnPre,
			Runnable _runOnPost) {
		activity = _activity;
		organizationId = _organizationId;
		seasonId = _seasonId;
		stageId = _stageId;
		round = _round;
		teamId = _teamId;
		runOnPre = _runOnPre;
		runOnPost = _runOnPost;
		app = (FootballLoveApplication) activity.getApplication();
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Skips runOnPre for a finishing activity. runOnPost below has no such check and still
		// runs.
		if (activity.isFinishing()) return;
		if (runOnPre != null) runOnPre.run();
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		// Runs for every outcome, success or error, since the result is not inspected.
		if (runOnPost != null) runOnPost.run();
	}

	@Override
	protected String doInBackground(Void... params) {
		// For example, organization 3, season 12, stage 1 and round 5 give the key "3_12_1_5".
		String FixtureKey = organizationId + "_" + seasonId + "_" + stageId + "_" + round;
		ArrayList<Fixture> fixtures = app.getFixturesByFixtureKey(FixtureKey);
		// A non-empty cached list counts as success without any network call. An empty cached list
		// triggers a new fetch.
		if (fixtures != null && fixtures.size() > 0) return "request_success";

		String urlFixtures = URLs.Fixtures(Constants.SPORT_ID_FOOTBALL, organizationId, seasonId, stageId, round);
		JSONObject jsonPost = new JSONObject();

		try {
			jsonPost.accumulate("UserName", activity.getString(R.string.webservice_username));
			jsonPost.accumulate("Password", activity.getString(R.string.webservice_password));
			String request = Functions.POST(urlFixtures, jsonPost);
			// Error markers and empty responses skip parsing and are returned as they are.
			if (request.length() > 0 && !request.equals("network_error") && !request.equals("bad_request")) {
				JSONArray jsonFixtures = new JSONArray(request);
				if (jsonFixtures != null && jsonFixtures.length() > 0) {
					fixtures = new ArrayList<Fixture>();
					for (int i=0; i<jsonFixtures.length(); i++) {
						Fixture fixture = new Fixture(jsonFixtures.getJSONObject(i));
						fixtures.add(fixture);
					}
					FixtureKey = organizationId + "_" + seasonId + "_" + stageId + "_" + round;
					app.addFixturesByFixtureKey(FixtureKey, fixtures);
					return "request_success";
				}
			}
			// Reached for error markers, empty responses and empty arrays. In each case the cache
			// is left unchanged.
			return request;
		} catch(Exception ex) {
			ex.printStackTrace();
			// Credential, JSON and fixture parsing failures all collapse into "bad_request".
			return "bad_request";
		}
	}
}
