/*
 * Describes one match and the goals scored by each side, parsed from a single JSON object. The
 * constructor walks two arrays, "HomeTeamGoals" and "VisitorTeamGoals", and turns each element
 * into a Goal through Goal's own JSON constructor. It also copies the team ids, names, logos,
 * scores and match metadata. The match date arrives as a string and is converted to a long by
 * Functions.getTimestampFromTime; a separately formatted date string is kept as given. Absent keys
 * leave defaults, and the setters allow building or editing an instance without JSON.
 */
package com.ixdalix.footballworld.objects;

import com.ixdalix.footballworld.util.Functions;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Goals {
	
	/**
	 * Null when the key is missing or the array is empty. Otherwise it holds one Goal per array
	 * element, in array order.
	 */
	private ArrayList<Goal> HomeTeamGoals;
	private int HomeTeamId;
	private String HomeTeamLogo;
	private String HomeTeamName;
	private String HomeTeamNameNice;
	/**
	 * Scores are strings as delivered. Nothing here checks them against the size of the matching
	 * goal list.
	 */
	private String HomeTeamScore;
	private boolean IsCompleted;
	/**
	 * Holds the value Functions.getTimestampFromTime returns for the "MatchDate" string, or 0 when
	 * the key is absent.
	 */
	private long MatchDate;
	/**
	 * Kept exactly as received and separate from MatchDate; setting one does not update the other.
	 */
	private String MatchDateFormated;
	private int MatchId;
	/**
	 * Stored as the raw int from the source; this class gives the values no meaning.
	 */
	private int MatchStatus;
	private int OrganizationId;
	private int Round;
	private int SeasonId;
	private int StageId;
	private ArrayList<Goal> VisitorTeamGoals;
	private int VisitorTeamId;
	private String VisitorTeamLogo;
	private String VisitorTeamName;
	private String VisitorTeamNameNice;
	private String VisitorTeamScore;
	
	
	public Goals(){}
	
	/**
	 * A null argument leaves every field at its default. A JSONException from any key, or from any
	 * nested Goal, aborts the whole object, so one bad goal entry loses the entire match.
	 */
	public Goals(JSONObject goalsJson) throws JSONException
	{
		if (goalsJson != null)
		{
			//HomeTeamGoals
			if (goalsJson.has("HomeTeamGoals"))
			{
				JSONArray homeTeamGoalsJson = goalsJson.getJSONArray("HomeTeamGoals");
				
				if (homeTeamGoalsJson != null && homeTeamGoalsJson.length() > 0)
				{
					this.HomeTeamGoals = new ArrayList<Goal>();
					
					// Each element must be a JSON object, because getJSONObject throws
					// JSONException for any other value.
					for (int i = 0; i < homeTeamGoalsJson.length(); i++)
					{
						HomeTeamGoals.add(new Goal(homeTeamGoalsJson.getJSONObject(i)));
					}
				}
			}
			
			//HomeTeamId
			if (goalsJson.has("HomeTeamId"))
			{
				this.HomeTeamId = goalsJson.getInt("HomeTeamId");
			}
			
			//HomeTeamLogo
			if (goalsJson.has("HomeTeamLogo"))
			{
				this.HomeTeamLogo = goalsJson.getString("HomeTeamLogo");
			}
			
			//HomeTeamName
			if (goalsJson.has("HomeTeamName"))
			{
				this.HomeTeamName = goalsJson.getString("HomeTeamName");
			}
			
			//HomeTeamNameNice
			if (goalsJson.has("HomeTeamNameNice"))
			{
				this.HomeTeamNameNice = goalsJson.getString("HomeTeamNameNice");
			}
			
			//HomeTeamScore
			if (goalsJson.has("HomeTeamScore"))
			{
				this.HomeTeamScore = goalsJson.getString("HomeTeamScore");
			}
			
			//IsCompleted
			if (goalsJson.has("IsCompleted"))
			{
				this.IsCompleted = goalsJson.getBoolean("IsCompleted");
			}
			
			//MatchDate
			if (goalsJson.has("MatchDate"))
			{
				// Only the string form of the key is read. The stored long is whatever
				// getTimestampFromTime returns for that string.
				this.MatchDate = Functions.getTimestampFromTime(goalsJson.getString("MatchDate"));
			}
			
			//MatchDateFormated
			if (goalsJson.has("MatchDateFormated"))
			{
				this.MatchDateFormated = goalsJson.getString("MatchDateFormated");
			}
			
			//MatchId
			if (goalsJson.has("MatchId"))
			{
				this.MatchId = goalsJson.getInt("MatchId");
			}
			
			//MatchStatus
			if (goalsJson.has("MatchStatus"))
			{
				this.MatchStatus = goalsJson.getInt("MatchStatus");
			}
			
			//OrganizationId
			if (goalsJson.has("OrganizationId"))
			{
				this.OrganizationId = goalsJson.getInt("OrganizationId");
			}
			
			//Round
			if (goalsJson.has("Round"))
			{
				this.Round = goalsJson.getInt("Round");
			}
			
			//SeasonId
			if (goalsJson.has("SeasonId"))
			{
				this.SeasonId = goalsJson.getInt("SeasonId");
			}
			
			//StageId
			if (goalsJson.has("StageId"))
			{
				this.StageId = goalsJson.getInt("StageId");
			}
			
			//VisitorTeamGoals
			if (goalsJson.has("VisitorTeamGoals"))
			{
				JSONArray visitorTeamGoalsJson = goalsJson.getJSONArray("VisitorTeamGoals");
				
				if (visitorTeamGoalsJson != null && visitorTeamGoalsJson.length() > 0)
				{
					// Built the same way as HomeTeamGoals, so an empty visitor array also leaves
					// null instead of an empty list.
					this.VisitorTeamGoals = new ArrayList<Goal>();
					
					for (int i = 0; i < visitorTeamGoalsJson.length(); i++)
					{
						this.VisitorTeamGoals.add(new Goal(visitorTeamGoalsJson.getJSONObject(i)));
					}
				}
			}
			
			//VisitorTeamId
			if (goalsJson.has("VisitorTeamId"))
			{
				this.VisitorTeamId = goalsJson.getInt("VisitorTeamId");
			}
			
			//VisitorTeamLogo
			if (goalsJson.has("VisitorTeamLogo"))
			{
				this.VisitorTeamLogo = goalsJson.getString("VisitorTeamLogo");
			}
			
			//VisitorTeamName
			if (goalsJson.has("VisitorTeamName"))
			{
				this.VisitorTeamName = goalsJson.getString("VisitorTeamName");
			}
			
			//VisitorTeamNameNice
			if (goalsJson.has("VisitorTeamNameNice"))
			{
				this.VisitorTeamNameNice = goalsJson.getString("VisitorTeamNameNice");
			}
			
			//VisitorTeamScore
			if (goalsJson.has("VisitorTeamScore"))
			{
				this.VisitorTeamScore = goalsJson.getString("VisitorTeamScore");
			}
			
		}
	}
	

	public ArrayList<Goal> getHomeTeamGoals() {
		return HomeTeamGoals;
	}

	public void setHomeTeamGoals(ArrayList<Goal> homeTeamGoals) {
		HomeTeamGoals = homeTeamGoals;
	}

	public int getHomeTeamId() {
		return HomeTeamId;
	}

	public void setHomeTeamId(int homeTeamId) {
		HomeTeamId = homeTeamId;
	}

	public String getHomeTeamLogo() {
		return HomeTeamLogo;
	}

	public void setHomeTeamLogo(String homeTeamLogo) {
		HomeTeamLogo = homeTeamLogo;
	}

	public String getHomeTeamName() {
		return HomeTeamName;
	}

	public void setHomeTeamName(String homeTeamName) {
		HomeTeamName = homeTeamName;
	}

	public String getHomeTeamNameNice() {
		return HomeTeamNameNice;
	}

	public void setHomeTeamNameNice(String homeTeamNameNice) {
		HomeTeamNameNice = homeTeamNameNice;
	}

	public String getHomeTeamScore() {
		return HomeTeamScore;
	}

	public void setHomeTeamScore(String homeTeamScore) {
		HomeTeamScore = homeTeamScore;
	}

	public boolean isIsCompleted() {
		return IsCompleted;
	}

	public void setIsCompleted(boolean isCompleted) {
		IsCompleted = isCompleted;
	}

	public long getMatchDate() {
		return MatchDate;
	}

	public void setMatchDate(long matchDate) {
		MatchDate = matchDate;
	}

	public String getMatchDateFormated() {
		return MatchDateFormated;
	}

	public void setMatchDateFormated(String matchDateFormated) {
		MatchDateFormated = matchDateFormated;
	}

	public int getMatchId() {
		return MatchId;
	}

	public void setMatchId(int matchId) {
		MatchId = matchId;
	}

	public int getMatchStatus() {
		return MatchStatus;
	}

	public void setMatchStatus(int matchStatus) {
		MatchStatus = matchStatus;
	}

	public int getOrganizationId() {
		return OrganizationId;
	}

	public void setOrganizationId(int organizationId) {
		OrganizationId = organizationId;
	}

	public int getRound() {
		return Round;
	}

	public void setRound(int round) {
		Round = round;
	}

	public int getSeasonId() {
		return SeasonId;
	}

	public void setSeasonId(int seasonId) {
		SeasonId = seasonId;
	}

	public int getStageId() {
		return StageId;
	}

	public void setStageId(int stageId) {
		StageId = stageId;
	}

	public ArrayList<Goal> getVisitorTeamGoals() {
		return VisitorTeamGoals;
	}

	public void setVisitorTeamGoals(ArrayList<Goal> visitorTeamGoals) {
		VisitorTeamGoals = visitorTeamGoals;
	}

	public int getVisitorTeamId() {
		return VisitorTeamId;
	}

	public void setVisitorTeamId(int visitorTeamId) {
		VisitorTeamId = visitorTeamId;
	}

	public String getVisitorTeamLogo() {
		return VisitorTeamLogo;
	}

	public void setVisitorTeamLogo(String visitorTeamLogo) {
		VisitorTeamLogo = visitorTeamLogo;
	}

	public String getVisitorTeamName() {
		return VisitorTeamName;
	}

	public void setVisitorTeamName(String visitorTeamName) {
		VisitorTeamName = visitorTeamName;
	}

	public String getVisitorTeamNameNice() {
		return VisitorTeamNameNice;
	}

	public void setVisitorTeamNameNice(String visitorTeamNameNice) {
		VisitorTeamNameNice = visitorTeamNameNice;
	}

	public String getVisitorTeamScore() {
		return VisitorTeamScore;
	}

	public void setVisitorTeamScore(String visitorTeamScore) {
		VisitorTeamScore = visitorTeamScore;
	}
	
}
