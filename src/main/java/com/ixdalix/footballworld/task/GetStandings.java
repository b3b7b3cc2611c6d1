/*
 * Loads a standings table in two requests: first the active round for an organization, season and
 * stage, then the standings for that round and the given standing type. Parsed Standing objects
 * are cached in the application object under organizationId_seasonId_stageId_standingType. A
 * progress dialog is shown unless isRefreshing is set. onPostExecute closes the dialog, shows an
 * error dialog for network_error or bad_request, and otherwise runs runOnPost.
 */
package com.ixdalix.footballworld.task;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;

import com.ixdalix.footballworld.FootballLoveApplication;
import com.ixdalix.footballworld.R;
import com.ixdalix.footballworld.custom.URLs;
import com.ixdalix.footballworld.objects.Standing;
import com.ixdalix.footballworld.util.Constants;
import com.ixdalix.footballworld.util.Functions;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetStandings extends AsyncTask<Void, Void, String> {
    
	FootballLoveApplication app;
	Activity activity;
	int organizationId;
	int seasonId;
	int stageId;
	/**
	 * Passed into the standings URL and made the last part of the cache key.
	 */
	int standingType;
	boolean isRefreshing;
	Runnable runOnPost;
	ProgressDialog dialog;
    
    public GetStandings(Activity _activity, int _organizationId, int _seasonId,
    		int _stageId, int _type, boolean _isRefreshing, Runnable _runOnPost)
    {
    	activity = _activity;
    	organizationId = _organizationId;
    	seasonId = _seasonId;
    	stageId = _stageId;
    	standingType = _type;
    	isRefreshing = _isRefreshing;
    	runOnPost = _runOnPost;
		app = (FootballLoveApplication) activity.getApplication();
		
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		
		if(activity.isFinishing())
        	return;
		
        // A refresh shows no dialog, so dialog stays null and every dismiss below is skipped.
        if (!isRefreshing) {
            dialog = new ProgressDialog(activity);
            dialog.setTitle(activity.getString(R.string.loading));
            dialog.setMessage(activity.getString(R.string.please_wait));
            dialog.setCancelable(true);
            dialog.show();
        }
	}
	
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		
		try {
			// Closed before the finishing check so the dialog is not left open when the rest is
			// skipped; an exception from it is only logged.
			if(dialog != null && dialog.isShowing())
				dialog.dismiss();
		} catch(Exception ex) {
			ex.printStackTrace();
		}
		// A finishing activity has no window left for a dialog, nor views for the callback.
		if (activity.isFinishing()) return;
		
		if(result.equals("network_error")) {
			
			if(dialog != null)
				dialog.dismiss();
			
			new AlertDialog.Builder(activity)
			.setTitle(activity.getString(R.string.error))
			.setMessage(activity.getString(R.string.error_network))
			.setCancelable(true)
			.setPositiveButton(
					activity.getString(R.string.okay),
					new DialogInterface.OnClickListener() {
	
						@Override
						public void onClick(DialogInterface dialog,
								int which) {
							dialog.dismiss();
						}
					}).show();
			
		} else if(result.equals("bad_request")) {
			
			if(dialog != null)
				dialog.dismiss();
			
			new AlertDialog.Builder(activity)
			.setTitle(activity.getString(R.string.error))
			.setMessage(activity.getString(R.string.error_bad_request))
			.setCancelable(true)
			.setPositiveButton(
					activity.getString(R.string.okay),
					new DialogInterface.OnClickListener() {
	
						@Override
						public void onClick(DialogInterface dialog,
								int which) {
							dialog.dismiss();
						}
					}).show();
			
		} else {
			
			try {
				if(runOnPost != null)
					runOnPost.run();
			} catch(Exception ex) {
				ex.printStackTrace();
			} finally {
				// Runs whether or not the callback throws.
				if(dialog != null)
					dialog.dismiss();
			}
			
		}
	}

	@Override
	protected String doInBackground(Void... params) {
		
		String url = URLs.RoundActiveForStandings(Constants.SPORT_ID_FOOTBALL, organizationId, seasonId, stageId);
		
		String result;
		
		JSONObject jsonPost = new JSONObject();
		try {
			
			jsonPost.accumulate("UserName", activity.getString(R.string.webservice_username));
			jsonPost.accumulate("Password", activity.getString(R.string.webservice_password));
			
			result = Functions.POST(url, jsonPost);
			
			// Errors from the round request are returned at once and end as error dialogs.
			if(result.equals("network_error") || result.equals("bad_request"))
				return result;
			
			JSONObject jsonRound = new JSONObject(result);
			
			// The Round field must exist and be non-empty; getInt then reads it as a number, and a
			// value it cannot convert throws into the catch as bad_request. Without the field no
			// standings request is made and the round reply is returned, which runs the callback.
			if(jsonRound != null && jsonRound.has("Round") && jsonRound.getString("Round").length() > 0) {
				
				int roundId = jsonRound.getInt("Round");
				
				url = URLs.Standings(Constants.SPORT_ID_FOOTBALL, organizationId, seasonId, stageId, roundId, standingType);
				
				String resultStandings = Functions.POST(url, jsonPost);
				
				// A failed standings request reports its own error. Only an empty reply falls
				// through, and the round reply is returned, which still runs the callback.
				if(resultStandings.equals("network_error") || resultStandings.equals("bad_request"))
					return resultStandings;
				
				if(resultStandings.length() > 0) {
					
					JSONArray jsonStandings = new JSONArray(resultStandings);
					
					// An empty array caches nothing and returns the raw reply, which onPostExecute
					// treats like success.
					if(jsonStandings != null && jsonStandings.length() > 0) {
						
						ArrayList<Standing> standings = new ArrayList<>();
						
						for(int i = 0; i < jsonStandings.length(); i++) {
							
							Standing standing = new Standing(jsonStandings.getJSONObject(i));
							
							standings.add(standing);
							
						}
						
						// Example: organization 5, season 10, stage 20 and type 1 give the key
						// "5_10_20_1".
						String key = organizationId + "_" + seasonId + "_" + stageId + "_" + standingType;
						
						app.addStandingsByStandingKey(key, standings);
						
						resultStandings = "request_success";					
					}
					
					return resultStandings;
				}
				
			}
			
		} catch(Exception ex) {
			// Any exception, including a parse error on either reply, maps to bad_request.
			ex.printStackTrace();
			result = "bad_request";
		}
		
		// Otherwise the active round response is handed on
		return result;
	}
	
}
