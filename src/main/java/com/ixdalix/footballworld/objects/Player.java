package com.ixdalix.footballworld.objects;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Player {
	
	/**
	 * This list is null rather than empty when Events is absent or an empty array.
	 */
	private ArrayList<Event> Events;
	private String Formation;
	private String Image;
	private String Name;
	private int No;
	private int PlayerId;
	private int Position;
	private int Status;
	
	public Player() { }
	
	public Player(JSONObject player) throws JSONException {
		if(player != null) {
			// When present, Events must be an array; a JSON null or any other value makes
			// getJSONArray throw JSONException. Each element must be an object.
			if(player.has("Events")){
				JSONArray eventsJSONArray = player.getJSONArray("Events");
				if(eventsJSONArray != null && eventsJSONArray.length() > 0) {
					this.Events = new ArrayList<Event>();
					for (int i = 0; i < eventsJSONArray.length(); i++) {
						Events.add(new Event(eventsJSONArray.getJSONObject(i)));
					}
				}
			}
			if(player.has("Formation"))
				this.Formation = player.getString("Formation");
			if(player.has("Image"))
				this.Image = player.getString("Image");
			if(player.has("Name"))
				this.Name = player.getString("Name");
			if(player.has("No"))
				this.No = player.getInt("No");
			if(player.has("PlayerId"))
				this.PlayerId = player.getInt("PlayerId");
			// optInt gives 0 instead of throwing when Position is present but not a number. The
			// other int fields use getInt and throw in that case.
			if(player.has("Position"))
				this.Position = player.optInt("Position");
			if(player.has("Status"))
				this.Status = player.getInt("Status");
		}
	}

	/**
	 * @return the formation
	 */
	public String getFormation() {
		return Formation;
	}

	/**
	 * @param formation the formation to set
	 */
	public void setFormation(String formation) {
		Formation = formation;
	}

	/**
	 * @return the image
	 */
	public String getImage() {
		return Image;
	}

	/**
	 * @param image the image to set
	 */
	public void setImage(String image) {
		Image = image;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return Name;
	}

	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		Name = name;
	}

	/**
	 * @return the no
	 */
	public int getNo() {
		return No;
	}

	/**
	 * @param no the no to set
	 */
	public void setNo(int no) {
		No = no;
	}

	/**
	 * @return the playerId
	 */
	public int getPlayerId() {
		return PlayerId;
	}

	/**
	 * @param playerId the playerId to set
	 */
	public void setPlayerId(int playerId) {
		PlayerId = playerId;
	}

	/**
	 * @return the position
	 */
	public int getPosition() {
		return Position;
	}

	/**
	 * @param position the position to set
	 */
	public void setPosition(int position) {
		Position = position;
	}

	/**
	 * @return the status
	 */
	public int getStatus() {
		return Status;
	}

	/**
	 * @param status the status to set
	 */
	public void setStatus(int status) {
		Status = status;
	}	

}
