/*
 * Describes one image of a gallery, built from a JSON object; Gallery calls this constructor for
 * each entry of its "Images" array. Each key is read only if present, so missing values stay null,
 * 0 or false. The setters allow edits after parsing.
 */
package com.ixdalix.footballworld.objects;

import org.json.JSONException;
import org.json.JSONObject;

public class Image {
	
	private String Description;
	private String FileName;
	/**
	 * The parent gallery's id as the JSON supplies it. Nothing here links it back to the Gallery
	 * that holds this image or checks it against that Gallery's Id.
	 */
	private int GalleryId;
	private int Id;
	private boolean IsPreview;
	private String Name;
	private int SortOrder;
	/**
	 * An int here, whereas Gallery keeps its Status as a boolean, so the two can't be compared
	 * directly.
	 */
	private int Status;
	private String Url;
	
	public Image(){}
	
	/**
	 * A wrong-typed value for any present key throws JSONException. That exception also propagates
	 * out of Gallery's constructor and aborts the whole gallery.
	 */
	public Image(JSONObject imageJson) throws JSONException
	{
		if (imageJson != null)
		{
			//Description
			if (imageJson.has("Description"))
			{
				this.Description = imageJson.getString("Description");
			}
			
			//FileName
			if (imageJson.has("FileName"))
			{
				this.FileName = imageJson.getString("FileName");
			}
			
			//GalleryId
			if (imageJson.has("GalleryId"))
			{
				this.GalleryId = imageJson.getInt("GalleryId");
			}
			
			//Id
			if (imageJson.has("Id"))
			{
				this.Id = imageJson.getInt("Id");
			}
			
			//IsPreview
			if (imageJson.has("IsPreview"))
			{
				this.IsPreview = imageJson.getBoolean("IsPreview");
			}
			
			//Name
			if (imageJson.has("Name"))
			{
				this.Name = imageJson.getString("Name");
			}
			
			//SortOrder
			if (imageJson.has("SortOrder"))
			{
				this.SortOrder = imageJson.getInt("SortOrder");
			}
			
			//Status
			if (imageJson.has("Status"))
			{
				this.Status = imageJson.getInt("Status");
			}
			
			//Url
			if (imageJson.has("Url"))
			{
				this.Url = imageJson.getString("Url");
			}
		}
	}

	public String getDescription() {
		return Description;
	}

	public void setDescription(String description) {
		Description = description;
	}

	public String getFileName() {
		return FileName;
	}

	public void setFileName(String fileName) {
		FileName = fileName;
	}

	public int getGalleryId() {
		return GalleryId;
	}

	public void setGalleryId(int galleryId) {
		GalleryId = galleryId;
	}

	public int getId() {
		return Id;
	}

	public void setId(int id) {
		Id = id;
	}

	public boolean isIsPreview() {
		return IsPreview;
	}

	public void setIsPreview(boolean isPreview) {
		IsPreview = isPreview;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public int getSortOrder() {
		return SortOrder;
	}

	public void setSortOrder(int sortOrder) {
		SortOrder = sortOrder;
	}

	public int getStatus() {
		return Status;
	}

	public void setStatus(int status) {
		Status = status;
	}

	public String getUrl() {
		return Url;
	}

	public void setUrl(String url) {
		Url = url;
	}
	
	
}
