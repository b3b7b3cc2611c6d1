/*
 * Holds one video clip and the match it belongs to. It is built from a JSON object, or from a
 * goal, score or highlight record that fills only the link, player, minute and goal flag. The JSON
 * constructor copies only the keys that are present. Missing keys keep Java's defaults: null for
 * strings, 0 for numbers and false for flags. After construction the fields are read and replaced
 * through plain accessors, with no validation or derived state.
 */
package com.ixdalix.footballworld.objects;

import com.ixdalix.footballworld.util.Functions;

import org.json.JSONException;
import org.json.JSONObject;

public class Video {
	/**
	 * Scores and the hour stay as the strings read with getString, so a score such as "2" is never
	 * parsed to a number here.
	 */
	private String AlternativeTitle, AwayTeamScore, Cdn,
			DescriptionBody, DescriptionHead, DescriptionShortHead,
			HomeTeamName, HomeTeamNameNice, HomeTeamScore, Hour,
			PlayerName, Thumbnail, Video, VideoOctoshape,
			VisitorTeamName, VisitorTeamNameNice;
	/**
	 * These default to 0 when the JSON lacks the key, so a 0 cannot tell an absent value from one
	 * that was sent as 0.
	 */
	private int AwayTeamId, Id, HomeTeamId, PlayerId, MatchId, MatchStatus,
			Minute, OrganizationId, Round, SeasonId, Second, StageId, Type,
			VideoOwnerTeam;
	/**
	 * Holds whatever Functions.getTimestampFromTime returns for the MatchDate string, or 0 when
	 * the key is absent.
	 */
	private long MatchDate;
	/**
	 * GoalVideo is never read from JSON, so objects built from a JSONObject report false unless
	 * setGoalVideo is called.
	 */
	private boolean IsCdnActive, IsCdnOctoActive, IsMatchCompleted, GoalVideo;

	/**
	 * Leaves every field at its default, for callers that fill the object through setters.
	 */
	public Video() {}

	/**
	 * Each key is checked with has() before reading, so a partial object is allowed. A value that
	 * cannot be read as the requested type throws JSONException, which aborts construction and
	 * reaches the caller.
	 */
	public Video(JSONObject video) throws JSONException {
		// A null argument gives an all-default object instead of a NullPointerException on the
		// first has() call.
		if (video == null) return;
		if (video.has("AlternativeTitle"))
			AlternativeTitle = video.getString("AlternativeTitle");
		if (video.has("AwayTeamId")) AwayTeamId = video.getInt("AwayTeamId");
		if (video.has("AwayTeamScore"))
			AwayTeamScore = video.getString("AwayTeamScore");
		if (video.has("Cdn")) Cdn = video.getString("Cdn");
		if (video.has("DescriptionBody"))
			DescriptionBody = video.getString("DescriptionBody");
		if (video.has("DescriptionHead"))
			DescriptionHead = video.getString("DescriptionHead");
		if (video.has("DescriptionShortHead"))
			DescriptionShortHead = video.getString("DescriptionShortHead");
		if (video.has("HomeTeamId")) HomeTeamId = video.getInt("HomeTeamId");
		if (video.has("HomeTeamName"))
			HomeTeamName = video.getString("HomeTeamName");
		if (video.has("HomeTeamNameNice"))
			HomeTeamNameNice = video.getString("HomeTeamNameNice");
		if (video.has("HomeTeamScore"))
			HomeTeamScore = video.getString("HomeTeamScore");
		if (video.has("Hour")) Hour = video.getString("Hour");
		if (video.has("Id")) Id = video.getInt("Id");
		if (video.has("IsCdnActive"))
			IsCdnActive = video.getBoolean("IsCdnActive");
		if (video.has("IsCdnOctoActive"))
			IsCdnOctoActive = video.getBoolean("IsCdnOctoActive");
		if (video.has("IsMatchCompleted"))
			IsMatchCompleted = video.getBoolean("IsMatchCompleted");
		// The date comes in as a string and is converted once here, so later readers of
		// getMatchDate work with the numeric form.
		if (video.has("MatchDate"))
			MatchDate = Functions.getTimestampFromTime(video.getString("MatchDate"));
		if (video.has("MatchId")) MatchId = video.getInt("MatchId");
		if (video.has("MatchStatus"))
			MatchStatus = video.getInt("MatchStatus");
		if (video.has("Minute")) Minute = video.getInt("Minute");
		if (video.has("OrganizationId"))
			OrganizationId = video.getInt("OrganizationId");
		if (video.has("PlayerId")) PlayerId = video.getInt("PlayerId");
		if (video.has("PlayerName"))
			PlayerName = video.getString("PlayerName");
		if (video.has("Round")) Round = video.getInt("Round");
		if (video.has("SeasonId")) SeasonId = video.getInt("SeasonId");
		if (video.has("Second")) Second = video.getInt("Second");
		if (video.has("StageId")) StageId = video.getInt("StageId");
		if (video.has("Thumbnail"))
			Thumbnail = video.getString("Thumbnail");
		if (video.has("Type")) Type = video.getInt("Type");
		if (video.has("Video")) Video = video.getString("Video");
		if (video.has("VideoOctoshape"))
			VideoOctoshape = video.getString("VideoOctoshape");
		if (video.has("VideoOwnerTeam"))
			VideoOwnerTeam = video.getInt("VideoOwnerTeam");
		if (video.has("VisitorTeamName"))
			VisitorTeamName = video.getString("VisitorTeamName");
		if (video.has("VisitorTeamNameNice"))
			VisitorTeamNameNice = video.getString("VisitorTeamNameNice");
	}

