package com.ixdalix.footballworld.objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Field names mirror the JSON keys read in the constructor, where the keys are string literals.
 */
public class Organization {

	private int CountryId;
	private int DefaultStageId;
	private int Id;
	private String Logo;
	private String Name;
	private String RewriteId;
	private String ShortName;
	private int SportId;
	/**
	 * This Status is a boolean read with getBoolean, while the Status fields in NewsItem and
	 * Player are ints.
	 */
	private boolean Status;
	private int Type;

	public Organization() {
	}

	/**
	 * Absent keys keep their defaults (0, null or false). A present value that its getter cannot
	 * convert throws JSONException and abandons the object. A null argument gives the all-default
	 * object.
	 */
	public Organization(JSONObject organization) throws JSONException {
		if (organization != null) {
			if (organization.has("CountryId"))
				this.CountryId = organization.getInt("CountryId");
			if (organization.has("DefaultStageId"))
				this.DefaultStageId = organization.getInt("DefaultStageId");
			if (organization.has("Id"))
				this.Id = organization.getInt("Id");
			if (organization.has("Logo"))
				this.Logo = organization.getString("Logo");
			if (organization.has("Name"))
				this.Name = organization.getString("Name");
			if (organization.has("RewriteId"))
				this.RewriteId = organization.getString("RewriteId");
			if (organization.has("ShortName"))
				this.ShortName = organization.getString("ShortName");
			if (organization.has("SportId"))
				this.SportId = organization.getInt("SportId");
			if (organization.has("Status"))
				this.Status = organization.getBoolean("Status");
			if (organization.has("Type"))
				this.Type = organization.getInt("Type");
		}
	}

	/**
	 * Only Id and Name are set. CountryId, DefaultStageId, SportId and Type read 0, Logo,
	 * RewriteId and ShortName are null, and Status is false.
	 */
	public Organization(int _id, String _name) {
		this.Id = _id;
		this.Name = _name;
	}

	/**
	 * @return the countryId
	 */
	public int getCountryId() {
		return CountryId;
	}

	/**
	 * @param countryId
	 *            the countryId to set
	 */
	public void setCountryId(int countryId) {
		CountryId = countryId;
	}

	/**
	 * @return the defaultStageId
	 */
	public int getDefaultStageId() {
		return DefaultStageId;
	}

	/**
	 * @param defaultStageId
	 *            the defaultStageId to set
	 */
	public void setDefaultStageId(int defaultStageId) {
		DefaultStageId = defaultStageId;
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
	 * @return the logo
	 */
	public String getLogo() {
		return Logo;
	}

	/**
	 * @param logo
	 *            the logo to set
	 */
	public void setLogo(String logo) {
		Logo = logo;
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
	 * @return the rewriteId
	 */
	public String getRewriteId() {
		return RewriteId;
	}

	/**
	 * @param rewriteId
	 *            the rewriteId to set
	 */
	public void setRewriteId(String rewriteId) {
		RewriteId = rewriteId;
	}

	/**
	 * @return the shortName
	 */
	public String getShortName() {
		return ShortName;
	}

	/**
	 * @param shortName
	 *            the shortName to set
	 */
	public void setShortName(String shortName) {
		ShortName = shortName;
	}

	/**
	 * @return the sportId
	 */
	public int getSportId() {
		return SportId;
	}

	/**
	 * @param sportId
	 *            the sportId to set
	 */
	public void setSportId(int sportId) {
		SportId = sportId;
	}

	/**
	 * @return the status
	 */
	public boolean isStatus() {
		return Status;
	}

	/**
	 * @param status
	 *            the status to set
	 */
	public void setStatus(boolean status) {
		Status = status;
	}

	/**
	 * @return the type
	 */
	public int getType() {
		return Type;
	}

	/**
	 * @param type
	 *            the type to set
	 */
	public void setType(int type) {
		Type = type;
	}

}
