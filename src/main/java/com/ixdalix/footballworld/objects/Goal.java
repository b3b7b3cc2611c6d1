/*
 * Represents a single goal entry parsed from a JSON object: the scorer, timing, score line, team
 * ids and logos, and several video and thumbnail references. The JSON constructor reads each
 * optional key on its own, so a partial object still builds and unread fields keep their defaults.
 * Times and scores are kept as strings exactly as delivered, while ids and Round are ints.
 * Position and isReklam are not taken from JSON and change only through their setters, so callers
 * can place or tag entries after parsing. Goals builds its home and visitor goal lists through
 * this constructor.
 */
package com.ixdalix.footballworld.objects;

import org.json.JSONException;
import org.json.JSONObject;

public class Goal {
	
	private String AlternativeTitle;
	private String GoalIcon;
	/**
	 * Both score fields are strings, so comparing or adding them needs an explicit parse by the
	 * caller. A missing key leaves null, not 0.
	 */
	private String HomeScore;
	/**
	 * Hour, Minute and Second are separate strings as delivered. Nothing here combines them into
	 * one time or checks their range.
	 */
	private String Hour;
	private int Id;
	private boolean IsCdnActive;
	private boolean IsCdnOctoActive;
	private String Keywords;
	private int MatchId;
	private String Minute;
	/**
	 * A string, unlike the int ids for match and teams, so it can't be compared to them without
	 * conversion.
	 */
	private String PlayerId;
	private String PlayerName;
	private int Round;
	private String Second;
	private int TeamId;
	private String Thumbnail;
	private String Title;
	private String Video;
	private String VideoFileName;
	private String VideoLink;
	private String VideoOctoshape;
	private String VisitorScore;
	private String AveragePoint;
	private int HomeTeamId;
	private int AwayTeamId;
	private String HomeTeamLogo;;
	private String AwayTeamLogo;
	/**
	 * Not read by the JSON constructor, so it stays 0 until setPosition is called.
	 */
	private int Position;
	/**
	 * False after either constructor, and only setReklam changes it. The getter isReklam has the
	 * same name as this field.
	 */
	private boolean isReklam;
	
	
	public Goal(){}

	/**
	 * A null argument leaves every field at its default. Each key is optional, but a present key
	 * whose value can't be read as the requested type makes org.json throw JSONException. In that
	 * case no object is returned, and a Goals parse that called this also fails.
	 */
	public Goal(JSONObject goalJson) throws JSONException
	{
		if (goalJson != null)
		{
			//AlternativeTitle
			if (goalJson.has("AlternativeTitle"))
			{
				this.AlternativeTitle = goalJson.getString("AlternativeTitle");
			}
			
			//GoalIcon
			if (goalJson.has("GoalIcon"))
			{
				this.GoalIcon = goalJson.getString("GoalIcon");
			}
			
			//HomeScore
			if (goalJson.has("HomeScore"))
			{
				this.HomeScore = goalJson.getString("HomeScore");
			}
			
			//Hour
			if (goalJson.has("Hour"))
			{
				this.Hour = goalJson.getString("Hour");
			}
			
			//Id
			if (goalJson.has("Id"))
			{
				this.Id = goalJson.getInt("Id");
			}
			
			//IsCdnActive
			if (goalJson.has("IsCdnActive"))
			{
				this.IsCdnActive = goalJson.getBoolean("IsCdnActive");
			}
			
			//IsCdnOctoActive
			if (goalJson.has("IsCdnOctoActive"))
			{
				this.IsCdnOctoActive = goalJson.getBoolean("IsCdnOctoActive");
			}
			
			//Keywords
			if (goalJson.has("Keywords"))
			{
				this.Keywords = goalJson.getString("Keywords");
			}
			
			//MatchId
			if (goalJson.has("MatchId"))
			{
				this.MatchId = goalJson.getInt("MatchId");
			}
			
			//Minute
			if (goalJson.has("Minute"))
			{
				this.Minute = goalJson.getString("Minute");
			}
			
			//PlayerId
			if (goalJson.has("PlayerId"))
			{
				this.PlayerId = goalJson.getString("PlayerId");
			}
			
			//PlayerName
			if (goalJson.has("PlayerName"))
			{
				this.PlayerName = goalJson.getString("PlayerName");
			}
			
			//Round
			if (goalJson.has("Round"))
			{
				this.Round = goalJson.getInt("Round");
			}
			
			//Second
			if (goalJson.has("Second"))
			{
				this.Second = goalJson.getString("Second");
			}
			
			//TeamId
			if (goalJson.has("TeamId"))
			{
				this.TeamId = goalJson.getInt("TeamId");
			}
			
			//Thumbnail
			if (goalJson.has("Thumbnail"))
			{
				this.Thumbnail = goalJson.getString("Thumbnail");
			}
			
			//Title
			if (goalJson.has("Title"))
			{
				this.Title = goalJson.getString("Title");
			}
			
			//Video
			if (goalJson.has("Video"))
			{
				this.Video = goalJson.getString("Video");
			}
			
			//VideoFileName
			if (goalJson.has("VideoFileName"))
			{
				this.VideoFileName = goalJson.getString("VideoFileName");
			}
			
			//VideoLink
			if (goalJson.has("VideoLink"))
			{
				this.VideoLink = goalJson.getString("VideoLink");
			}
			
			//VideoOctoshape
			if (goalJson.has("VideoOctoshape"))
			{
				this.VideoOctoshape = goalJson.getString("VideoOctoshape");
			}
			
			//VisitorScore
			if (goalJson.has("VisitorScore"))
			{
				this.VisitorScore = goalJson.getString("VisitorScore");
			}
			
			//AveragePoint
			if (goalJson.has("AveragePoint"))
			{
				this.AveragePoint = goalJson.getString("AveragePoint");
			}
			
			//HomeTeamId
			if (goalJson.has("HomeTeamId"))
			{
				this.HomeTeamId = goalJson.getInt("HomeTeamId");
			}
			
			//AwayTeamId
			if (goalJson.has("AwayTeamId"))
			{
				this.AwayTeamId = goalJson.getInt("AwayTeamId");
			}
			
			//HomeTeamLogo
			if (goalJson.has("HomeTeamLogo"))
			{
				this.HomeTeamLogo = goalJson.getString("HomeTeamLogo");
			}
			
			//AwayTeamLogo
			if (goalJson.has("AwayTeamLogo"))
			{
				this.AwayTeamLogo = goalJson.getString("AwayTeamLogo");
			}
			
			// Set explicitly for parsed goals. It equals the default a no-argument Goal already
			// has, so both constructors start with the same value.
			isReklam = false;
		}
	}

