/*
 * Holds one commentary entry read from a JSON object, plus two local flags, isReklam and
 * isNotified, that the JSON never sets. The JSON constructor copies each key only when it is
 * present, so missing keys leave Java defaults: null strings and 0 ints. The empty constructor and
 * the setters let callers fill an entry by hand.
 */
package com.ixdalix.footballworld.objects;

import org.json.JSONException;
import org.json.JSONObject;

public class Commentary {
	private String Comment;
		private int Id;
		private int MatchId;
		private String Minute;
		private int PlayerId;
		private int Team;
		private int Type;
		
		/**
		 * Changed only by setReklam; the JSON constructor always leaves it false.
		 */
		private boolean isReklam;
		/**
		 * Starts false from either constructor; only setNotified changes it.
		 */
		private boolean isNotified;
		
		public boolean isNotified() {
			return isNotified;
		}
		public void setNotified(boolean isNotified) {
			this.isNotified = isNotified;
		}
		public boolean isReklam() {
			return isReklam;
		}
		public void setReklam(boolean isReklam) {
			this.isReklam = isReklam;
		}
		public Commentary(){
			
		}
		/**
		 * A null object yields an entry with every field at its default. A present key whose value
		 * getInt cannot read as a number throws JSONException and stops construction.
		 */
		public Commentary(JSONObject jsonObject) throws JSONException{
			if(jsonObject != null){
				if(jsonObject.has("Comment")){
					Comment = jsonObject.getString("Comment");
				}
				if(jsonObject.has("Id")){
					Id = jsonObject.getInt("Id");
				}
				if(jsonObject.has("MatchId")){
					MatchId = jsonObject.getInt("MatchId");
				}
				if(jsonObject.has("Minute")){
					Minute = jsonObject.getString("Minute");
				}
				if(jsonObject.has("PlayerId")){
					PlayerId = jsonObject.getInt("PlayerId");
				}
				if(jsonObject.has("Team")){
					Team = jsonObject.getInt("Team");
				}
				if(jsonObject.has("Type")){
					Type = jsonObject.getInt("Type");
				}
				isReklam = false;
				isNotified = false;
			}
		}
		public String getComment() {
			return Comment;
		}
		public int getId() {
			return Id;
		}
		public int getMatchId() {
			return MatchId;
		}
		public String getMinute() {
			return Minute;
		}
		public int getPlayerId() {
			return PlayerId;
		}
		public int getTeam() {
			return Team;
		}
		public int getType() {
			return Type;
		}
		public void setComment(String comment) {
			Comment = comment;
		}
		public void setId(int id) {
			Id = id;
		}
		public void setMatchId(int matchId) {
			MatchId = matchId;
		}
		public void setMinute(String minute) {
			Minute = minute;
		}
		public void setPlayerId(int playerId) {
			PlayerId = playerId;
		}
		public void setTeam(int team) {
			Team = team;
		}
		public void setType(int type) {
			Type = type;
		}
		
}
