/*
 * Flattens either a parsed Fixture or a LiveMatch into one item that also remembers the position
 * of the section it belongs to. The two constructors fill the same fields but differ where a
 * source lacks data: fixture-based items get -1 for IddaaId and Status, while live items get null
 * rewrite ids and StageId 0 and derive IsCompleted from the live status. isSection and isReklam
 * both return false, which tells this item apart from FixtureReklam.
 */
package com.ixdalix.footballworld.objects;

import com.ixdalix.footballworld.util.Constants;

public class FixtureItem implements FixtureItemInterface{
	//Global Variables
    int SectionPosition;
    int MatchId;
    int HomeTeamId;
	int AwayTeamId;
    String HomeTeamRewriteId;
    String HomeTeamName;
    String HomeTeamScore;
    String HomeTeamScoreHalfTime;
    String AwayTeamRewriteId;
    String AwayTeamName;
    String AwayTeamScore;
    String AwayTeamScoreHalfTime;
    boolean IsCompleted;
    long MatchDate;
    int SeasonId;
    int StageId;
    int Round;
    /**
     * -1 for items built from a Fixture, which carries no such id.
     */
    int IddaaId;
    /**
     * Live status code for live items; -1 for fixture-based items, since Fixture's own Status is
     * not copied.
     */
    int Status;
	
	//Fixture Item
	public FixtureItem(int _sectionPosition, Fixture fixture){
		// Section position given by the caller and stored unchecked.
		this.SectionPosition = _sectionPosition;
        this.MatchId = fixture.getMatchId();
        this.HomeTeamId = fixture.getHomeTeamId();
        this.AwayTeamId = fixture.getAwayTeamId();
        this.HomeTeamRewriteId = fixture.getHomeTeamRewriteId();
        this.HomeTeamName = fixture.getHomeTeam();
        this.HomeTeamScore = fixture.getHomeTeamScore();
        this.HomeTeamScoreHalfTime = fixture.getHomeTeamScoreHalfTime();
        this.AwayTeamRewriteId = fixture.getAwayTeamRewriteId();
        this.AwayTeamName = fixture.getAwayTeam();
        this.AwayTeamScore = fixture.getAwayTeamScore();
        this.AwayTeamScoreHalfTime = fixture.getAwayTeamScoreHalfTime();
        this.IsCompleted = fixture.isIsCompleted();
        this.MatchDate = fixture.getMatchDate();
        this.SeasonId = fixture.getSeasonId();
        this.StageId = fixture.getStageId();
        this.Round = fixture.getRound();
        // -1 here is a marker, not a status code, so readers of getStatus will see it alongside
        // real live status values.
        this.IddaaId = -1;
        this.Status = -1;
	}
	//Live Match
	public FixtureItem(int _sectionPosition, LiveMatch liveMatch){
		this.SectionPosition = _sectionPosition;
        this.MatchId = liveMatch.getMatchId();
        this.HomeTeamId = liveMatch.getHomeTeamId();
        this.AwayTeamId = liveMatch.getAwayTeamId();
        // LiveMatch supplies no rewrite ids, so HomeTeamRewriteId and AwayTeamRewriteId stay null
        // for live items.
        this.HomeTeamName = liveMatch.getHomeTeamName();
        this.HomeTeamScore = liveMatch.getHomeScore();
        this.HomeTeamScoreHalfTime = liveMatch.getHomeScoreHalf();
        this.AwayTeamName = liveMatch.getAwayTeamName();
        this.AwayTeamScore = liveMatch.getAwayScore();
        this.AwayTeamScoreHalfTime = liveMatch.getAwayScoreHalf();
        // True only when the live status equals Constants.STATUS_FOR_LIVE_MATCH_TAMAMLANDI; any
        // other status gives false.
        this.IsCompleted = liveMatch.getStatus() == Constants.STATUS_FOR_LIVE_MATCH_TAMAMLANDI;
        this.MatchDate = liveMatch.getDate();
        this.SeasonId = liveMatch.getSeasonId();
        // LiveMatch supplies no stage, so 0 is used.
        this.StageId = 0;
        this.Round = liveMatch.getRound();
        this.IddaaId = liveMatch.getIddaaId();
        this.Status = liveMatch.getStatus();
	}
	//Getters
	public int getStatus() {
		return Status;
	}
	public int getIddaaId() {
		return IddaaId;
	}
	public int getStageId() {
		return StageId;
	}
	public int getRound() {
		return Round;
	}
	public int getSeasonId() {
		return SeasonId;
	}
	public long getMatchDate() {
		return MatchDate;
	}
	public int getHomeTeamId() {
		return HomeTeamId;
	}
	public int getAwayTeamId() {
		return AwayTeamId;
	}
	public int getSectionPosition() {
		return SectionPosition;
	}
	public int getMatchId() {
		return MatchId;
	}
	public String getHomeTeamRewriteId() {
		return HomeTeamRewriteId;
	}
	public String getHomeTeamName() {
		return HomeTeamName;
	}
	public String getHomeTeamScore() {
		return HomeTeamScore;
	}
	public String getHomeTeamScoreHalfTime() {
		return HomeTeamScoreHalfTime;
	}
	public String getAwayTeamRewriteId() {
		return AwayTeamRewriteId;
	}
	public String getAwayTeamName() {
		return AwayTeamName;
	}
	public String getAwayTeamScore() {
		return AwayTeamScore;
	}
	public String getAwayTeamScoreHalfTime() {
		return AwayTeamScoreHalfTime;
	}
	public boolean isIsCompleted() {
		return IsCompleted;
	}
	/**
	 * Always false for this class; FixtureReklam answers isReklam with true.
	 */
	@Override
	public boolean isSection() {return false;}
	@Override
	public boolean isReklam() {return false;}
}
