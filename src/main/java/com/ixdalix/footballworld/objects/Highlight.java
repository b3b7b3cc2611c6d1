/*
 * Holds one highlight video record parsed from JSON: its id, the match it belongs to, round,
 * season, a video reference and a display date. Absent keys keep their defaults of null or 0.
 */
package com.ixdalix.footballworld.objects;

import org.json.JSONException;
import org.json.JSONObject;

public class Highlight {

	private int HighlightId;
	/**
	 * Filled from the "MatchDateFormated" key, not from a "Date" key, so the field name and the
	 * JSON key differ.
	 */
	private String Date;
	private int MatchId;
	private String Video;
	private int Round;
	private int SeasonId;

	public Highlight() {

	}

	/**
	 * A null argument leaves every default in place. A present key of the wrong type makes
	 * org.json throw JSONException, and no object is produced.
	 */
	public Highlight(JSONObject json) throws JSONException {
		if (json != null) {
			if (json.has("HighlightId")) {
				this.HighlightId = json.getInt("HighlightId");
			}
			if (json.has("MatchDateFormated")) {
				this.Date = json.getString("MatchDateFormated");
			}
			if (json.has("MatchId")) {
				this.MatchId = json.getInt("MatchId");
			}
			if (json.has("Video")) {
				this.Video = json.getString("Video");
			}

			if (json.has("Round")) {
				this.Round = json.getInt("Round");
			}

			if (json.has("SeasonId")) {
				this.SeasonId = json.getInt("SeasonId");
			}
		}

	}

	public int getHighlightId() {
		return HighlightId;
	}

	public String getDate() {
		return Date;
	}

	public int getMatchId() {
		return MatchId;
	}

	public String getVideo() {
		return Video;
	}

	public void setHighlightId(int highlightId) {
		HighlightId = highlightId;
	}

	public void setDate(String date) {
		Date = date;
	}

	public void setMatchId(int matchId) {
		MatchId = matchId;
	}

	public void setVideo(String video) {
		Video = video;
	}

	public int getRound() {
		return Round;
	}

	public int getSeasonId() {
		return SeasonId;
	}

	public void setRound(int round) {
		Round = round;
	}

	public void setSeasonId(int seasonId) {
		SeasonId = seasonId;
	}
}
