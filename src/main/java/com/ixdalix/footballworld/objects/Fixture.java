/*
 * Holds one match fixture read from a JSON object and exposes every field through a getter and
 * setter pair. The JSON constructor copies each key only when it is present, leaving null, 0 or
 * false otherwise, and makes three adjustments: an empty team name falls back to the matching
 * Original key, score strings are trimmed, and MatchDate is turned from a time string into a long
 * by Functions.getTimestampFromTime. Setters store values as given, without any of these
 * adjustments. FixtureItem reads the parsed values when it builds its items.
 */
package com.ixdalix.footballworld.objects;

import com.ixdalix.footballworld.util.Functions;

import org.json.JSONException;
import org.json.JSONObject;

public class Fixture {
	
	private String Attendance;
	private String AwayTeam;
	private String AwayTeamFixtureName;
	private int AwayTeamId;
	private String AwayTeamLink;
	private String AwayTeamLogo;
	private String AwayTeamOriginal;
	private String AwayTeamRewriteId;
	/**
	 * Scores are kept as strings, not ints, and are trimmed on parse; FixtureItem copies them as
	 * strings too.
	 */
	private String AwayTeamScore;
	private String AwayTeamScoreHalfTime;
	private boolean BroadcastCopyright;
	private int CountryId;
	private String GoalsLink;
	private String HighlightsLink;
	private String HomeTeam;
	private String HomeTeamFixtureName;
	private int HomeTeamId;
	private String HomeTeamLink;
	private String HomeTeamLogo;
	private String HomeTeamOriginal;
	private String HomeTeamRewriteId;
	private String HomeTeamScore;
	private String HomeTeamScoreHalfTime;
	private boolean IsCompleted;
	private String MatchCenterLink;
	/**
	 * Long produced by Functions.getTimestampFromTime, or 0 when MatchDate is absent.
	 */
	private long MatchDate;
	private int MatchId;
	private String Name;
	private int OrganizationId;
	private String OrganizationName;
	private String OrganizationRewriteId;
	private int Round;
	private int SeasonId;
	private int SportId;
	private int StageId;
	private int Status;
	
	/**
	 * Leaves all fields at their defaults; callers fill them through the setters.
	 */
	public Fixture(){
		
	}
	
