/*
 * Holds one gallery record built from a JSON object, together with the images it contains. The
 * JSON constructor copies each key it finds into the matching field. It hands every element of the
 * "Images" array to the Image JSON constructor, so a gallery and its images come from one parse.
 * Keys that are absent leave the Java defaults (null, 0, false) in place. The setters let a caller
 * build or amend an instance without JSON.
 */
package com.ixdalix.footballworld.objects;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Gallery {
	
	private String Description;
	private String GalleryThumb;
	private int HitCount;
	private int Id;
	/**
	 * Null unless the JSON held a non-empty "Images" array or setImages was called. An empty array
	 * leaves it null rather than an empty list, so callers must check for null before iterating.
	 */
	private ArrayList<Image> Images;
	private String Name;
	private String Path;
	private int PreviewId;
	private String RewriteId;
	private int SortOrder;
	/**
	 * A boolean here, while Image keeps its own Status as an int.
	 */
	private boolean Status;
	
	public Gallery(){}
	
	/**
	 * A null argument yields an object with every field at its default. Any present key whose
	 * value can't be read as the requested type makes org.json throw JSONException. That aborts
	 * the whole construction, and a malformed image inside "Images" does the same.
	 */
	public Gallery(JSONObject galleryJson) throws JSONException
	{
		if (galleryJson != null)
		{
			//Description
			if (galleryJson.has("Description"))
			{
				this.Description = galleryJson.getString("Description");
			}
			
			//GalleryThumb
			if (galleryJson.has("GalleryThumb"))
			{
				this.GalleryThumb = galleryJson.getString("GalleryThumb");
			}
			
			//HitCount
			if (galleryJson.has("HitCount"))
			{
				this.HitCount = galleryJson.getInt("HitCount");
			}
			
			//Id
			if (galleryJson.has("Id"))
			{
				this.Id = galleryJson.getInt("Id");
			}
			
			//Images
			if (galleryJson.has("Images"))
			{
				JSONArray imageJsonArray = galleryJson.getJSONArray("Images");
				
				if (imageJsonArray != null && imageJsonArray.length() > 0)
				{
					this.Images = new ArrayList<Image>();
					
					// Images keep the order of the JSON array; for example, three elements give a
					// list of size three with array element 0 at index 0.
					for (int i = 0; i < imageJsonArray.length(); i++)
					{
						this.Images.add(new Image(imageJsonArray.getJSONObject(i)));
					}
				}
			}
			
			//Name
			if (galleryJson.has("Name"))
			{
				this.Name = galleryJson.getString("Name");
			}
			
			//Path
			if (galleryJson.has("Path"))
			{
				this.Path = galleryJson.getString("Path");
			}
			
			//PreviewId
			if (galleryJson.has("PreviewId"))
			{
				this.PreviewId = galleryJson.getInt("PreviewId");
			}
			
			//RewriteId
			if (galleryJson.has("RewriteId"))
			{
				this.RewriteId = galleryJson.getString("RewriteId");
			}
			
			//SortOrder
			if (galleryJson.has("SortOrder"))
			{
				this.SortOrder = galleryJson.getInt("SortOrder");
			}
			
			//Status
			if (galleryJson.has("Status"))
			{
				this.Status = galleryJson.getBoolean("Status");
			}
		}
	}

	public String getDescription() {
		return Description;
	}

	public void setDescription(String description) {
		Description = description;
	}

	public String getGalleryThumb() {
		return GalleryThumb;
	}

	public void setGalleryThumb(String galleryThumb) {
		GalleryThumb = galleryThumb;
	}

	public int getHitCount() {
		return HitCount;
	}

	public void setHitCount(int hitCount) {
		HitCount = hitCount;
	}

	public int getId() {
		return Id;
	}

	public void setId(int id) {
		Id = id;
	}

	public ArrayList<Image> getImages() {
		return Images;
	}

	public void setImages(ArrayList<Image> images) {
		Images = images;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getPath() {
		return Path;
	}

	public void setPath(String path) {
		Path = path;
	}

	public int getPreviewId() {
		return PreviewId;
	}

	public void setPreviewId(int previewId) {
		PreviewId = previewId;
	}

	public String getRewriteId() {
		return RewriteId;
	}

	public void setRewriteId(String rewriteId) {
		RewriteId = rewriteId;
	}

	public int getSortOrder() {
		return SortOrder;
	}

	public void setSortOrder(int sortOrder) {
		SortOrder = sortOrder;
	}

	public boolean isStatus() {
		return Status;
	}

	public void setStatus(boolean status) {
		Status = status;
	}
	
	
}
