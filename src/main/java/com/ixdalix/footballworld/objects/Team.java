/*
 * Describes one team, filled from a JSON object in which any of the expected keys may be absent,
 * and exposes each value through a getter and setter. CountryId, DefaultOrganizationId and Id are
 * read with getInt, and the text fields with getString. The TeamLogo field is an Android Bitmap
 * that the constructor never fills. It is separate from the Logo and KahinligLogo strings and is
 * supplied later through setTeamLogo.
 */
package com.ixdalix.footballworld.objects;

import android.graphics.Bitmap;

import org.json.JSONException;
import org.json.JSONObject;

public class Team {
	private String Abbreviation;
	private String Address;
	private String City;
	private String Colors;
	private int CountryId;
	private int DefaultOrganizationId;
	private String EstablishDate;
	private int Id;
	private String KahinligLogo;
	private String Logo;
	private String Name;
	private String NiceName;
	private String President;
	private String RewriteId;
	private String ShortName;
	/**
	 * Stored as a String and read with getString, unlike the int SportId of Stage, so comparing it
	 * with numeric ids needs a conversion.
	 */
	private String SportId;
	private String Telephone;
	private String UniformPicture;
	/**
	 * Image held next to the logo strings; it is null until setTeamLogo stores one.
	 */
	private Bitmap TeamLogo;

	/**
	 * Leaves every string and the bitmap null and every int 0.
	 */
	public Team() {
	}


	/**
	 * A null object or an absent key leaves the field at its default. A present key whose value
	 * fails the typed getter throws JSONException, and the partly filled object is discarded. Keys
	 * are matched case-sensitively against the exact names used here, so a key spelled differently
	 * in the JSON is silently skipped.
	 */
	public Team(JSONObject team) throws JSONException {
		if (team != null) {
			if (team.has("Abbreviation")){
				this.Abbreviation = team.getString("Abbreviation");
			}
			if (team.has("Address")){
				this.Address = team.getString("Address");
			}
			if (team.has("City")){
				this.City = team.getString("City");
			}
			if (team.has("Colors")){
				this.Colors = team.getString("Colors");
			}
			if (team.has("CountryId")){
				this.CountryId = team.getInt("CountryId");
			}
			if (team.has("DefaultOrganizationId")){
				this.DefaultOrganizationId = team.getInt("DefaultOrganizationId");
			}
			if (team.has("EstablishDate")){
				this.EstablishDate = team.getString("EstablishDate");
			}
			if (team.has("Id")){
				this.Id = team.getInt("Id");
			}
			if (team.has("KahinligLogo")){
				this.KahinligLogo = team.getString("KahinligLogo");
			}
			if (team.has("Logo")){
				this.Logo = team.getString("Logo");
			}
			if (team.has("Name")){
				this.Name = team.getString("Name");
			}
			if (team.has("NiceName")){
				this.NiceName = team.getString("NiceName");
			}
			if (team.has("President")){
				this.President = team.getString("President");
			}
			if (team.has("RewriteId")){
				this.RewriteId = team.getString("RewriteId");
			}
			if (team.has("ShortName")){
				this.ShortName = team.getString("ShortName");
			}
			if (team.has("SportId")){
				this.SportId = team.getString("SportId");
			}
			if (team.has("Telephone")){
				this.Telephone = team.getString("Telephone");
			}
			if (team.has("UniformPicture")){
				this.UniformPicture = team.getString("UniformPicture");
			}
		}
	}


	/**
	 * Returns null unless setTeamLogo has stored an image, since the JSON constructor never sets
	 * this field.
	 */
	public Bitmap getTeamLogo() {
		return TeamLogo;
	}

	/**
	 * Keeps the given Bitmap reference as it is and does not change Logo, so the string and the
	 * image can refer to different pictures if only one is updated.
	 */
	public void setTeamLogo(Bitmap teamLogo) {
		TeamLogo = teamLogo;
	}

	public String getAbbreviation() {
		return Abbreviation;
	}

	public void setAbbreviation(String abbreviation) {
		Abbreviation = abbreviation;
	}

	public String getAddress() {
		return Address;
	}

	public void setAddress(String address) {
		Address = address;
	}

	public String getCity() {
		return City;
	}

	public void setCity(String city) {
		City = city;
	}

	public String getColors() {
		return Colors;
	}

	public void setColors(String colors) {
		Colors = colors;
	}

	public int getCountryId() {
		return CountryId;
	}

	public void setCountryId(int countryId) {
		CountryId = countryId;
	}

	public int getDefaultOrganizationId() {
		return DefaultOrganizationId;
	}

	public void setDefaultOrganizationId(int defaultOrganizationId) {
		DefaultOrganizationId = defaultOrganizationId;
	}

	public String getEstablishDate() {
		return EstablishDate;
	}

	public void setEstablishDate(String establishDate) {
		EstablishDate = establishDate;
	}

	public int getId() {
		return Id;
	}

	public void setId(int id) {
		Id = id;
	}

	public String getKahinligLogo() {
		return KahinligLogo;
	}

	public void setKahinligLogo(String kahinligLogo) {
		KahinligLogo = kahinligLogo;
	}

	public String getLogo() {
		return Logo;
	}

	public void setLogo(String logo) {
		Logo = logo;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getNiceName() {
		return NiceName;
	}

	public void setNiceName(String niceName) {
		NiceName = niceName;
	}

	public String getPresident() {
		return President;
	}

	public void setPresident(String president) {
		President = president;
	}

	public String getRewriteId() {
		return RewriteId;
	}

	public void setRewriteId(String rewriteId) {
		RewriteId = rewriteId;
	}

	public String getShortName() {
		return ShortName;
	}

	public void setShortName(String shortName) {
		ShortName = shortName;
	}

	public String getSportId() {
		return SportId;
	}

	public void setSportId(String sportId) {
		SportId = sportId;
	}

	public String getTelephone() {
		return Telephone;
	}

	public void setTelephone(String telephone) {
		Telephone = telephone;
	}

	public String getUniformPicture() {
		return UniformPicture;
	}

	public void setUniformPicture(String uniformPicture) {
		UniformPicture = uniformPicture;
	}
}
