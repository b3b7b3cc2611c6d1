/*
 * Fetches the home and away squads of one match on a background thread, splits each side's players
 * by whether they carry a formation value, and caches the result in the application object under
 * the match id. onPreExecute may show a progress dialog. doInBackground posts the same credential
 * JSON to two URLs in turn and returns a status string. onPostExecute closes the dialog and turns
 * that string into an error dialog or a run of the caller's Runnable. doInBackground itself
 * returns only "request_success", "match_not_available" or "bad_request"; no squad data travels
 * through the result.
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
import com.ixdalix.footballworld.objects.Player;
import com.ixdalix.footballworld.objects.Squads;
import com.ixdalix.footballworld.util.Functions;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetSquadsByMatchId extends AsyncTask<Void, Void, String> {
    
	FootballLoveApplication app;
	SharedPreferences prefs;
	Activity activity;
	int matchId;
	ProgressDialog dialog;
	/**
	 * When true, onPreExecute skips the progress dialog, so dialog stays null.
	 */
	boolean isRefreshing;
	
	Runnable runOnPostExecute;
	
	/**
	 * Full parsed player lists per side; each stays null when its request returns an empty body or
	 * an error string.
	 */
	ArrayList<Player> homeTeamSquads;
	ArrayList<Player> awayTeamSquads;
	
	/**
	 * Players with a non-empty formation go to the Ilk11 list of their side, all others to the
	 * Yedekler list.
	 */
	ArrayList<Player> homeTeamIlk11;
	ArrayList<Player> awayTeamIlk11;
	ArrayList<Player> homeTeamYedekler;
	ArrayList<Player> awayTeamYedekler;
    
    public GetSquadsByMatchId(Activity _activity, int _matchId,
    		boolean _isRefreshing, Runnable _runOnPostExecute)
    {
    	activity = _activity;
    	matchId = _matchId;
    	isRefreshing = _isRefreshing;
    	
    	runOnPostExecute = _runOnPostExecute;
    	
		app = (FootballLoveApplication) activity.getApplication();
        prefs = activity.getSharedPreferences(
                activity.getString(R.string.shared_preferences_name), Context.MODE_PRIVATE);
	}
	
	protected void onPreExecute() {
        super.onPreExecute();
        
        // No dialog is built for a finishing activity; dialog then stays null, which onPostExecute
        // checks before dismissing.
        if(activity.isFinishing())
        	return;
        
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
		
		// Dismissal comes before the finishing check so a shown dialog is closed even when the
		// rest is skipped; an exception from it is only logged.
		try {
			if(dialog != null && dialog.isShowing())
				dialog.dismiss();
		} catch(Exception ex) {
			ex.printStackTrace();
		}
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
			
		} else if(result.equals("match_not_available")) {
			
			// Both match_not_available and success run the callback, but only the success branch
			// wraps it in a catch.
			if(runOnPostExecute != null)
				runOnPostExecute.run();
			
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
		
		// Home and away squads are requested one after the other with the same request body.
		String url = URLs.MatchHomeSquad(matchId);
		
		String result;
		
		JSONObject jsonPost = new JSONObject();
		try {
			
			jsonPost.accumulate("UserName", activity.getString(R.string.webservice_username));
			jsonPost.accumulate("Password", activity.getString(R.string.webservice_password));
			
			result = Functions.POST(url, jsonPost);
			
			// An empty body or either error string leaves homeTeamSquads null; there is no early
			// return, so the away request still runs.
			if(result.length() > 0 && !result.equals("network_error") && !result.equals("bad_request")) {
				
				JSONArray jsonHomeTeamPlayers = new JSONArray(result);
				
				homeTeamSquads = new ArrayList<>();
				
				for(int i = 0; i < jsonHomeTeamPlayers.length(); i++)
				{
					homeTeamSquads.add(new Player(jsonHomeTeamPlayers.getJSONObject(i)));
				}
				
			}
			
			result = Functions.POST(URLs.MatchAwaySquad(matchId), jsonPost);
			
			if(result.length() > 0 && !result.equals("network_error") && !result.equals("bad_request")) {
				
				JSONArray jsonAwayTeamPlayers = new JSONArray(result);
				
				awayTeamSquads = new ArrayList<>();
				
				for(int i = 0; i < jsonAwayTeamPlayers.length(); i++)
				{
					awayTeamSquads.add(new Player(jsonAwayTeamPlayers.getJSONObject(i)));
				}
				
			}
			
			// Both sides need at least one player, otherwise nothing is cached and the result
			// becomes match_not_available, whatever the requests returned. Example: home returns
			// 18 players and away returns network_error, so awayTeamSquads is null and the result
			// is match_not_available.
			if(homeTeamSquads != null && homeTeamSquads.size() > 0 &&
				awayTeamSquads != null && awayTeamSquads.size() > 0) {
				
				homeTeamIlk11 = new ArrayList<>();
				homeTeamYedekler = new ArrayList<>();
				
				for(int i = 0; i < homeTeamSquads.size(); i++) {
					
					// A player with a non-null, non-empty formation goes to homeTeamIlk11; for
					// example a squad of 18 with 11 formation values splits into 11 and 7.
					if(homeTeamSquads.get(i).getFormation() != null && homeTeamSquads.get(i).getFormation().length() > 0)
						homeTeamIlk11.add(homeTeamSquads.get(i));
					else
						homeTeamYedekler.add(homeTeamSquads.get(i));
				}
				
				awayTeamIlk11 = new ArrayList<>();
				awayTeamYedekler = new ArrayList<>();
				
				for(int i = 0; i < awayTeamSquads.size(); i++) {
					
					if(awayTeamSquads.get(i).getFormation() != null && awayTeamSquads.get(i).getFormation().length() > 0)
						awayTeamIlk11.add(awayTeamSquads.get(i));
					else
						awayTeamYedekler.add(awayTeamSquads.get(i));
				}
				
				Squads squads = new Squads(matchId, homeTeamIlk11, homeTeamYedekler, awayTeamIlk11, awayTeamYedekler);
				
				// Cached in the application object keyed by matchId; the result string only
				// reports the outcome.
				app.addSquadsByMatchId(matchId, squads);

				result = "request_success";
				
			} else {
				
				result = "match_not_available";
				
			}
			
		} catch(Exception ex) {
			// Any exception, including a JSON parse error on either body, maps to bad_request and
			// nothing is cached.
			ex.printStackTrace();
			result = "bad_request";
		}
		
		return result;
	}
	
}