	/**
	 * Cdn and Video both get the same goal link, so either getter gives the playable source. The
	 * minute keeps its leading digits, so stoppage time such as "45+2" gives 45 and a missing
	 * minute gives 0.
	 */
	public Video(TeamScore ts) {
		Cdn = ts.getGoalLink();
		Video = ts.getGoalLink();
		Minute = Functions.getMinuteFromString(ts.getMinute());
		PlayerName = ts.getPlayerName();
		// This flag is what separates goal clips from highlight clips, since both kinds set Cdn
		// and Video the same way.
		GoalVideo = true;
	}

	/**
	 * Same mapping as the TeamScore constructor, minute included.
	 */
	public Video(Goal goal) {
		Cdn = goal.getVideo();
		Video = goal.getVideo();
		PlayerName = goal.getPlayerName();
		Minute = Functions.getMinuteFromString(goal.getMinute());
		GoalVideo = true;
	}

	/**
	 * Builds a highlight clip from the highlight's video link only. No minute or player is taken
	 * from the highlight.
	 */
	public Video(Highlight h) {
		Cdn = h.getVideo();
		Video = h.getVideo();
		// An empty name rather than null lets callers use the player name without a null check,
		// just as with goal clips.
		PlayerName = "";
		// The minute is fixed at 90 rather than derived from the highlight.
		Minute = 90;
		// Setting false explicitly matches the default, but it keeps the three non-JSON
		// constructors symmetric on the goal flag.
		GoalVideo = false;
	}

	public String getAlternativeTitle() {
		return AlternativeTitle;
	}

	public void setAlternativeTitle(String alternativeTitle) {
		AlternativeTitle = alternativeTitle;
	}

	public int getAwayTeamId() {
		return AwayTeamId;
	}

	public void setAwayTeamId(int awayTeamId) {
		AwayTeamId = awayTeamId;
	}

	public String getAwayTeamScore() {
		return AwayTeamScore;
	}

	public void setAwayTeamScore(String awayTeamScore) {
		AwayTeamScore = awayTeamScore;
	}

	public String getCdn() {
		return Cdn;
	}

	public void setCdn(String cdn) {
		Cdn = cdn;
	}

	public String getDescriptionBody() {
		return DescriptionBody;
	}

	public void setDescriptionBody(String descriptionBody) {
		DescriptionBody = descriptionBody;
	}

	public String getDescriptionHead() {
		return DescriptionHead;
	}

	public void setDescriptionHead(String descriptionHead) {
		DescriptionHead = descriptionHead;
	}

	public String getDescriptionShortHead() {
		return DescriptionShortHead;
	}

	public void setDescriptionShortHead(String descriptionShortHead) {
		DescriptionShortHead = descriptionShortHead;
	}

	public int getHomeTeamId() {
		return HomeTeamId;
	}

	public void setHomeTeamId(int homeTeamId) {
		HomeTeamId = homeTeamId;
	}

	public String getHomeTeamName() {
		return HomeTeamName;
	}

	public void setHomeTeamName(String homeTeamName) {
		HomeTeamName = homeTeamName;
	}

	public String getHomeTeamNameNice() {
		return HomeTeamNameNice;
	}

