/*
 * Holds one football match as read from a JSON object. The constructor copies each known key into
 * a field, turns time strings into long values through Functions.getTimestampFromTime, and builds
 * lists of Event, Player and TeamScore from the events, line-up and score arrays. A key that is
 * absent leaves its field at the Java default, so a partial JSON object gives a partly filled
 * Match rather than an error. The two getJSONString methods go the other way for the goal lists,
 * rebuilding JSON array text from the TeamScore getters. The remaining methods are plain accessors
 * over the same fields, with no checks or copies.
 */
package com.ixdalix.footballworld.objects;

import com.ixdalix.footballworld.util.Functions;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Match {
	private String	Attendance;
	/**
	 * Null unless the JSON held a non-empty array under this key. The constructor never stores an
	 * empty list, so readers must test for null before iterating; the same holds for the other
	 * five list fields.
	 */
	private ArrayList<Event> AwayTeamEvents;
	private String AwayTeamFormation;
	private int AwayTeamId;
	private ArrayList<Player> AwayTeamLineUps;
	private String AwayTeamLogo;
	private String AwayTeamName;
	private String AwayTeamNameOriginal;
	private String AwayTeamScore;
	private ArrayList<TeamScore> AwayTeamScores;
	/**
	 * Long value from Functions.getTimestampFromTime applied to the JSON string. It stays 0 when
	 * the key is missing, as do the other four long time fields.
	 */
	private long	Date;
	private long 	FirstHalfStarted;
	private boolean HasVideo;
	private String HighlightLink;
	private ArrayList<Event> HomeTeamEvents;
	private String HomeTeamFormation;
	private int HomeTeamId;
	private ArrayList<Player> HomeTeamLineUps;
	private String HomeTeamLogo;
	private String HomeTeamName;
	private String HomeTeamNameOriginal;
	private String HomeTeamScore;
	private ArrayList<TeamScore> HomeTeamScores;
	private long MatchEnded;
	private int MatchId;
	private long MatchStarted;
	private String Minute;
	private String MinuteDescription;
	private int OrganizationId;
	private String OrganizationName;
	private String Referee;
	/**
	 * The JSON constructor never reads a Round key, so this stays 0 unless setRound is called.
	 */
	private int Round;
	private int SeasonId;
	private long SecondHalfStarted;
	private String Stadium;
	private int StageId;
	private String StageName;
	private int Status;
	private String WeatherCondition;
	private String WeatherDegree;
	private String WeatherImage;
	
	/**
	 * Leaves every field at its default; callers fill it through the setters.
	 */
	public Match()
	{
		
	}
	
	/**
	 * Reads each key only when has() reports it, so missing keys are skipped. A key whose value
	 * the getter cannot convert throws JSONException out of the constructor, and no Match is
	 * produced. For example, {"MatchId": 7} gives MatchId 7, null strings and lists, false for
	 * HasVideo and 0 for every time.
	 */
	public Match(JSONObject match) throws JSONException
	{
		// A null argument yields the same all-default object as the no-argument constructor.
		if(match != null)
		{
			if(match.has("Attendance"))
				this.Attendance = match.getString("Attendance");
			
			if(match.has("AwayTeamEvents"))
			{
				// A JSON null under the key reads back through getString as the text "null". This
				// test skips that case, since getJSONArray would throw on it.
				if(!match.getString("AwayTeamEvents").equals("null"))
				{
					JSONArray array = match.getJSONArray("AwayTeamEvents");
					// An empty array leaves the field null instead of an empty list:
					// "AwayTeamEvents": [] gives getAwayTeamEvents() == null.
					if((array != null) && (array.length() > 0))
					{
						this.AwayTeamEvents = new ArrayList<Event>();
						for(int i = 0; i < array.length(); i++)
						{
							// An element that is not a JSON object makes getJSONObject throw,
							// which ends the whole constructor. Elements are added in array order.
							Event e = new Event(array.getJSONObject(i));
							this.AwayTeamEvents.add(e);
						}
					}
				}
			}
			
			if(match.has("AwayTeamFormation"))
				this.AwayTeamFormation = match.getString("AwayTeamFormation");
				
			if(match.has("AwayTeamId"))
				this.AwayTeamId = match.getInt("AwayTeamId");
			
			if(match.has("AwayTeamLineUps"))
			{
				if(!match.getString("AwayTeamLineUps").equals("null"))
				{
					JSONArray array = match.getJSONArray("AwayTeamLineUps");
					if((array != null) && (array.length() > 0))
					{
						this.AwayTeamLineUps = new ArrayList<Player>();
						for(int i = 0; i < array.length(); i++)
						{
							Player p = new Player(array.getJSONObject(i));
							this.AwayTeamLineUps.add(p);
						}
					}
				}
			}
			
			if(match.has("AwayTeamLogo"))
				this.AwayTeamLogo = match.getString("AwayTeamLogo");
			
			if(match.has("AwayTeamName"))
				this.AwayTeamName = match.getString("AwayTeamName");
			
			if(match.has("AwayTeamNameOriginal"))
				this.AwayTeamNameOriginal = match.getString("AwayTeamNameOriginal");
			
			if(match.has("AwayTeamScore"))
				this.AwayTeamScore = match.getString("AwayTeamScore");
			
			if(match.has("AwayTeamScores"))
			{
				if(!match.getString("AwayTeamScores").equals("null"))
				{
					JSONArray array = match.getJSONArray("AwayTeamScores");
					if((array != null) && (array.length() > 0))
					{
						this.AwayTeamScores = new ArrayList<TeamScore>();
						for(int i = 0; i < array.length(); i++)
						{
							TeamScore s = new TeamScore(array.getJSONObject(i));
							this.AwayTeamScores.add(s);
						}
					}
				}
			}
			
			// The string is passed to Functions.getTimestampFromTime, so its parsing rules and any
			// failure value come from that method. The same call serves the four other time keys.
			if(match.has("Date"))
				this.Date = Functions.getTimestampFromTime(match.getString("Date"));
			
			if(match.has("FirstHalfStarted"))
				this.FirstHalfStarted = Functions.getTimestampFromTime(match.getString("FirstHalfStarted"));
			
			if(match.has("HasVideo"))
				this.HasVideo = match.getBoolean("HasVideo");
			
			if(match.has("HighlightLink"))
				this.HighlightLink = match.getString("HighlightLink");
			
			// The home lists follow exactly the same null and empty rules as the away lists above.
			if(match.has("HomeTeamEvents"))
			{
				if(!match.getString("HomeTeamEvents").equals("null"))
				{
					JSONArray array = match.getJSONArray("HomeTeamEvents");
					if((array != null) && (array.length() > 0))
					{
						this.HomeTeamEvents = new ArrayList<Event>();
						for(int i = 0; i < array.length(); i++)
						{
							Event e = new Event(array.getJSONObject(i));
							this.HomeTeamEvents.add(e);
						}
					}
				}
			}
			
			if(match.has("HomeTeamFormation"))
				this.HomeTeamFormation = match.getString("HomeTeamFormation");
			
			if(match.has("HomeTeamId"))
				this.HomeTeamId = match.getInt("HomeTeamId");
			
			if(match.has("HomeTeamLineUps"))
			{
				if(!match.getString("HomeTeamLineUps").equals("null"))
				{
					JSONArray array = match.getJSONArray("HomeTeamLineUps");
					if((array != null) && (array.length() > 0))
					{
						this.HomeTeamLineUps = new ArrayList<Player>();
						for(int i = 0; i < array.length(); i++)
						{
							Player p = new Player(array.getJSONObject(i));
							this.HomeTeamLineUps.add(p);
						}
					}
				}
			}
			
			if(match.has("HomeTeamLogo"))
				this.HomeTeamLogo = match.getString("HomeTeamLogo");
			
			if(match.has("HomeTeamName"))
				this.HomeTeamName = match.getString("HomeTeamName");
			
			if(match.has("HomeTeamNameOriginal"))
				this.HomeTeamNameOriginal = match.getString("HomeTeamNameOriginal");
			
			if(match.has("HomeTeamScore"))
				this.HomeTeamScore = match.getString("HomeTeamScore");
			
			if(match.has("HomeTeamScores"))
			{
				if(!match.getString("HomeTeamScores").equals("null"))
				{
					JSONArray array = match.getJSONArray("HomeTeamScores");
					if((array != null) && (array.length() > 0))
					{
						this.HomeTeamScores = new ArrayList<TeamScore>();
						for(int i = 0; i < array.length(); i++)
						{
							TeamScore s = new TeamScore(array.getJSONObject(i));
							this.HomeTeamScores.add(s);
						}
					}
				}
			}
			
			if(match.has("MatchEnded"))
				this.MatchEnded = Functions.getTimestampFromTime(match.getString("MatchEnded"));
			
			if(match.has("MatchId"))
				this.MatchId = match.getInt("MatchId");
			
			if(match.has("MatchStarted"))
				this.MatchStarted = Functions.getTimestampFromTime(match.getString("MatchStarted"));
			
			if(match.has("Minute"))
				this.Minute = match.getString("Minute");
			
			if(match.has("MinuteDescription"))
				this.MinuteDescription = match.getString("MinuteDescription");
			
			if(match.has("OrganizationId"))
				this.OrganizationId = match.getInt("OrganizationId");
			
			if(match.has("OrganizationName"))
				this.OrganizationName = match.getString("OrganizationName");
			
			if(match.has("Referee"))
				this.Referee = match.getString("Referee");
			
			if(match.has("SeasonId"))
				this.SeasonId = match.getInt("SeasonId");
			
			if(match.has("SecondHalfStarted"))
				this.SecondHalfStarted = Functions.getTimestampFromTime(match.getString("SecondHalfStarted"));
			
			if(match.has("Stadium"))
				this.Stadium = match.getString("Stadium");
			
			if(match.has("StageId"))
				this.StageId = match.getInt("StageId");
			
			if(match.has("StageName"))
				this.StageName = match.getString("StageName");
			
			if(match.has("Status"))
				this.Status = match.getInt("Status");
			
			if(match.has("WeatherCondition"))
				this.WeatherCondition = match.getString("WeatherCondition");
			
			if(match.has("WeatherDegree"))
				this.WeatherDegree = match.getString("WeatherDegree");
			
			if(match.has("WeatherImage"))
				this.WeatherImage = match.getString("WeatherImage");
		}
	}
	
	/**
	 * Serialises HomeTeamScores back into JSON array text, one object per TeamScore with the keys
	 * GoalLink, HasVideo, Minute and PlayerName, in list order. Two goals give a two-element array
	 * text. A null or empty list returns null, not "[]", so callers must handle null.
	 */
	public String getJSONStringForHomeTeamScores()
	{
		String jsonString = null;
		
		if((this.HomeTeamScores != null) && (this.HomeTeamScores.size() > 0))
		{
			JSONArray jsarray = new JSONArray();
			for(int i = 0; i < this.HomeTeamScores.size(); i++)
			{
				JSONObject jsonObject = new JSONObject();
				try {
					jsonObject.accumulate("GoalLink", this.HomeTeamScores.get(i).getGoalLink());
					// HasVideo is written as the string "true" or "false", not as a JSON boolean.
					jsonObject.accumulate("HasVideo", this.HomeTeamScores.get(i).isHasVideo() ? "true" : "false");
					jsonObject.accumulate("Minute", this.HomeTeamScores.get(i).getMinute());
					jsonObject.accumulate("PlayerName", this.HomeTeamScores.get(i).getPlayerName());
					
					// Putting at index i keeps each object at the same position as its TeamScore
					// in the list.
					jsarray.put(i, jsonObject);
				}catch(Exception e)
				{
					e.printStackTrace();
				}
			}
			
			jsonString = jsarray.toString();
		}
		
		return jsonString;
	}
	
	/**
	 * Same conversion as getJSONStringForHomeTeamScores, applied to AwayTeamScores, with the same
	 * null result for a null or empty list.
	 */
	public String getJSONStringForAwayTeamScores()
	{
		String jsonString = null;
		
		if((this.AwayTeamScores != null) && (this.AwayTeamScores.size() > 0))
		{
			JSONArray jsarray = new JSONArray();
			for(int i = 0; i < this.AwayTeamScores.size(); i++)
			{
				JSONObject jsonObject = new JSONObject();
				try {
					jsonObject.accumulate("GoalLink", this.AwayTeamScores.get(i).getGoalLink());
					jsonObject.accumulate("HasVideo", this.AwayTeamScores.get(i).isHasVideo() ? "true" : "false");
					jsonObject.accumulate("Minute", this.AwayTeamScores.get(i).getMinute());
					jsonObject.accumulate("PlayerName", this.AwayTeamScores.get(i).getPlayerName());
					
					jsarray.put(i, jsonObject);
				}catch(Exception e)
				{
					e.printStackTrace();
				}
			}
			
			jsonString = jsarray.toString();
		}
		
		return jsonString;
	}

	public String getAttendance() {
		return Attendance;
	}

	public void setAttendance(String attendance) {
		Attendance = attendance;
	}

	/**
	 * List getters and setters hand over the stored list itself, so any change a caller makes to
	 * it shows in this Match.
	 */
	public ArrayList<Event> getAwayTeamEvents() {
		return AwayTeamEvents;
	}

	public void setAwayTeamEvents(ArrayList<Event> awayTeamEvents) {
		AwayTeamEvents = awayTeamEvents;
	}

	public String getAwayTeamFormation() {
		return AwayTeamFormation;
	}

	public void setAwayTeamFormation(String awayTeamFormation) {
		AwayTeamFormation = awayTeamFormation;
	}

	public int getAwayTeamId() {
		return AwayTeamId;
	}

	public void setAwayTeamId(int awayTeamId) {
		AwayTeamId = awayTeamId;
	}

	public ArrayList<Player> getAwayTeamLineUps() {
		return AwayTeamLineUps;
	}

	public void setAwayTeamLineUps(ArrayList<Player> awayTeamLineUps) {
		AwayTeamLineUps = awayTeamLineUps;
	}

	public String getAwayTeamLogo() {
		return AwayTeamLogo;
	}

	public void setAwayTeamLogo(String awayTeamLogo) {
		AwayTeamLogo = awayTeamLogo;
	}

	public String getAwayTeamName() {
		return AwayTeamName;
	}

	public void setAwayTeamName(String awayTeamName) {
		AwayTeamName = awayTeamName;
	}

	public String getAwayTeamNameOriginal() {
		return AwayTeamNameOriginal;
	}

	public void setAwayTeamNameOriginal(String awayTeamNameOriginal) {
		AwayTeamNameOriginal = awayTeamNameOriginal;
	}

	public String getAwayTeamScore() {
		return AwayTeamScore;
	}

	public void setAwayTeamScore(String awayTeamScore) {
		AwayTeamScore = awayTeamScore;
	}

	public ArrayList<TeamScore> getAwayTeamScores() {
		return AwayTeamScores;
	}

	public void setAwayTeamScores(ArrayList<TeamScore> awayTeamScores) {
		AwayTeamScores = awayTeamScores;
	}

	/**
	 * Time getters return whatever long the constructor or setter stored, or 0 when none was set.
	 */
	public long getDate() {
		return Date;
	}

	public void setDate(long date) {
		Date = date;
	}

	public long getFirstHalfStarted() {
		return FirstHalfStarted;
	}

	public void setFirstHalfStarted(long firstHalfStarted) {
		FirstHalfStarted = firstHalfStarted;
	}

	public boolean isHasVideo() {
		return HasVideo;
	}

	public void setHasVideo(boolean hasVideo) {
		HasVideo = hasVideo;
	}

	public String getHighlightLink() {
		return HighlightLink;
	}

	public void setHighlightLink(String highlightLink) {
		HighlightLink = highlightLink;
	}

	public ArrayList<Event> getHomeTeamEvents() {
		return HomeTeamEvents;
	}

	public void setHomeTeamEvents(ArrayList<Event> homeTeamEvents) {
		HomeTeamEvents = homeTeamEvents;
	}

	public String getHomeTeamFormation() {
		return HomeTeamFormation;
	}

	public void setHomeTeamFormation(String homeTeamFormation) {
		HomeTeamFormation = homeTeamFormation;
	}

	public int getHomeTeamId() {
		return HomeTeamId;
	}

	public void setHomeTeamId(int homeTeamId) {
		HomeTeamId = homeTeamId;
	}

	public ArrayList<Player> getHomeTeamLineUps() {
		return HomeTeamLineUps;
	}

	public void setHomeTeamLineUps(ArrayList<Player> homeTeamLineUps) {
		HomeTeamLineUps = homeTeamLineUps;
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

	public String getHomeTeamNameOriginal() {
		return HomeTeamNameOriginal;
	}

	public void setHomeTeamNameOriginal(String homeTeamNameOriginal) {
		HomeTeamNameOriginal = homeTeamNameOriginal;
	}

	public String getHomeTeamScore() {
		return HomeTeamScore;
	}

	public void setHomeTeamScore(String homeTeamScore) {
		HomeTeamScore = homeTeamScore;
	}

	public ArrayList<TeamScore> getHomeTeamScores() {
		return HomeTeamScores;
	}

	public void setHomeTeamScores(ArrayList<TeamScore> homeTeamScores) {
		HomeTeamScores = homeTeamScores;
	}

	public long getMatchEnded() {
		return MatchEnded;
	}

	public void setMatchEnded(long matchEnded) {
		MatchEnded = matchEnded;
	}

	public int getMatchId() {
		return MatchId;
	}

	public void setMatchId(int matchId) {
		MatchId = matchId;
	}

	public long getMatchStarted() {
		return MatchStarted;
	}

	public void setMatchStarted(long matchStarted) {
		MatchStarted = matchStarted;
	}

	public String getMinute() {
		return Minute;
	}

	public void setMinute(String minute) {
		Minute = minute;
	}

	public String getMinuteDescription() {
		return MinuteDescription;
	}

	public void setMinuteDescription(String minuteDescription) {
		MinuteDescription = minuteDescription;
	}

	public int getOrganizationId() {
		return OrganizationId;
	}

	public void setOrganizationId(int organizationId) {
		OrganizationId = organizationId;
	}

	public String getOrganizationName() {
		return OrganizationName;
	}

	public void setOrganizationName(String organizationName) {
		OrganizationName = organizationName;
	}

	public String getReferee() {
		return Referee;
	}

	public void setReferee(String referee) {
		Referee = referee;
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

	public long getSecondHalfStarted() {
		return SecondHalfStarted;
	}

	public void setSecondHalfStarted(long secondHalfStarted) {
		SecondHalfStarted = secondHalfStarted;
	}

	public String getStadium() {
		return Stadium;
	}

	public void setStadium(String stadium) {
		Stadium = stadium;
	}

	public int getStageId() {
		return StageId;
	}

	public void setStageId(int stageId) {
		StageId = stageId;
	}

	public String getStageName() {
		return StageName;
	}

	public void setStageName(String stageName) {
		StageName = stageName;
	}

	public int getStatus() {
		return Status;
	}

	public void setStatus(int status) {
		Status = status;
	}

	public String getWeatherCondition() {
		return WeatherCondition;
	}

	public void setWeatherCondition(String weatherCondition) {
		WeatherCondition = weatherCondition;
	}

	public String getWeatherDegree() {
		return WeatherDegree;
	}

	public void setWeatherDegree(String weatherDegree) {
		WeatherDegree = weatherDegree;
	}

	public String getWeatherImage() {
		return WeatherImage;
	}

	public void setWeatherImage(String weatherImage) {
		WeatherImage = weatherImage;
	}
}
