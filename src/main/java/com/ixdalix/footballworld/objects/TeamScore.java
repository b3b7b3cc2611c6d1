/*
 * Holds one scoring entry, read from a JSON object when the keys are present: the player name, the
 * minute as text, a goal link and whether a video exists.
 */
package com.ixdalix.footballworld.objects;

import org.json.JSONException;
import org.json.JSONObject;

public class TeamScore {
	private String goalLink;
	private boolean hasVideo;
	private String minute;
	private String playerName;

	public TeamScore() {
	}

	/**
	 * Absent keys or a null argument leave the strings null and hasVideo false. Minute is kept as
	 * a string, so its value is not checked or parsed here.
	 */
	public TeamScore(JSONObject teamScore) throws JSONException {
		if (teamScore != null) {

			if (teamScore.has("GoalLink"))
				this.goalLink = teamScore.getString("GoalLink");
			if (teamScore.has("HasVideo"))
				this.hasVideo = teamScore.getBoolean("HasVideo");
			if (teamScore.has("Minute"))
				this.minute = teamScore.getString("Minute");
			if (teamScore.has("PlayerName"))
				this.playerName = teamScore.getString("PlayerName");
		}

	}

	public String getGoalLink() {
		return goalLink;
	}

	public void setGoalLink(String goalLink) {
		this.goalLink = goalLink;
	}

	public boolean isHasVideo() {
		return hasVideo;
	}

	public void setHasVideo(boolean hasVideo) {
		this.hasVideo = hasVideo;
	}

	public String getMinute() {
		return minute;
	}

	public void setMinute(String minute) {
		this.minute = minute;
	}

	public String getPlayerName() {
		return playerName;
	}

	public void setPlayerName(String playerName) {
		this.playerName = playerName;
	}
}