	public void setHomeTeamNameNice(String homeTeamNameNice) {
		HomeTeamNameNice = homeTeamNameNice;
	}

	public String getHomeTeamScore() {
		return HomeTeamScore;
	}

	public void setHomeTeamScore(String homeTeamScore) {
		HomeTeamScore = homeTeamScore;
	}

	public String getHour() {
		return Hour;
	}

	public void setHour(String hour) {
		Hour = hour;
	}

	public int getId() {
		return Id;
	}

	public void setId(int id) {
		Id = id;
	}

	public boolean isIsCdnActive() {
		return IsCdnActive;
	}

	public void setIsCdnActive(boolean isCdnActive) {
		IsCdnActive = isCdnActive;
	}

	public boolean isIsCdnOctoActive() {
		return IsCdnOctoActive;
	}

	public void setIsCdnOctoActive(boolean isCdnOctoActive) {
		IsCdnOctoActive = isCdnOctoActive;
	}

	public boolean isIsMatchCompleted() {
		return IsMatchCompleted;
	}

	public void setIsMatchCompleted(boolean isMatchCompleted) {
		IsMatchCompleted = isMatchCompleted;
	}

	/**
	 * Returns 0 for objects built without a MatchDate key, including all goal and highlight clips.
	 */
	public long getMatchDate() {
		return MatchDate;
	}

	public void setMatchDate(long matchDate) {
		MatchDate = matchDate;
	}

	public int getMatchId() {
		return MatchId;
	}

	public void setMatchId(int matchId) {
		MatchId = matchId;
	}

	public int getMatchStatus() {
		return MatchStatus;
	}

	public void setMatchStatus(int matchStatus) {
		MatchStatus = matchStatus;
	}

	/**
	 * For goal clips this is the parsed minute. For highlights it is always 90. For JSON clips it
	 * is the Minute key, or 0 when absent.
	 */
	public int getMinute() {
		return Minute;
	}

	public void setMinute(int minute) {
		Minute = minute;
	}

	public int getOrganizationId() {
		return OrganizationId;
	}

	public void setOrganizationId(int organizationId) {
		OrganizationId = organizationId;
	}

	public int getPlayerId() {
		return PlayerId;
	}

	public void setPlayerId(int playerId) {
		PlayerId = playerId;
	}

	public String getPlayerName() {
		return PlayerName;
	}

	public void setPlayerName(String playerName) {
		PlayerName = playerName;
	}

	public int getRound() {
		return Round;
	}

	public void setRound(int round) {
		Round = round;
	}

	public int getSeasonId() {
		return SeasonId;
	}

	public void setSeasonId(int seasonId) {
		SeasonId = seasonId;
	}

	public int getSecond() {
		return Second;
	}

	public void setSecond(int second) {
		Second = second;
	}

	public int getStageId() {
		return StageId;
	}

	public void setStageId(int stageId) {
		StageId = stageId;
	}

	public String getThumbnail() {
		return Thumbnail;
	}

	public void setThumbnail(String thumbnail) {
		Thumbnail = thumbnail;
	}

	public int getType() {
		return Type;
	}

	public void setType(int type) {
		Type = type;
	}

	public String getVideo() {
		return Video;
	}

	public void setVideo(String video) {
		Video = video;
	}

	public String getVideoOctoshape() {
		return VideoOctoshape;
	}

	public void setVideoOctoshape(String videoOctoshape) {
		VideoOctoshape = videoOctoshape;
	}

	public int getVideoOwnerTeam() {
		return VideoOwnerTeam;
	}

	public void setVideoOwnerTeam(int videoOwnerTeam) {
		VideoOwnerTeam = videoOwnerTeam;
	}

	public String getVisitorTeamName() {
		return VisitorTeamName;
	}

	public void setVisitorTeamName(String visitorTeamName) {
		VisitorTeamName = visitorTeamName;
	}

	public String getVisitorTeamNameNice() {
		return VisitorTeamNameNice;
	}

	public void setVisitorTeamNameNice(String visitorTeamNameNice) {
		VisitorTeamNameNice = visitorTeamNameNice;
	}

	/**
	 * True only after the TeamScore or Goal constructor, or after setGoalVideo(true).
	 */
	public boolean isGoalVideo() {
		return GoalVideo;
	}

	public void setGoalVideo(boolean goalVideo) {
		GoalVideo = goalVideo;
	}
}