	/**
	 * A null argument gives an all-default fixture. Each key is read only if has() finds it, so
	 * partial JSON parses; a present key whose value getInt or getBoolean cannot convert throws
	 * JSONException and stops construction.
	 */
	public Fixture(JSONObject fixture) throws JSONException{
		if(fixture != null){
			if(fixture.has("Attendance")){
				Attendance = fixture.getString("Attendance");
			}
			if(fixture.has("AwayTeam")){
				AwayTeam = fixture.getString("AwayTeam");
				// An empty AwayTeam falls back to AwayTeamOriginal, e.g.
				// {"AwayTeam":"","AwayTeamOriginal":"X"} gives "X". The fallback calls getString
				// directly, so if AwayTeamOriginal is missing it throws JSONException rather than
				// keeping the empty name.
				if(AwayTeam != null && AwayTeam.length() == 0){
					AwayTeam = fixture.getString("AwayTeamOriginal");
				}
			}
			if(fixture.has("AwayTeamFixtureName")){
				AwayTeamFixtureName = fixture.getString("AwayTeamFixtureName");
			}
			if(fixture.has("AwayTeamId")){
				AwayTeamId = fixture.getInt("AwayTeamId");
			}
			if(fixture.has("AwayTeamLink")){
				AwayTeamLink = fixture.getString("AwayTeamLink");
			}
			if(fixture.has("AwayTeamLogo")){
				AwayTeamLogo = fixture.getString("AwayTeamLogo");
			}
			// Stored separately even when it was already used as the AwayTeam fallback, so both
			// fields then hold the same text.
			if(fixture.has("AwayTeamOriginal")){
				AwayTeamOriginal = fixture.getString("AwayTeamOriginal");
			}
			if(fixture.has("AwayTeamRewriteId")){
				AwayTeamRewriteId = fixture.getString("AwayTeamRewriteId");
			}
			if(fixture.has("AwayTeamScore")){
				// trim() strips surrounding whitespace, e.g. " 2 " becomes "2", so the stored
				// score has no stray spaces.
				AwayTeamScore = fixture.getString("AwayTeamScore").trim();
			}
			if(fixture.has("AwayTeamScoreHalfTime")){
				AwayTeamScoreHalfTime = fixture.getString("AwayTeamScoreHalfTime").trim();
			}
			if(fixture.has("BroadcastCopyright")){
				BroadcastCopyright = fixture.getBoolean("BroadcastCopyright");
			}
			if(fixture.has("CountryId")){
				CountryId = fixture.getInt("CountryId");
			}
			if(fixture.has("GoalsLink")){
				GoalsLink = fixture.getString("GoalsLink");
			}
			if(fixture.has("HighlightsLink")){
				HighlightsLink = fixture.getString("HighlightsLink");
			}
			if(fixture.has("HomeTeam")){
				HomeTeam = fixture.getString("HomeTeam");
				// Same fallback as AwayTeam: an empty HomeTeam takes HomeTeamOriginal, and throws
				// JSONException if that key is missing.
				if(HomeTeam != null && HomeTeam.length() == 0){
					HomeTeam = fixture.getString("HomeTeamOriginal");
				}
			}
			if(fixture.has("HomeTeamFixtureName")){
				HomeTeamFixtureName = fixture.getString("HomeTeamFixtureName");
			}
			if(fixture.has("HomeTeamId")){
				HomeTeamId = fixture.getInt("HomeTeamId");
			}
			if(fixture.has("HomeTeamLink")){
				HomeTeamLink = fixture.getString("HomeTeamLink");
			}
			if(fixture.has("HomeTeamLogo")){
				HomeTeamLogo = fixture.getString("HomeTeamLogo");
			}
			if(fixture.has("HomeTeamOriginal")){
				HomeTeamOriginal = fixture.getString("HomeTeamOriginal");
			}
			if(fixture.has("HomeTeamRewriteId")){
				HomeTeamRewriteId = fixture.getString("HomeTeamRewriteId");
			}
			if(fixture.has("HomeTeamScore")){
				HomeTeamScore = fixture.getString("HomeTeamScore").trim();
			}
			if(fixture.has("HomeTeamScoreHalfTime")){
				HomeTeamScoreHalfTime = fixture.getString("HomeTeamScoreHalfTime").trim();
			}
			if(fixture.has("IsCompleted")){
				IsCompleted = fixture.getBoolean("IsCompleted");
			}
			if(fixture.has("MatchCenterLink")){
				MatchCenterLink = fixture.getString("MatchCenterLink");
			}
			// No try/catch here, unlike Event's Time handling: whatever getTimestampFromTime
			// throws propagates out of the constructor, and no Fixture is returned.
			if(fixture.has("MatchDate")){
				MatchDate = Functions.getTimestampFromTime(fixture.getString("MatchDate"));
			}
			if(fixture.has("MatchId")){
				MatchId = fixture.getInt("MatchId");
			}
			if(fixture.has("Name")){
				Name = fixture.getString("Name");
			}
			if(fixture.has("OrganizationId")){
				OrganizationId = fixture.getInt("OrganizationId");
			}
			if(fixture.has("OrganizationName")){
				OrganizationName = fixture.getString("OrganizationName");
			}
			if(fixture.has("OrganizationRewriteId")){
				OrganizationRewriteId = fixture.getString("OrganizationRewriteId");
			}
			if(fixture.has("Round")){
				Round = fixture.getInt("Round");
			}
			if(fixture.has("SeasonId")){
				SeasonId = fixture.getInt("SeasonId");
			}
			if(fixture.has("SportId")){
				SportId = fixture.getInt("SportId");
			}
			if(fixture.has("StageId")){
				StageId = fixture.getInt("StageId");
			}
			if(fixture.has("Status")){
				Status = fixture.getInt("Status");
			}
		}
	}
	
