package com.ixdalix.footballworld.objects;

import com.ixdalix.footballworld.util.Functions;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * News article, either parsed from JSON or copied from a NewsByMatchId. isReklam is false after
 * every constructor and becomes true only through setReklam.
 */
public class NewsItem {

	/**
	 * No JSON key sets this; only the constructors and setReklam write it.
	 */
	private boolean isReklam;

	/**
	 * The three dates are longs produced by Functions.getTimestampFromTime from the JSON strings.
	 * They stay 0 when the key is absent, and they are always 0 when the item is built from a
	 * NewsByMatchId.
	 */
	private long AirDate;
	private String AlternativeThumbnail;
	private String AlternativeTitle;
	private int AuthorId;
	private String Body;
	private int CommentCount;
	private boolean CommentsEnabled;
	private long CreationDate;
	private String ExtraData;
	private int HitCount;
	private int Id;
	private String Image;
	private boolean IsMobile;
	private boolean IsPostponed;
	private String KolayUrl;
	private String Link;
	private long ModifiedDate;
	private boolean OnShowcase;
	private int OrderNo;
	private int ParentCommentCount;
	private int RelatedMatchId;
	/**
	 * This list is null rather than empty when RelatedNews is absent, holds the text "null", or is
	 * an empty array, so callers must check for null.
	 */
	private ArrayList<NewsByMatchId> RelatedNews;
	private String RewriteId;
	private int Status;
	private String Summary;
	private String Thumbnail;
	private String Title;
	private String Url;
	private String Video;
	private String VideoOctoshape;

	public NewsItem() {

	}

	/**
	 * This follows the same rule as NewsByMatchId: absent keys keep their defaults, and a present
	 * value the getter cannot convert throws JSONException and abandons the whole item. A null
	 * argument gives an all-default item.
	 */
	public NewsItem(JSONObject news) throws JSONException {
		if (news != null) {
			// Any failure while converting the date string belongs to
			// Functions.getTimestampFromTime, and a failure there stops the rest of the parsing.
			if (news.has("AirDate"))
				this.AirDate = Functions.getTimestampFromTime(news
						.getString("AirDate"));
			if (news.has("AlternativeThumbnail"))
				this.AlternativeThumbnail = news
						.getString("AlternativeThumbnail");
			if (news.has("AlternativeTitle"))
				this.AlternativeTitle = news.getString("AlternativeTitle");
			if (news.has("AuthorId"))
				this.AuthorId = news.getInt("AuthorId");
			if (news.has("Body"))
				this.Body = news.getString("Body");
			if (news.has("CommentCount"))
				this.CommentCount = news.getInt("CommentCount");
			if (news.has("CommentsEnabled"))
				this.CommentsEnabled = news.getBoolean("CommentsEnabled");
			if (news.has("CreationDate"))
				this.CreationDate = Functions.getTimestampFromTime(news
						.getString("CreationDate"));
			if (news.has("ExtraData"))
				this.ExtraData = news.getString("ExtraData");
			if (news.has("HitCount"))
				this.HitCount = news.getInt("HitCount");
			if (news.has("Id"))
				this.Id = news.getInt("Id");
			if (news.has("Image"))
				this.Image = news.getString("Image");
			if (news.has("IsMobile"))
				this.IsMobile = news.getBoolean("IsMobile");
			if (news.has("IsPostponed"))
				this.IsPostponed = news.getBoolean("IsPostponed");
			if (news.has("KolayUrl"))
				this.KolayUrl = news.getString("KolayUrl");
			if (news.has("Link"))
				this.Link = news.getString("Link");
			if (news.has("ModifiedDate"))
				this.ModifiedDate = Functions.getTimestampFromTime(news
						.getString("ModifiedDate"));
			if (news.has("OnShowcase"))
				this.OnShowcase = news.getBoolean("OnShowcase");
			if (news.has("OrderNo"))
				this.OrderNo = news.getInt("OrderNo");
			if (news.has("ParentCommentCount"))
				this.ParentCommentCount = news.getInt("ParentCommentCount");
			if (news.has("RelatedMatchId"))
				this.RelatedMatchId = news.getInt("RelatedMatchId");
			if (news.has("RelatedNews")){
				// A value that reads as the text "null" is skipped. This keeps it away from
				// getJSONArray, which throws on anything but an array.
				if(!news.getString("RelatedNews").equals("null")){
					JSONArray RelatedNewsJSONArray = news.getJSONArray("RelatedNews");
					// An empty array leaves RelatedNews null instead of creating an empty list.
					if(RelatedNewsJSONArray != null && RelatedNewsJSONArray.length() > 0) {
						this.RelatedNews = new ArrayList<NewsByMatchId>();
						for (int i = 0; i < RelatedNewsJSONArray.length(); i++) {
							// Each element must be a JSON object, or getJSONObject throws and the
							// whole NewsItem fails. The array order is kept.
							RelatedNews.add(new NewsByMatchId(RelatedNewsJSONArray
									.getJSONObject(i)));
						}
					}
				}
			}
			if (news.has("RewriteId"))
				this.RewriteId = news.getString("RewriteId");
			if (news.has("Status"))
				this.Status = news.getInt("Status");
			if (news.has("Summary"))
				this.Summary = news.getString("Summary");
			if (news.has("Thumbnail"))
				this.Thumbnail = news.getString("Thumbnail");
			if (news.has("Title"))
				this.Title = news.getString("Title");
			if (news.has("Url"))
				this.Url = news.getString("Url");
			if (news.has("Video"))
				this.Video = news.getString("Video");
			if (news.has("VideoOctoshape"))
				this.VideoOctoshape = news.getString("VideoOctoshape");
			// This is set only on the parsed path inside the null check, and it repeats the field
			// default.
			this.isReklam = false;
		}
	}

