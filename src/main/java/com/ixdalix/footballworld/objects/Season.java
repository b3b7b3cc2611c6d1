package com.ixdalix.footballworld.objects;

import org.json.JSONException;
import org.json.JSONObject;

public class Season {

	/**
	 * No JSON key sets this, so it stays 0 until setStageId is called.
	 */
	private int StageId;
	private int Id;
	private String Name;

	public Season() {
	}

	public Season(JSONObject season) throws JSONException {
		if(season != null){
			if (season.has("Id"))
				this.Id = season.getInt("Id");
			if (season.has("Name")){
				// A "yyyy/yyyy" name is shortened to two-digit years, so "2013/2014" becomes
				// "13/14". A part that is not exactly four characters long is dropped, so
				// "2013/14" becomes "13". When neither part is four characters long, the name ends
				// up empty.
				String orjName = season.getString("Name");
				if(orjName.contains("/")){
					try {
						String[] nameSplit = orjName.split("/");
						String finalName = "";
						if(nameSplit[0].length() == 4)
							finalName += nameSplit[0].substring(2, 4);
						if(nameSplit[1].length() == 4)
							finalName += "/" + nameSplit[1].substring(2, 4);
						this.Name = finalName;
					} catch (Exception e) {
						e.printStackTrace();
						this.Name = orjName;
					}
				} else 
					this.Name = orjName;
			}
		}
	}

	/**
	 * @return the id
	 */
	public int getId() {
		return Id;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(int id) {
		Id = id;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return Name;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public void setName(String name) {
		Name = name;
	}

	/**
	 * @return the stageId
	 */
	public int getStageId() {
		return StageId;
	}

	/**
	 * @param stageId
	 *            the stageId to set
	 */
	public void setStageId(int stageId) {
		StageId = stageId;
	}

}