	public String getAttendance() {
		return Attendance;
	}
	
	public void setAttendance(String attendance) {
		Attendance = attendance;
	}
	
	/**
	 * May hold the AwayTeamOriginal text when the JSON AwayTeam was empty; getAwayTeamOriginal
	 * returns that key's own value.
	 */
	public String getAwayTeam() {
		return AwayTeam;
	}
	
	/**
	 * Stores the name as given; the empty-name fallback happens only in the JSON constructor.
	 */
	public void setAwayTeam(String awayTeam) {
		AwayTeam = awayTeam;
	}
	
	public String getAwayTeamFixtureName() {
		return AwayTeamFixtureName;
	}
	
	public void setAwayTeamFixtureName(String awayTeamFixtureName) {
		AwayTeamFixtureName = awayTeamFixtureName;
	}
	
	public int getAwayTeamId() {
		return AwayTeamId;
	}
	
	public void setAwayTeamId(int awayTeamId) {
		AwayTeamId = awayTeamId;
	}
	
	public String getAwayTeamLink() {
		return AwayTeamLink;
	}
	
	public void setAwayTeamLink(String awayTeamLink) {
		AwayTeamLink = awayTeamLink;
	}
	
	public String getAwayTeamLogo() {
		return AwayTeamLogo;
	}
	
	public void setAwayTeamLogo(String awayTeamLogo) {
		AwayTeamLogo = awayTeamLogo;
	}
	
	public String getAwayTeamOriginal() {
		return AwayTeamOriginal;
	}
	
	public void setAwayTeamOriginal(String awayTeamOriginal) {
		AwayTeamOriginal = awayTeamOriginal;
	}
	
	public String getAwayTeamRewriteId() {
		return AwayTeamRewriteId;
	}
	
	public void setAwayTeamRewriteId(String awayTeamRewriteId) {
		AwayTeamRewriteId = awayTeamRewriteId;
	}
	
	/**
	 * Trimmed only when parsed from JSON; setAwayTeamScore stores its argument untouched.
	 */
	public String getAwayTeamScore() {
		return AwayTeamScore;
	}
	
	public void setAwayTeamScore(String awayTeamScore) {
		AwayTeamScore = awayTeamScore;
	}
	
	public String getAwayTeamScoreHalfTime() {
		return AwayTeamScoreHalfTime;
	}
	
	public void setAwayTeamScoreHalfTime(String awayTeamScoreHalfTime) {
		AwayTeamScoreHalfTime = awayTeamScoreHalfTime;
	}
	
	/**
	 * False when BroadcastCopyright was absent from the JSON.
	 */
	public boolean isBroadcastCopyright() {
		return BroadcastCopyright;
	}
	
	public void setBroadcastCopyright(boolean broadcastCopyright) {
		BroadcastCopyright = broadcastCopyright;
	}
	
	public int getCountryId() {
		return CountryId;
	}
	
	public void setCountryId(int countryId) {
		CountryId = countryId;
	}
	
	public String getGoalsLink() {
		return GoalsLink;
	}
	
	public void setGoalsLink(String goalsLink) {
		GoalsLink = goalsLink;
	}
	
	public String getHighlightsLink() {
		return HighlightsLink;
	}
	
	public void setHighlightsLink(String highlightsLink) {
		HighlightsLink = highlightsLink;
	}
	
	/**
	 * Like getAwayTeam, may return HomeTeamOriginal text after the empty-name fallback.
	 */
	public String getHomeTeam() {
		return HomeTeam;
	}
	
	public void setHomeTeam(String homeTeam) {
		HomeTeam = homeTeam;
	}
	
	public String getHomeTeamFixtureName() {
		return HomeTeamFixtureName;
	}
	
