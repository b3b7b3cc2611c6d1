/*
 * Holds one team's statistics for a match, read from JSON keys that may be absent, with every
 * figure except MatchId kept as a string. getValueForStatisticPosition lets a caller walk the
 * figures by index from 0 to 7 and always get a string back, never null, with missing values shown
 * as a dash.
 */
package com.ixdalix.footballworld.objects;

import org.json.JSONException;
import org.json.JSONObject;

public class TeamStatistics {
	private String BallPosession;
	private String Corner;
	private String Foul;
	private int MatchId;
	private String Offside;
	private String RedCard;
	private String ShotsOffTarget;
	private String ShotsOnTarget;
	private String YellowCard;

	public TeamStatistics() {
	}

	/**
	 * Fields whose keys are missing stay null, and MatchId stays 0. A missing figure becomes a
	 * dash only when read through getValueForStatisticPosition; the plain getters return the null.
	 */
	public TeamStatistics(JSONObject statistics) throws JSONException {
		if (statistics != null) {

			if (statistics.has("BallPosession"))
				this.BallPosession = statistics.getString("BallPosession");
			if (statistics.has("Corner"))
				this.Corner = statistics.getString("Corner");
			if (statistics.has("Foul"))
				this.Foul = statistics.getString("Foul");
			if (statistics.has("MatchId"))
				this.MatchId = statistics.getInt("MatchId");
			if (statistics.has("Offside"))
				this.Offside = statistics.getString("Offside");
			if (statistics.has("RedCard"))
				this.RedCard = statistics.getString("RedCard");
			if (statistics.has("ShotsOffTarget"))
				this.ShotsOffTarget = statistics.getString("ShotsOffTarget");
			if (statistics.has("ShotsOnTarget"))
				this.ShotsOnTarget = statistics.getString("ShotsOnTarget");
			if (statistics.has("YellowCard"))
				this.YellowCard = statistics.getString("YellowCard");
		}

	}

	public String getBallPosession() {
		return BallPosession;
	}

	public void setBallPosession(String ballPosession) {
		BallPosession = ballPosession;
	}

	public String getCorner() {
		return Corner;
	}

	public void setCorner(String corner) {
		Corner = corner;
	}

	public String getFoul() {
		return Foul;
	}

	public void setFoul(String foul) {
		Foul = foul;
	}

	public int getMatchId() {
		return MatchId;
	}

	public void setMatchId(int matchId) {
		MatchId = matchId;
	}

	public String getOffside() {
		return Offside;
	}

	public void setOffside(String offside) {
		Offside = offside;
	}

	public String getRedCard() {
		return RedCard;
	}

	public void setRedCard(String redCard) {
		RedCard = redCard;
	}

	public String getShotsOffTarget() {
		return ShotsOffTarget;
	}

	public void setShotsOffTarget(String shotsOffTarget) {
		ShotsOffTarget = shotsOffTarget;
	}

	public String getShotsOnTarget() {
		return ShotsOnTarget;
	}

	public void setShotsOnTarget(String shotsOnTarget) {
		ShotsOnTarget = shotsOnTarget;
	}

	public String getYellowCard() {
		return YellowCard;
	}

	public void setYellowCard(String yellowCard) {
		YellowCard = yellowCard;
	}

	/**
	 * Fixed order: 0 shots on target, 1 shots off target, 2 corners, 3 fouls, 4 offsides, 5 yellow
	 * cards, 6 red cards, 7 ball possession. Any other index matches no case and returns the empty
	 * string, not a dash, because the replacement below checks only for null and the text "null".
	 * MatchId has no index.
	 */
	public String getValueForStatisticPosition(int position){
		String value = "";
		switch (position) {
			case 0:
				value = this.ShotsOnTarget;
				break;
			case 1:
				value = this.ShotsOffTarget;
				break;
			case 2:
				value = this.Corner;
				break;
			case 3:
				value = this.Foul;
				break;
			case 4:
				value = this.Offside;
				break;
			case 5:
				value = this.YellowCard;
				break;
			case 6:
				value = this.RedCard;
				break;
			case 7:
				value = this.BallPosession;
				break;
			default:
				break;
		}
		// The null test must come first so that equals is never called on null. For example, a
		// missing YellowCard at index 5 returns "-", and so does a stored "null" string.
		if (value == null || value.equals("null")){
			value = "-";
		}
		return value;
	}
}