	/**
	 * Only the fields both classes share are copied. AirDate, CreationDate, ModifiedDate, AuthorId
	 * and Status stay 0. Body, ExtraData, KolayUrl and RelatedNews stay null. IsPostponed and
	 * OnShowcase stay false. A null argument gives an all-default item.
	 */
	public NewsItem(NewsByMatchId news) {
		if (news != null) {
			this.AlternativeThumbnail = news.getAlternativeThumbnail();
			this.AlternativeTitle = news.getAlternativeTitle();
			this.CommentCount = news.getCommentCount();
			this.CommentsEnabled = news.isCommentsEnabled();
			this.HitCount = news.getHitCount();
			this.Id = news.getId();
			this.Image = news.getImage();
			this.IsMobile = news.isIsMobile();
			this.Link = news.getLink();
			this.OrderNo = news.getOrderNo();
			this.ParentCommentCount = news.getParentCommentCount();
			this.RelatedMatchId = news.getRelatedMatchId();
			this.RewriteId = news.getRewriteId();
			this.Summary = news.getSummary();
			this.Thumbnail = news.getThumbnail();
			this.Title = news.getTitle();
			this.Url = news.getUrl();
			this.Video = news.getVideo();
			this.VideoOctoshape = news.getVideoOctoshape();
			this.isReklam = false;
		}
	}

	public boolean isReklam() {
		return this.isReklam;
	}

	/**
	 * @param isReklam
	 *            the isReklam to set
	 */
	public void setReklam(boolean isReklam) {
		this.isReklam = isReklam;
	}

	/**
	 * @return the airDate
	 */
	public long getAirDate() {
		return AirDate;
	}

	/**
	 * @param airDate
	 *            the airDate to set
	 */
	public void setAirDate(long airDate) {
		AirDate = airDate;
	}

	/**
	 * @return the alternativeThumbnail
	 */
	public String getAlternativeThumbnail() {
		return AlternativeThumbnail;
	}

	/**
	 * @param alternativeThumbnail
	 *            the alternativeThumbnail to set
	 */
	public void setAlternativeThumbnail(String alternativeThumbnail) {
		AlternativeThumbnail = alternativeThumbnail;
	}

	/**
	 * @return the alternativeTitle
	 */
	public String getAlternativeTitle() {
		return AlternativeTitle;
	}

	/**
	 * @param alternativeTitle
	 *            the alternativeTitle to set
	 */
	public void setAlternativeTitle(String alternativeTitle) {
		AlternativeTitle = alternativeTitle;
	}

	/**
	 * @return the authorId
	 */
	public int getAuthorId() {
		return AuthorId;
	}

	/**
	 * @param authorId
	 *            the authorId to set
	 */
	public void setAuthorId(int authorId) {
		AuthorId = authorId;
	}

	/**
	 * @return the body
	 */
	public String getBody() {
		return Body;
	}

	/**
	 * @param body
	 *            the body to set
	 */
	public void setBody(String body) {
		Body = body;
	}

	/**
	 * @return the commentCount
	 */
	public int getCommentCount() {
		return CommentCount;
	}

	/**
	 * @param commentCount
	 *            the commentCount to set
	 */
	public void setCommentCount(int commentCount) {
		CommentCount = commentCount;
	}

	/**
	 * @return the commentsEnabled
	 */
	public boolean isCommentsEnabled() {
		return CommentsEnabled;
	}

	/**
	 * @param commentsEnabled
	 *            the commentsEnabled to set
	 */
	public void setCommentsEnabled(boolean commentsEnabled) {
		CommentsEnabled = commentsEnabled;
	}

	/**
	 * @return the creationDate
	 */
	public long getCreationDate() {
		return CreationDate;
	}

	/**
	 * @param creationDate
	 *            the creationDate to set
	 */
	public void setCreationDate(long creationDate) {
		CreationDate = creationDate;
	}

	/**
	 * @return the extraData
	 */
	public String getExtraData() {
		return ExtraData;
	}

	/**
	 * @param extraData
	 *            the extraData to set
	 */
	public void setExtraData(String extraData) {
		ExtraData = extraData;
	}

	/**
	 * @return the hitCount
	 */
	public int getHitCount() {
		return HitCount;
	}

