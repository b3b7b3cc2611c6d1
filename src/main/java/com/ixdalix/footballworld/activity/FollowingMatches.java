/*
 * Keeps the ids of followed matches in shared preferences as one colon-separated string, e.g.
 * "101:205:318". The static methods read and parse that string, and add or remove one id by
 * rewriting it with a synchronous commit. Each returns the resulting id list. The activity's
 * onCreate only calls the superclass.
 */
package com.ixdalix.footballworld.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.ixdalix.footballworld.R;

import java.util.ArrayList;

public class FollowingMatches extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Returns an empty list when nothing is stored. Each colon-separated piece goes through
	 * Integer.parseInt, so a non-numeric piece throws NumberFormatException.
	 */
	public static final ArrayList<Integer> getFollowingMatchIds(Context context){
		ArrayList<Integer> followingMatchIds = new ArrayList<Integer>();
		
		SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.shared_preferences_name), Context.MODE_PRIVATE);
		
		String matches = prefs.getString(context.getString(R.string.prefs_following_match_ids), "");
		
		if(matches != null && matches.length() > 0){
			String[] followingMatches = prefs.getString(context.getString(R.string.prefs_following_match_ids), "").split(":");
			
			if(followingMatches != null && followingMatches.length > 0){
				for(int i = 0; i < followingMatches.length; i++){
					followingMatchIds.add(Integer.parseInt(followingMatches[i]));
				}
			}
		}
		
		return followingMatchIds;
	}
	
	/**
	 * Duplicates are ignored: an id already present leaves preferences untouched. Otherwise the id
	 * is appended, with a colon only when the list is not empty, so "101" plus 205 becomes
	 * "101:205".
	 */
	public static final ArrayList<Integer> addFollowingMatchId(Context context, int matchId){
		ArrayList<Integer> followingMatchIds = FollowingMatches.getFollowingMatchIds(context);
		
		if(!followingMatchIds.contains(matchId)){
			SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.shared_preferences_name), Context.MODE_PRIVATE);
			
			String followingMatches = prefs.getString(context.getString(R.string.prefs_following_match_ids), "");
			if(followingMatchIds.size() > 0){
				followingMatches += ":" + matchId;
			}else{
				followingMatches += matchId;
			}
			
			followingMatchIds.add(matchId);
			
			prefs.edit().putString(context.getString(R.string.prefs_following_match_ids), followingMatches).commit();
		}
		
		return followingMatchIds;
	}
	
	/**
	 * Rebuilds the string from the ids that differ from matchId, e.g. removing 205 from
	 * "101:205:318" stores "101:318". If matchId is not followed, nothing is written and the
	 * parsed list is returned as read.
	 */
	public static final ArrayList<Integer> removeFollowingMatchId(Context context, int matchId){
		ArrayList<Integer> followingMatchIds = FollowingMatches.getFollowingMatchIds(context);
		ArrayList<Integer> newFollowingMatches = new ArrayList<Integer>();
		
		if(followingMatchIds != null && followingMatchIds.contains(matchId)){
			SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.shared_preferences_name), Context.MODE_PRIVATE);
			
			String followingMatches = "";
			
			// With one id, which must be matchId after the contains check, the empty string is
			// stored and an empty list is returned.
			if(followingMatchIds.size() > 1){
				int index = 0;
				for(int i = 0; i < followingMatchIds.size(); i++){
					if(followingMatchIds.get(i).intValue() != matchId){
						if(index > 0){
							followingMatches += ":" + String.valueOf(followingMatchIds.get(i));
						}else{
							followingMatches += String.valueOf(followingMatchIds.get(i));
						}
						
						newFollowingMatches.add(followingMatchIds.get(i));
						index++;
					}
									
				}
			}else{
				followingMatches = "";
			}
			
			prefs.edit().putString(context.getString(R.string.prefs_following_match_ids), followingMatches).commit();
		}else{
			newFollowingMatches = followingMatchIds;
		}
		
		return newFollowingMatches;
	}

}
