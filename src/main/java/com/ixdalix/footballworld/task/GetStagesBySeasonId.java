/*
 * Fetches the stages of one organization and season and caches them in the application object
 * under organizationId_seasonId, keeping stage names as received and not loading the organization.
 * Credentials are read from shared preferences. The returned status string picks an error dialog
 * or the post callback in onPostExecute.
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
import com.ixdalix.footballworld.objects.Stage;
import com.ixdalix.footballworld.util.Constants;
import com.ixdalix.footballworld.util.Functions;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetStagesBySeasonId extends AsyncTask<Void, Void, String> {
    
	FootballLoveApplication app;
	SharedPreferences prefs;
	Activity activity;
	int organizationId;
	int seasonId;
	
	Runnable runOnPreExecute;
	Runnable runOnPostExecute;
	
    public GetStagesBySeasonId(Activity _activity, int _organizationId, int _seasonId,
    		Runnable _runOnPreExecute, Runnable _runOnPostExecute)
    {
    	activity = _activity;
    	organizationId = _organizationId;
    	seasonId = _seasonId;
    	
    	runOnPreExecute = _runOnPreExecute;
    	runOnPostExecute = _runOnPostExecute;
    	
		app = (FootballLoveApplication) activity.getApplication();
        prefs = activity.getSharedPreferences(
                activity.getString(R.string.shared_preferences_name), Context.MODE_PRIVATE);
	}
	
	/**
	 * This callback does not check isFinishing, so the pre Runnable runs even for a finishing
	 * activity.
	 */
	protected void onPreExecute() {
        super.onPreExecute();
        
        if(runOnPreExecute != null)
        	runOnPreExecute.run();
	}
	
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		
		if(activity.isFinishing())
        	return;
		
		if(result.equals("network_error")) {
			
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
				if(runOnPostExecute != null)
					runOnPostExecute.run();
			} catch(Exception ex) {
				ex.printStackTrace();
			}
			
		}
	}

	@Override
	protected String doInBackground(Void... params) {
		
		String url = URLs.Stages(Constants.SPORT_ID_FOOTBALL, organizationId, seasonId);
		
		String result;
		
		// Username and password are read from shared preferences under keys named by the
		// webservice_username and webservice_password resources; a missing key sends the default
		// string given here.
		JSONObject jsonLogin = new JSONObject();
		try {
			
			jsonLogin.accumulate("UserName",
					prefs.getString(
							activity.getString(R.string.webservice_username),
							"USERNAME_PLACEHOLDER"));
			jsonLogin.accumulate("Password",
					prefs.getString(
							activity.getString(R.string.webservice_password),
							"PASSWORD_PLACEHOLDER"));
			
			result = Functions.POST(url, jsonLogin);
			
			// An empty body or an error string is returned unchanged; an empty body then reaches
			// the callback branch of onPostExecute.
			if(result.length() > 0 && !result.equals("network_error") && !result.equals("bad_request")) {
				
				JSONArray jsonStages = new JSONArray(result);
				
				ArrayList<Stage> stages = new ArrayList<>();
				
				// An empty array caches nothing; the raw reply is returned and also runs the
				// callback.
				if(jsonStages != null && jsonStages.length() > 0) {
					
					for(int i = 0; i < jsonStages.length(); i++) {
						
						Stage stage = new Stage(jsonStages.getJSONObject(i));
						
						// Stage 14600 is left out of the list
						if(stage.getId() == Constants.STAGE_ID_NOT_WORKING_2011_2012) {
							
						} else {
							stages.add(stage);
						}
						
					}
					
					// Example key: organization 5 and season 10 give "5_10".
					app.addStagesByStageKey(organizationId + "_" + seasonId, stages);
					
					result = "request_success";
					
				}
				
			}
			
		} catch(JSONException e) {
			// Only JSONException maps to bad_request.
			e.printStackTrace();
			result = "bad_request";
		}
		
		return result;
	}
	
}
