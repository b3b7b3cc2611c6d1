package com.ixdalix.footballworld.objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Related-article record as it appears in a news item's RelatedNews array. NewsItem can also be
 * built from one of these, and then copies every field this class has.
 */
public class NewsByMatchId {

	/**
	 * Field names mirror the JSON keys, but the constructor reads the keys as string literals, so
	 * renaming a field does not change what is parsed.
	 */
	private String AlternativeThumbnail;
	private String AlternativeTitle;
	private int CommentCount;
	private boolean CommentsEnabled;
	private int HitCount;
	private int Id;
	private String Image;
	private boolean IsMobile;
	private String Link;
	private int OrderNo;
	private int ParentCommentCount;
	private int RelatedMatchId;
	private String RewriteId;
	private String Summary;
	private String Thumbnail;
	private String Title;
	private String Url;
	private String Video;
	private String VideoOctoshape;

	/**
	 * Every field keeps its Java default: null strings, 0 ints and false flags.
	 */
	public NewsByMatchId() {
	}

	/**
	 * Each key is read only when present, so a missing key keeps the default instead of throwing.
	 * A key that is present but holds a value the getter cannot convert throws JSONException, and
	 * the whole object is abandoned. A null argument gives the same all-default object as the
	 * no-argument constructor.
	 */
	public NewsByMatchId(JSONObject news) throws JSONException {
		if (news != null) {
			if (news.has("AlternativeThumbnail"))
				this.AlternativeThumbnail = news
						.getString("AlternativeThumbnail");
			if (news.has("AlternativeTitle"))
				this.AlternativeTitle = news.getString("AlternativeTitle");
			if (news.has("CommentCount"))
				this.CommentCount = news.getInt("CommentCount");
			if (news.has("CommentsEnabled"))
				this.CommentsEnabled = news.getBoolean("CommentsEnabled");
			if (news.has("HitCount"))
				this.HitCount = news.getInt("HitCount");
			// An absent Id stays 0, so 0 cannot tell a missing id from a given one.
			if (news.has("Id"))
				this.Id = news.getInt("Id");
			if (news.has("Image"))
				this.Image = news.getString("Image");
			if (news.has("IsMobile"))
				this.IsMobile = news.getBoolean("IsMobile");
			if (news.has("Link"))
				this.Link = news.getString("Link");
			if (news.has("OrderNo"))
				this.OrderNo = news.getInt("OrderNo");
			if (news.has("ParentCommentCount"))
				this.ParentCommentCount = news.getInt("ParentCommentCount");
			// Like Id, this stays 0 when the key is absent.
			if (news.has("RelatedMatchId"))
				this.RelatedMatchId = news.getInt("RelatedMatchId");
			if (news.has("RewriteId"))
				this.RewriteId = news.getString("RewriteId");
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
		}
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
