/*
 * Holds one row of a standings table built from a JSON object: team identity and logo, position
 * and its change, games played, won, drawn and lost, goals, and several text-valued figures. The
 * constructor copies each key it finds into the field of the same name and skips the rest, so
 * fields keep their Java defaults when a key is omitted. Two fields have no JSON source. The
 * constructor sets isReklam to false, and callers may change it through setReklam. TeamLogoBitmap
 * stays null until a caller supplies an image.
 */
package com.ixdalix.footballworld.objects;

import android.graphics.Bitmap;

import org.json.JSONException;
import org.json.JSONObject;

public class Standing {
	/**
	 * Average, Gb, Points and Wpg are kept as strings read with getString, so no numeric
	 * conversion happens here and callers must parse them if they need numbers.
	 */
	private String Average;
	private int CountryId;
	private int Draw;
	private String Gb;
	private int GoalAgainst;
	private int GoalScored;
	private String GroupName;
	/**
	 * Not read from JSON; it stays false unless setReklam is called.
	 */
	private boolean isReklam;
	private int Id;
	private String Link;
	private int Lost;
	private int OrganizationId;
	private int Played;
	private String Points;
	private int Position;
	private int PositionChange;
	private int Round;
	private int SeasonId;
	private int StageId;
	private int TableId;
	private String TableName;
	private int TeamId;
	private String TeamLogo;
	/**
	 * Decoded image held alongside the TeamLogo string; no code here creates it, so it is null
	 * until setTeamLogoBitmap is called.
	 */
	private Bitmap TeamLogoBitmap;
	private String TeamName;
	private String TeamOriginalName;
	private String TeamRewriteId;
	private int Type;
	private int Won;
	private String Wpg;

	/**
	 * Leaves every field at its default, including a null TeamLogoBitmap and a false isReklam;
	 * callers fill it through the setters.
	 */
	public Standing() {
	}

	/**
	 * Each field is assigned only when has() reports the key, so a missing key keeps the default
	 * (0 for ints, null for strings) instead of failing. If a key is present but its value cannot
	 * be read with the requested getter, JSONException propagates and no object is returned. A
	 * null argument yields the same all-default object as the no-argument constructor.
	 */
	public Standing(JSONObject standing) throws JSONException {
		if (standing != null) {
			if (standing.has("Average"))
				this.Average = standing.getString("Average");
			if (standing.has("CountryId"))
				this.CountryId = standing.getInt("CountryId");
			if (standing.has("Draw"))
				this.Draw = standing.getInt("Draw");
			if (standing.has("Gb"))
				this.Gb = standing.getString("Gb");
			if (standing.has("GoalAgainst"))
				this.GoalAgainst = standing.getInt("GoalAgainst");
			if (standing.has("GoalScored"))
				this.GoalScored = standing.getInt("GoalScored");
			if (standing.has("GroupName"))
				this.GroupName = standing.getString("GroupName");
			if (standing.has("Id"))
				this.Id = standing.getInt("Id");
			if (standing.has("Link"))
				this.Link = standing.getString("Link");
			if (standing.has("Lost"))
				this.Lost = standing.getInt("Lost");
			if (standing.has("OrganizationId"))
				this.OrganizationId = standing.getInt("OrganizationId");
			if (standing.has("Played"))
				this.Played = standing.getInt("Played");
			if (standing.has("Points"))
				this.Points = standing.getString("Points");
			if (standing.has("Position"))
				this.Position = standing.getInt("Position");
			if (standing.has("PositionChange"))
				this.PositionChange = standing.getInt("PositionChange");
			if (standing.has("Round"))
				this.Round = standing.getInt("Round");
			if (standing.has("SeasonId"))
				this.SeasonId = standing.getInt("SeasonId");
			if (standing.has("StageId"))
				this.StageId = standing.getInt("StageId");
			if (standing.has("TableId"))
				this.TableId = standing.getInt("TableId");
			if (standing.has("TableName"))
				this.TableName = standing.getString("TableName");
			if (standing.has("TeamId"))
				this.TeamId = standing.getInt("TeamId");
			if (standing.has("TeamLogo"))
				this.TeamLogo = standing.getString("TeamLogo");
			if (standing.has("TeamName"))
				this.TeamName = standing.getString("TeamName");
			if (standing.has("TeamOriginalName"))
				this.TeamOriginalName = standing.getString("TeamOriginalName");
			if (standing.has("TeamRewriteId"))
				this.TeamRewriteId = standing.getString("TeamRewriteId");
			if (standing.has("Type"))
				this.Type = standing.getInt("Type");
			if (standing.has("Won"))
				this.Won = standing.getInt("Won");
			if (standing.has("Wpg"))
				this.Wpg = standing.getString("Wpg");
			// Adds nothing to the default a new object already has, and runs only on the non-null
			// path; with a null argument isReklam is false all the same.
			isReklam = false;
		}
	}