	public void setHomeTeamFixtureName(String homeTeamFixtureName) {
		HomeTeamFixtureName = homeTeamFixtureName;
	}
	
	public int getHomeTeamId() {
		return HomeTeamId;
	}
	
	public void setHomeTeamId(int homeTeamId) {
		HomeTeamId = homeTeamId;
	}
	
	public String getHomeTeamLink() {
		return HomeTeamLink;
	}
	
	public void setHomeTeamLink(String homeTeamLink) {
		HomeTeamLink = homeTeamLink;
	}
	
	public String getHomeTeamLogo() {
		return HomeTeamLogo;
	}
	
	public void setHomeTeamLogo(String homeTeamLogo) {
		HomeTeamLogo = homeTeamLogo;
	}
	
	public String getHomeTeamOriginal() {
		return HomeTeamOriginal;
	}
	
	public void setHomeTeamOriginal(String homeTeamOriginal) {
		HomeTeamOriginal = homeTeamOriginal;
	}
	
	public String getHomeTeamRewriteId() {
		return HomeTeamRewriteId;
	}
	
	public void setHomeTeamRewriteId(String homeTeamRewriteId) {
		HomeTeamRewriteId = homeTeamRewriteId;
	}
	
	public String getHomeTeamScore() {
		return HomeTeamScore;
	}
	
	public void setHomeTeamScore(String homeTeamScore) {
		HomeTeamScore = homeTeamScore;
	}
	
	public String getHomeTeamScoreHalfTime() {
		return HomeTeamScoreHalfTime;
	}
	
	public void setHomeTeamScoreHalfTime(String homeTeamScoreHalfTime) {
		HomeTeamScoreHalfTime = homeTeamScoreHalfTime;
	}
	
	/**
	 * The getter keeps the field's Is prefix. False when IsCompleted was absent; FixtureItem
	 * copies it directly into fixture-based items.
	 */
	public boolean isIsCompleted() {
		return IsCompleted;
	}
	
	public void setIsCompleted(boolean isCompleted) {
		IsCompleted = isCompleted;
	}
	
	public String getMatchCenterLink() {
		return MatchCenterLink;
	}
	
	public void setMatchCenterLink(String matchCenterLink) {
		MatchCenterLink = matchCenterLink;
	}
	
	/**
	 * Holds the converted MatchDate, 0 when the key was absent; setMatchDate skips conversion, so
	 * callers must pass the same kind of long.
	 */
	public long getMatchDate() {
		return MatchDate;
	}
	
	public void setMatchDate(long matchDate) {
		MatchDate = matchDate;
	}
	
	/**
	 * 0 when MatchId was absent, so a default fixture cannot be told apart from one whose id is 0.
	 */
	public int getMatchId() {
		return MatchId;
	}
	
	public void setMatchId(int matchId) {
		MatchId = matchId;
	}
	
	public String getName() {
		return Name;
	}
	
	public void setName(String name) {
		Name = name;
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
	
	public String getOrganizationRewriteId() {
		return OrganizationRewriteId;
	}
	
	public void setOrganizationRewriteId(String organizationRewriteId) {
		OrganizationRewriteId = organizationRewriteId;
	}
	
	/**
	 * 0 when Round was absent; FixtureItem copies it into fixture-based items.
	 */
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
	
	public int getSportId() {
		return SportId;
	}
	
	public void setSportId(int sportId) {
		SportId = sportId;
	}
	
	public int getStageId() {
		return StageId;
	}
	
	public void setStageId(int stageId) {
		StageId = stageId;
	}
	
	/**
	 * Raw status int, 0 when absent; FixtureItem does not copy it and sets its own Status to -1
	 * for fixture-based items.
	 */
	public int getStatus() {
		return Status;
	}
	
	/**
	 * Plain store with no range check on the value.
	 */
	public void setStatus(int status) {
		Status = status;
	}
	
}