	public int getPosition() {
		return Position;
	}



	public void setPosition(int position) {
		Position = position;
	}



	public boolean isReklam() {
		return isReklam;
	}



	public void setReklam(boolean isReklam) {
		this.isReklam = isReklam;
	}



	public String getAveragePoint() {
		return AveragePoint;
	}



	public void setAveragePoint(String averagePoint) {
		AveragePoint = averagePoint;
	}



	public String getHomeTeamLogo() {
		return HomeTeamLogo;
	}



	public String getAwayTeamLogo() {
		return AwayTeamLogo;
	}



	public void setHomeTeamLogo(String homeTeamLogo) {
		HomeTeamLogo = homeTeamLogo;
	}



	public void setAwayTeamLogo(String awayTeamLogo) {
		AwayTeamLogo = awayTeamLogo;
	}



	public int getHomeTeamId() {
		return HomeTeamId;
	}



	public int getAwayTeamId() {
		return AwayTeamId;
	}



	public void setHomeTeamId(int homeTeamId) {
		HomeTeamId = homeTeamId;
	}



	public void setAwayTeamId(int awayTeamId) {
		AwayTeamId = awayTeamId;
	}



	public String getAlternativeTitle() {
		return AlternativeTitle;
	}

	public void setAlternativeTitle(String alternativeTitle) {
		AlternativeTitle = alternativeTitle;
	}

	public String getGoalIcon() {
		return GoalIcon;
	}

	public void setGoalIcon(String goalIcon) {
		GoalIcon = goalIcon;
	}

	public String getHomeScore() {
		return HomeScore;
	}

	public void setHomeScore(String homeScore) {
		HomeScore = homeScore;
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

	/**
	 * The doubled "Is" in these getter names comes from the field names IsCdnActive and
	 * IsCdnOctoActive.
	 */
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

	public String getKeywords() {
		return Keywords;
	}

	public void setKeywords(String keywords) {
		Keywords = keywords;
	}

	public int getMatchId() {
		return MatchId;
	}

	public void setMatchId(int matchId) {
		MatchId = matchId;
	}

	public String getMinute() {
		return Minute;
	}

	public void setMinute(String minute) {
		Minute = minute;
	}

	public String getPlayerId() {
		return PlayerId;
	}

	public void setPlayerId(String playerId) {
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

	public String getSecond() {
		return Second;
	}

	public void setSecond(String second) {
		Second = second;
	}

	public int getTeamId() {
		return TeamId;
	}

	public void setTeamId(int teamId) {
		TeamId = teamId;
	}

	public String getThumbnail() {
		return Thumbnail;
	}

	public void setThumbnail(String thumbnail) {
		Thumbnail = thumbnail;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public String getVideo() {
		return Video;
	}

	public void setVideo(String video) {
		Video = video;
	}

	public String getVideoFileName() {
		return VideoFileName;
	}

	public void setVideoFileName(String videoFileName) {
		VideoFileName = videoFileName;
	}

	public String getVideoLink() {
		return VideoLink;
	}

	public void setVideoLink(String videoLink) {
		VideoLink = videoLink;
	}

	public String getVideoOctoshape() {
		return VideoOctoshape;
	}

	public void setVideoOctoshape(String videoOctoshape) {
		VideoOctoshape = videoOctoshape;
	}

	public String getVisitorScore() {
		return VisitorScore;
	}

	public void setVisitorScore(String visitorScore) {
		VisitorScore = visitorScore;
	}
	
	
}