	public boolean isReklam() {
		return isReklam;
	}

	/**
	 * The only way to turn the flag on; nothing in this class ever sets it true.
	 */
	public void setReklam(boolean isReklam) {
		this.isReklam = isReklam;
	}

	public String getAverage() {
		return Average;
	}

	public void setAverage(String average) {
		this.Average = average;
	}

	public int getCountryId() {
		return CountryId;
	}

	public void setCountryId(int countryId) {
		this.CountryId = countryId;
	}

	public int getDraw() {
		return Draw;
	}

	public void setDraw(int draw) {
		this.Draw = draw;
	}

	public String getGb() {
		return Gb;
	}

	public void setGb(String gb) {
		this.Gb = gb;
	}

	public int getGoalAgainst() {
		return GoalAgainst;
	}

	public void setGoalAgainst(int goalAgainst) {
		this.GoalAgainst = goalAgainst;
	}

	public int getGoalScored() {
		return GoalScored;
	}

	public void setGoalScored(int goalScored) {
		this.GoalScored = goalScored;
	}

	public String getGroupName() {
		return GroupName;
	}

	public void setGroupName(String groupName) {
		this.GroupName = groupName;
	}

	public int getId() {
		return Id;
	}

	public void setId(int id) {
		this.Id = id;
	}

	public String getLink() {
		return Link;
	}

	public void setLink(String link) {
		this.Link = link;
	}

	public int getLost() {
		return Lost;
	}

	public void setLost(int lost) {
		this.Lost = lost;
	}

	public int getOrganizationId() {
		return OrganizationId;
	}

	public void setOrganizationId(int organizationId) {
		this.OrganizationId = organizationId;
	}

	public int getPlayed() {
		return Played;
	}

	public void setPlayed(int played) {
		this.Played = played;
	}

	public String getPoints() {
		return Points;
	}

	public void setPoints(String points) {
		this.Points = points;
	}

	public int getPosition() {
		return Position;
	}

	public void setPosition(int position) {
		this.Position = position;
	}

	public int getPositionChange() {
		return PositionChange;
	}

	public void setPositionChange(int positionChange) {
		this.PositionChange = positionChange;
	}

	public int getRound() {
		return Round;
	}

	public void setRound(int round) {
		this.Round = round;
	}

	public int getSeasonId() {
		return SeasonId;
	}

	public void setSeasonId(int seasonId) {
		this.SeasonId = seasonId;
	}

	public int getStageId() {
		return StageId;
	}

	public void setStageId(int stageId) {
		this.StageId = stageId;
	}

	public int getTableId() {
		return TableId;
	}

	public void setTableId(int tableId) {
		this.TableId = tableId;
	}

	public String getTableName() {
		return TableName;
	}

	public void setTableName(String tableName) {
		this.TableName = tableName;
	}

	public int getTeamId() {
		return TeamId;
	}

	public void setTeamId(int teamId) {
		this.TeamId = teamId;
	}

	public String getTeamLogo() {
		return TeamLogo;
	}

	public void setTeamLogo(String teamLogo) {
		this.TeamLogo = teamLogo;
	}

	public String getTeamName() {
		return TeamName;
	}

	public void setTeamName(String teamName) {
		this.TeamName = teamName;
	}

	public String getTeamOriginalName() {
		return TeamOriginalName;
	}

	public void setTeamOriginalName(String teamOriginalName) {
		this.TeamOriginalName = teamOriginalName;
	}

	public String getTeamRewriteId() {
		return TeamRewriteId;
	}

	public void setTeamRewriteId(String teamRewriteId) {
		this.TeamRewriteId = teamRewriteId;
	}

	public int getType() {
		return Type;
	}

	public void setType(int type) {
		this.Type = type;
	}

	public int getWon() {
		return Won;
	}

	public void setWon(int won) {
		this.Won = won;
	}

	public String getWpg() {
		return Wpg;
	}

	public void setWpg(String wpg) {
		this.Wpg = wpg;
	}

	/**
	 * Returns null until setTeamLogoBitmap has been called, because neither constructor decodes
	 * TeamLogo.
	 */
	public Bitmap getTeamLogoBitmap() {
		return TeamLogoBitmap;
	}

	/**
	 * Stores the reference as given and leaves the TeamLogo string untouched, so the two can
	 * disagree if only one is updated.
	 */
	public void setTeamLogoBitmap(Bitmap teamLogoBitmap) {
		TeamLogoBitmap = teamLogoBitmap;
	}
}
