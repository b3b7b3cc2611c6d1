/*
 * Read-only record of one match event parsed from JSON; after construction only getters expose it.
 * Each field is copied only when its key is present, so absent keys leave null or 0, and the
 * string Time is turned into a long by Functions.getTimestampFromTime.
 */
package com.ixdalix.footballworld.objects;

import com.ixdalix.footballworld.util.Functions;

import org.json.JSONException;
import org.json.JSONObject;

public class Event {
	private String minute;
	private int playerId;
	private String playerIn;
	private int playerInId;
	private String playerName;
	private String playerOut;
	private int playerOutId;
	private long time;
	private int type;
	
	/**
	 * Leaves every field at its default, and no setter exists to change them later.
	 */
	public Event(){
		
	}
	
	public Event(JSONObject event) throws JSONException{
		if(event != null){
			if(event.has("Minute")){
				minute = event.getString("Minute");
			}
			if(event.has("PlayerId")){
				playerId = event.getInt("PlayerId");
			}
			if(event.has("PlayerIn")){
				playerIn = event.getString("PlayerIn");
			}
			if(event.has("PlayerInId")){
				playerInId = event.getInt("PlayerInId");
			}
			if(event.has("PlayerName")){
				playerName = event.getString("PlayerName");
			}
			if(event.has("PlayerOut")){
				playerOut = event.getString("PlayerOut");
			}
			if(event.has("PlayerOutId")){
				playerOutId = event.getInt("PlayerOutId");
			}
			if(event.has("Time")){
				// Failures converting Time are caught and printed, so time stays 0 and the other
				// keys still parse; JSONException from the other keys still escapes.
				try {
					time = Functions.getTimestampFromTime(event.getString("Time"));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if(event.has("Type")){
				type = event.getInt("Type");
			}
		}
	}

	public String getMinute() {
		return minute;
	}

	public int getPlayerId() {
		return playerId;
	}

	public String getPlayerIn() {
		return playerIn;
	}

	public int getPlayerInId() {
		return playerInId;
	}

	public String getPlayerName() {
		return playerName;
	}

	public String getPlayerOut() {
		return playerOut;
	}

	public int getPlayerOutId() {
		return playerOutId;
	}

	public long getTime() {
		return time;
	}

	public int getType() {
		return type;
	}
	
	
}
