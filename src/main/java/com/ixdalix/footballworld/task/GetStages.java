/*
 * Loads the stages of one organization and season, renames each through the app's string
 * resources, and caches the list in the application object under the key organizationId_seasonId.
 * If that organization is not cached yet, it is fetched with the same request body and stored too.
 * Caller Runnables run before and after the background work. The returned status string decides
 * between an error dialog and the post callback. getTranslatedStageName is public and depends on
 * the activity's resources and on organizationId.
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
import com.ixdalix.footballworld.objects.Organization;
import com.ixdalix.footballworld.objects.Stage;
import com.ixdalix.footballworld.util.Constants;
import com.ixdalix.footballworld.util.Functions;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetStages extends AsyncTask<Void, Void, String> {
    
	FootballLoveApplication app;
	SharedPreferences prefs;
	Activity activity;
	int organizationId;
	int seasonId;
	
	/**
	 * Runs on the UI thread before the request, unless the activity is finishing.
	 */
	Runnable runOnPreExecute;
	Runnable runOnPostExecute;
	
    public GetStages(Activity _activity, int _organizationId, int _seasonId,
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
	
	protected void onPreExecute() {
        super.onPreExecute();
        
        if(activity.isFinishing())
        	return;
        
        if(runOnPreExecute != null)
        	runOnPreExecute.run();
	}
	
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		// A finishing activity has no window left for a dialog, nor views for the callback.
		if (activity.isFinishing()) return;
		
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
		
		JSONObject jsonPost = new JSONObject();
		try {
			
			jsonPost.accumulate("UserName", activity.getString(R.string.webservice_username));
			jsonPost.accumulate("Password", activity.getString(R.string.webservice_password));
			
			result = Functions.POST(url, jsonPost);
			
			// Only a non-empty body that is neither error string is parsed; otherwise the raw
			// reply is returned, and an empty one reaches the callback branch of onPostExecute.
			if(result.length() > 0 && !result.equals("network_error") && !result.equals("bad_request")) {
				
				JSONArray jsonStages = new JSONArray(result);
				
				ArrayList<Stage> stages = new ArrayList<>();
				
				// An empty array caches nothing and leaves result as the raw reply, which
				// onPostExecute treats like success and runs the callback.
				if(jsonStages != null && jsonStages.length() > 0) {
					
					for(int i = 0; i < jsonStages.length(); i++) {
						
						Stage stage = new Stage(jsonStages.getJSONObject(i));
						
						// Stage 14600 is left out of the list
						if(stage.getId() == Constants.STAGE_ID_NOT_WORKING_2011_2012) {
							
						} else {
							// Only stages that are kept get their name translated before being
							// added.
							stage.setName(getTranslatedStageName(stage.getName()));
							
							stages.add(stage);
						}
						
					}
					
					// Key is organizationId and seasonId joined by an underscore; for example 5
					// and 10 give "5_10". The cache is written before the organization lookup, so
					// nothing after it removes the stages.
					app.addStagesByStageKey(organizationId + "_" + seasonId, stages);
					
					// The organization request runs only when none is cached under this id; its
					// reply, whatever it is, is replaced by request_success below, though a JSON
					// error while parsing it still makes the whole result bad_request.
					if(app.getOrganizationById(organizationId) == null) {
						
						url = URLs.OrganizationById(Constants.SPORT_ID_FOOTBALL, organizationId);
						
						result = Functions.POST(url, jsonPost);
						
						if(result.length() > 0 && !result.equals("network_error") && !result.equals("bad_request")) {
							
							JSONObject jsonOrganization = new JSONObject(result);
							
							if(jsonOrganization != null) {
								
								Organization organization = new Organization(jsonOrganization);
								
								app.addOrganizationById(organization);
								
							}
							
						}
						
					}
					
					result = "request_success";
					
				}
				
			}
			
		} catch(JSONException e) {
			// Only JSONException is caught; it maps to bad_request.
			e.printStackTrace();
			result = "bad_request";
		}
		
		return result;
	}
	
	/**
	 * Maps a raw stage name to its display name: the special 2tur name depends on organizationId,
	 * and any other name is looked up by position across two paired resource arrays.
	 */
	public String getTranslatedStageName(String stageName) {
		
		// Stage names original array
		String[] stageNamesOriginals = activity.getResources().getStringArray(R.array.stage_names_original);
		String stageNameOriginal2Tur = activity.getResources().getString(R.string.stage_names_original_2tur);
		
		// Stage names translated array
		String[] stageNamesTranslated = activity.getResources().getStringArray(R.array.stage_names_translated);
		String stageNameTranslated2TurRoundOf16 = activity.getResources().getString(R.string.stage_names_translated_2tur_round_16);
		String stageNameTranslated2TurRoundOf32 = activity.getResources().getString(R.string.stage_names_translated_2tur_round_32);
		
		// Check stage name by switching to 32 final
		if(stageName.equals(stageNameOriginal2Tur)) {
			
			// For the 2tur name, organization ORGANIZATION_ID_SAMPIYONLAR_LIGI gets the round of
			// 16 string and every other organization gets the round of 32 string.
			if(organizationId == Constants.ORGANIZATION_ID_SAMPIYONLAR_LIGI)
				return stageNameTranslated2TurRoundOf16;
			else
				return stageNameTranslated2TurRoundOf32;
			
		} else {
			
			// Check stage name by switching elements
			for(int i = 0; i < stageNamesOriginals.length; i ++) {
				
				// The arrays are paired by index, so entry i of the originals must line up with
				// entry i of the translations, and the translated array must be at least as long;
				// the first equal name wins.
				if(stageName.equals(stageNamesOriginals[i]))
					return stageNamesTranslated[i];
				
			}
			
		}
		
		// For being sure, return the stage name without any changes
		return stageName;
		
	}
	
}
