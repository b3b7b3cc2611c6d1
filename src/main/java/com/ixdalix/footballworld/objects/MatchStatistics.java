/*
 * Holds per-team statistics for one match. The JSON constructor builds a TeamStatistics from the
 * AwayTeam and HomeTeam objects when those keys are present, and leaves a missing side null.
 */
package com.ixdalix.footballworld.objects;

import org.json.JSONException;
import org.json.JSONObject;

public class MatchStatistics {
	private TeamStatistics AwayTeam;
	private TeamStatistics HomeTeam;
	private int MatchId;
	
	public MatchStatistics()
	{
		
	}
	
	/**
	 * MatchId is not read from the JSON here, so it stays 0 until setMatchId is called. A key
	 * whose value is not an object makes getJSONObject throw.
	 */
	public MatchStatistics(JSONObject matchStatistics) throws JSONException
	{
		if(matchStatistics != null)
		{
			if(matchStatistics.has("AwayTeam"))
			{
				this.AwayTeam = new TeamStatistics(matchStatistics.getJSONObject("AwayTeam"));
			}
			
			if(matchStatistics.has("HomeTeam"))
			{
				this.HomeTeam = new TeamStatistics(matchStatistics.getJSONObject("HomeTeam"));
			}
		}
	}

	public TeamStatistics getAwayTeam() {
		return AwayTeam;
	}

	public void setAwayTeam(TeamStatistics awayTeam) {
		AwayTeam = awayTeam;
	}

	public TeamStatistics getHomeTeam() {
		return HomeTeam;
	}

	public void setHomeTeam(TeamStatistics homeTeam) {
		HomeTeam = homeTeam;
	}

	public int getMatchId() {
		return MatchId;
	}

	public void setMatchId(int matchId) {
		MatchId = matchId;
	}
}
