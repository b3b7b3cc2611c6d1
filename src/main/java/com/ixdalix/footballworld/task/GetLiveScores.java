/*
 * Downloads live matches for the given hours value, keeps only those from an accepted set of
 * organizations with an allowed status, attaches each match's organization name and hands the list
 * to the application. The accepted set is built once in the constructor from a resource array plus
 * two fixed organization ids. The UI-thread half shows an optional progress dialog and then either
 * an error alert or the caller's callback.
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
import com.ixdalix.footballworld.objects.LiveMatch;
import com.ixdalix.footballworld.util.Constants;
import com.ixdalix.footballworld.util.Functions;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetLiveScores extends AsyncTask<Void, Void, String> {

	Runnable runOnPostExecute;
	/**
	 * Passed unchanged to URLs.LiveScoreAll as the only request value besides the credentials.
	 */
	int hours;
	/**
	 * Holds boxed ids, so contains compares by value through Integer.equals.
	 */
	ArrayList<Integer> organizationIds;
	boolean isRefreshing;

	Activity activity;
	FootballLoveApplication app;
	ProgressDialog dialog;
	SharedPreferences prefs;

	public GetLiveScores(Activity _activity, int _hours,
			boolean _isRefreshing, Runnable _runOnPostExecute) {
		this.activity = _activity;
		this.hours = _hours;
		this.isRefreshing = _isRefreshing;
		this.runOnPostExecute = _runOnPostExecute;

		this.app = ((FootballLoveApplication) this.activity.getApplication());
		this.prefs = this.activity.getSharedPreferences(this.activity
				.getString(R.string.shared_preferences_name), Context.MODE_PRIVATE);
		// Copied element by element because Arrays.asList on an int array would yield a list
		// holding the array itself, not its Integer values.
		int[] orgIds = this.activity.getResources().getIntArray(R.array.organizations_ids);
		organizationIds = new ArrayList<Integer>();
		for (int i = 0; i < orgIds.length; i++) {
			organizationIds.add(orgIds[i]);
		}
		// organizations accepted in addition to the resource list
		organizationIds.add(Constants.ORGANIZATION_ID_UEFA_AVRUPA_LIGI);
		organizationIds.add(Constants.ORGANIZATION_ID_SAMPIYONLAR_LIGI);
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
		// A finishing activity has no window left for a dialog, nor views for the callback.
		if (activity.isFinishing()) return;
		// Only the two error strings raise an alert; anything else runs the callback.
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
			try {
				if (runOnPostExecute != null) {
					runOnPostExecute.run();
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
		try {
			String url = URLs.LiveScoreAll(this.hours);
			JSONObject jsonPost = new JSONObject();
			jsonPost.accumulate("UserName", activity
					.getString(R.string.webservice_username));
			jsonPost.accumulate("Password", activity
					.getString(R.string.webservice_password));
			String result = Functions.POST(url, jsonPost);
			// An empty reply or either error string skips parsing and is returned unchanged.
			if (result.length() > 0 && !result.equals("network_error")
					&& !result.equals("bad_request")) {
				JSONArray jsonFixtures = new JSONArray(result);
				// A non-empty array always ends in request_success, even when the filter below
				// keeps no match and an empty list is handed over.
				if (jsonFixtures != null && jsonFixtures.length() > 0) {
					ArrayList<LiveMatch> liveMatches = new ArrayList<LiveMatch>();
					for (int i = 0; i < jsonFixtures.length(); i++) {
						LiveMatch match = new LiveMatch(jsonFixtures.getJSONObject(i));
						// Matches outside the accepted organizations, or postponed ones, are
						// dropped before names are attached.
						if (this.organizationIds.contains(match.getOrganizationId())
								&& match.getStatus() != Constants.STATUS_FOR_LIVE_MATCH_ERTELENDI) {
							match
									.setOrganizationName(Functions
											.getOrganizaitonNameByOrganizationId(
													this.activity, match
															.getOrganizationId()));
							liveMatches.add(match);
						}
					}
					// Handed over only after the whole array is filtered, so a parse failure part
					// way leaves the application's previous live matches untouched.
					this.app.setLiveMatches(liveMatches);
					result = "request_success";
				}
			}
			return result;
		} catch (Exception ex) {
			// The exception falls through to the final return, giving bad_request.
			ex.printStackTrace();
		}
		return "bad_request";
	}

}