	/**
	 * @param hitCount
	 *            the hitCount to set
	 */
	public void setHitCount(int hitCount) {
		HitCount = hitCount;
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
	 * @return the image
	 */
	public String getImage() {
		return Image;
	}

	/**
	 * @param image
	 *            the image to set
	 */
	public void setImage(String image) {
		Image = image;
	}

	/**
	 * @return the isMobile
	 */
	public boolean isIsMobile() {
		return IsMobile;
	}

	/**
	 * @param isMobile
	 *            the isMobile to set
	 */
	public void setIsMobile(boolean isMobile) {
		IsMobile = isMobile;
	}

	/**
	 * @return the isPostponed
	 */
	public boolean isIsPostponed() {
		return IsPostponed;
	}

	/**
	 * @param isPostponed
	 *            the isPostponed to set
	 */
	public void setIsPostponed(boolean isPostponed) {
		IsPostponed = isPostponed;
	}

	/**
	 * @return the kolayUrl
	 */
	public String getKolayUrl() {
		return KolayUrl;
	}

	/**
	 * @param kolayUrl
	 *            the kolayUrl to set
	 */
	public void setKolayUrl(String kolayUrl) {
		KolayUrl = kolayUrl;
	}

	/**
	 * @return the link
	 */
	public String getLink() {
		return Link;
	}

	/**
	 * @param link
	 *            the link to set
	 */
	public void setLink(String link) {
		Link = link;
	}

	/**
	 * @return the modifiedDate
	 */
	public long getModifiedDate() {
		return ModifiedDate;
	}

	/**
	 * @param modifiedDate
	 *            the modifiedDate to set
	 */
	public void setModifiedDate(long modifiedDate) {
		ModifiedDate = modifiedDate;
	}

	/**
	 * @return the onShowcase
	 */
	public boolean isOnShowcase() {
		return OnShowcase;
	}

	/**
	 * @param onShowcase
	 *            the onShowcase to set
	 */
	public void setOnShowcase(boolean onShowcase) {
		OnShowcase = onShowcase;
	}

	/**
	 * @return the orderNo
	 */
	public int getOrderNo() {
		return OrderNo;
	}

	/**
	 * @param orderNo
	 *            the orderNo to set
	 */
	public void setOrderNo(int orderNo) {
		OrderNo = orderNo;
	}

	/**
	 * @return the parentCommentCount
	 */
	public int getParentCommentCount() {
		return ParentCommentCount;
	}

	/**
	 * @param parentCommentCount
	 *            the parentCommentCount to set
	 */
	public void setParentCommentCount(int parentCommentCount) {
		ParentCommentCount = parentCommentCount;
	}

	/**
	 * @return the relatedMatchId
	 */
	public int getRelatedMatchId() {
		return RelatedMatchId;
	}

	/**
	 * @param relatedMatchId
	 *            the relatedMatchId to set
	 */
	public void setRelatedMatchId(int relatedMatchId) {
		RelatedMatchId = relatedMatchId;
	}

	/**
	 * @return the relatedNews
	 */
	public ArrayList<NewsByMatchId> getRelatedNews() {
		// This returns the stored list itself, so changes made through it alter this item. It may
		// be null.
		return RelatedNews;
	}

	/**
	 * @param relatedNews
	 *            the relatedNews to set
	 */
	public void setRelatedNews(ArrayList<NewsByMatchId> relatedNews) {
		// The given list is stored as is, so later changes by the caller show through here.
		RelatedNews = relatedNews;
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
	 * @return the status
	 */
	public int getStatus() {
		return Status;
	}

	/**
	 * @param status
	 *            the status to set
	 */
	public void setStatus(int status) {
		Status = status;
	}

	/**
	 * @return the summary
	 */
	public String getSummary() {
		return Summary;
	}

	/**
	 * @param summary
	 *            the summary to set
	 */
	public void setSummary(String summary) {
		Summary = summary;
	}

	/**
	 * @return the thumbnail
	 */
	public String getThumbnail() {
		return Thumbnail;
	}

	/**
	 * @param thumbnail
	 *            the thumbnail to set
	 */
	public void setThumbnail(String thumbnail) {
		Thumbnail = thumbnail;
	}

	/**
	 * @return the title
	 */
	public String getTitle() {
		return Title;
	}

	/**
	 * @param title
	 *            the title to set
	 */
	public void setTitle(String title) {
		Title = title;
	}

	/**
	 * @return the url
	 */
	public String getUrl() {
		return Url;
	}

	/**
	 * @param url
	 *            the url to set
	 */
	public void setUrl(String url) {
		Url = url;
	}

	/**
	 * @return the video
	 */
	public String getVideo() {
		return Video;
	}

	/**
	 * @param video
	 *            the video to set
	 */
	public void setVideo(String video) {
		Video = video;
	}

	/**
	 * @return the videoOctoshape
	 */
	public String getVideoOctoshape() {
		return VideoOctoshape;
	}

	/**
	 * @param videoOctoshape
	 *            the videoOctoshape to set
	 */
	public void setVideoOctoshape(String videoOctoshape) {
		VideoOctoshape = videoOctoshape;
	}

}
