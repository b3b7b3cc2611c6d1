/*
 * Builds a stage record from a JSON object, reading each known key only when it is present, and
 * then serves the values through plain getters and setters.
 */
package com.ixdalix.footballworld.objects;

import org.json.JSONException;
import org.json.JSONObject;

public class Stage {

	private int Id;
	private boolean LeagueTable;
	private String Name;
	private boolean SingleMatch;
	private int SeasonId;
	private int SportId;
	private int Type;

	public Stage() {
	}

	/**
	 * A null argument, or any absent key, leaves the matching field at its default of 0, false or
	 * null. A present key whose value cannot be read as the requested type throws JSONException
	 * out of the constructor.
	 */
	public Stage(JSONObject stage) throws JSONException {
		if (stage != null) {
			if (stage.has("Id")){
				this.Id = stage.getInt("Id");
			}
			if (stage.has("LeagueTable")){
				this.LeagueTable = stage.getBoolean("LeagueTable");
			}
			if (stage.has("Name")){
				this.Name = stage.getString("Name");
			}
			if (stage.has("SingleMatch")){
				this.SingleMatch = stage.getBoolean("SingleMatch");
			}
			if (stage.has("SportId")){
				this.SportId = stage.getInt("SportId");
			}
			if (stage.has("Type")){
				this.Type = stage.getInt("Type");
			}
		}
	}
	
	public int getId() {
		return Id;
	}
	public void setId(int id) {
		Id = id;
	}
	public boolean isLeagueTable() {
		return LeagueTable;
	}
	public void setLeagueTable(boolean leagueTable) {
		LeagueTable = leagueTable;
	}
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
	public boolean isSingleMatch() {
		return SingleMatch;
	}
	public void setSingleMatch(boolean singleMatch) {
		SingleMatch = singleMatch;
	}
	public int getSportId() {
		return SportId;
	}
	public void setSportId(int sportId) {
		SportId = sportId;
	}
	public int getType() {
		return Type;
	}
	public void setType(int type) {
		Type = type;
	}

	public int getSeasonId() {
		return SeasonId;
	}

	/**
	 * The only place SeasonId is assigned: the JSON constructor does not read it, so it stays 0
	 * until it is set here.
	 */
	public void setSeasonId(int seasonId) {
		SeasonId = seasonId;
	}
}
