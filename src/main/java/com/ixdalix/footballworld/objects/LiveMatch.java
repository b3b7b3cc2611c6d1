/*
 * Holds one football match read from a JSON object: teams, scores, country, organisation, timing
 * marks and a list of Event entries, each exposed through a getter and setter. The JSON
 * constructor copies every key that is present and converts the date and timing strings to long
 * values through Functions.getTimestampFromTime. The second constructor clones another instance
 * and tags the clone with a section position. As a FixtureItemInterface it always answers false to
 * isSection, and it answers isReklam from a flag that both constructors clear.
 */
package com.ixdalix.footballworld.objects;

import com.ixdalix.footballworld.util.Functions;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields keep their Java defaults whenever the JSON source lacks the matching key: null for
 * strings and the list, 0 for numbers. Readers must therefore handle null and zero.
 */
public class LiveMatch implements FixtureItemInterface{
    /**
     * Scores are kept as the text the JSON gives, not parsed, so a value such as "2" must be
     * converted by whoever does arithmetic with it.
     */
    private String AwayScore;
    private String AwayScoreHalf;
    private int AwayTeamId;
    private String AwayTeamLogo;
    private String AwayTeamName;
    private String CountryFlag;
    private String CountryFlagCss;
    private int CountryId;
    private String CountryName;
    /**
     * Date and the other long timing fields hold the result of Functions.getTimestampFromTime on
     * the JSON string, or 0 when the key was absent.
     */
    private long Date;
    /**
     * Stays null rather than empty when the JSON has no events key, a "null" value or an empty
     * array.
     */
    private ArrayList<Event> Events;
    private long FirstHalfEnded;
    private long FirstHalfStarted;
    private String HomeScore;
    private String HomeScoreHalf;
    private int HomeTeamId;
    private String HomeTeamLogo;
    private String HomeTeamName;
    private int IddaaId;
    private long MatchEnded;
    private int MatchId;
    private long MatchStarted;
    private String MatchTime;
    private String Minute;
    private String MinuteDescription;
    private int OrganizationId;
    private String OrganizationName;
    private String OrganizationShortName;
    private int Round;
    private int SeasonId;
    private long SecondHalfStarted;
    private int Status;

    /**
     * Not read from JSON. Both constructors set it to false, and only setReklam turns it on.
     */
    private boolean isReklam;
    /**
     * Set only by the copying constructor and setSectionPosition, so the JSON constructor leaves
     * it at 0.
     */
    private int sectionPosition;

    /**
     * Leaves every field at its default, for callers that fill the object through the setters.
     */
    public LiveMatch()
    {

    }

    /**
     * Reads each known key only if present, so a partial object such as {"MatchId":5} yields
     * MatchId 5, Status 0, and null names and scores. getInt and getJSONArray throw JSONException
     * when a present value cannot be read as that type, which aborts construction.
     */
    public LiveMatch(JSONObject livematch) throws JSONException
    {
        // A null argument is accepted and gives the same all-default object as the empty
        // constructor.
        if(livematch!=null)
        {
            if(livematch.has("AwayScore")) AwayScore=livematch.getString("AwayScore");
            if(livematch.has("AwayScoreHalf")) AwayScoreHalf=livematch.getString("AwayScoreHalf");
            if(livematch.has("AwayTeamId")) AwayTeamId=livematch.getInt("AwayTeamId");
            if(livematch.has("AwayTeamLogo")) AwayTeamLogo=livematch.getString("AwayTeamLogo");
            if(livematch.has("AwayTeamName")) AwayTeamName=livematch.getString("AwayTeamName");

            if(livematch.has("CountryFlag")) CountryFlag=livematch.getString("CountryFlag");
            if(livematch.has("CountryFlagCss")) CountryFlagCss=livematch.getString("CountryFlagCss");
            if(livematch.has("CountryId")) CountryId=livematch.getInt("CountryId");
            if(livematch.has("CountryName")) CountryName=livematch.getString("CountryName");
            // Each timing string is handed to Functions.getTimestampFromTime, and its result is
            // stored as is.
            if(livematch.has("Date")) Date= Functions.getTimestampFromTime(livematch.getString("Date"));
            // The text check skips the array read when the key holds "null", so a match without
            // events does not fail on getJSONArray.
            if(livematch.has("Events") && !livematch.getString("Events").equals("null"))
            {
                JSONArray eventsArr = livematch.getJSONArray("Events");
                // An empty array leaves Events null instead of creating an empty list, matching
                // the missing-key case.
                if (eventsArr != null && eventsArr.length() > 0) {
                    Events=new ArrayList<>();
                    for (int i = 0; i < eventsArr.length(); i++) {
                        // Each element must be a JSON object. It is turned into an Event by that
                        // class's JSON constructor, and array order is kept.
                        Events.add(new Event(eventsArr.getJSONObject(i)));
                    }
                }
            }
            if(livematch.has("FirstHalfEnded")) FirstHalfEnded=Functions.getTimestampFromTime(livematch.getString("FirstHalfEnded"));
            if(livematch.has("FirstHalfStarted")) FirstHalfStarted=Functions.getTimestampFromTime(livematch.getString("FirstHalfStarted"));

            if(livematch.has("HomeScore")) HomeScore=livematch.getString("HomeScore");
            if(livematch.has("HomeScoreHalf")) HomeScoreHalf=livematch.getString("HomeScoreHalf");
            if(livematch.has("HomeTeamId")) HomeTeamId=livematch.getInt("HomeTeamId");
            if(livematch.has("HomeTeamLogo")) HomeTeamLogo=livematch.getString("HomeTeamLogo");
            if(livematch.has("HomeTeamName")) HomeTeamName=livematch.getString("HomeTeamName");

            if(livematch.has("IddaaId")) IddaaId=livematch.getInt("IddaaId");
            if(livematch.has("MatchEnded")) MatchEnded=Functions.getTimestampFromTime(livematch.getString("MatchEnded"));
            if(livematch.has("MatchId")) MatchId=livematch.getInt("MatchId");
            if(livematch.has("MatchStarted")) MatchStarted=Functions.getTimestampFromTime(livematch.getString("MatchStarted"));
            if(livematch.has("MatchTime")) MatchTime=livematch.getString("MatchTime");
            if(livematch.has("Minute")) Minute=livematch.getString("Minute");
            if(livematch.has("MinuteDescription")) MinuteDescription=livematch.getString("MinuteDescription");
            if(livematch.has("OrganizationId")) OrganizationId=livematch.getInt("OrganizationId");
            if(livematch.has("OrganizationName")) OrganizationName=livematch.getString("OrganizationName");
            if(livematch.has("OrganizationShortName")) OrganizationShortName=livematch.getString("OrganizationShortName");
            if(livematch.has("Round")) Round=livematch.getInt("Round");
            if(livematch.has("SeasonId")) SeasonId=livematch.getInt("SeasonId");
            if(livematch.has("SecondHalfStarted")) SecondHalfStarted=Functions.getTimestampFromTime(livematch.getString("SecondHalfStarted"));
            if(livematch.has("Status")) Status=livematch.getInt("Status");

            isReklam=false;
        }
    }

    /**
     * Copies every parsed field from liveMatch through its getters and adds the given section
     * position. A null liveMatch throws NullPointerException on the first getter call.
     */
    public LiveMatch(int _sectionPosition,LiveMatch liveMatch){
        sectionPosition=_sectionPosition;
        AwayScore=liveMatch.getAwayScore();
        AwayScoreHalf=liveMatch.getAwayScoreHalf();
        AwayTeamId=liveMatch.getAwayTeamId();
        AwayTeamLogo=liveMatch.getAwayTeamLogo();
        AwayTeamName=liveMatch.getAwayTeamName();
        CountryFlag=liveMatch.getCountryFlag();
        CountryFlagCss=liveMatch.getCountryFlagCss();
        CountryId=liveMatch.getCountryId();
        CountryName=liveMatch.getCountryName();
        Date=liveMatch.getDate();
        // The Events list is shared, not copied, because both objects hold the same ArrayList.
        // Adding or removing events through one is visible in the other.
        Events=liveMatch.getEvents();
        FirstHalfEnded=liveMatch.getFirstHalfEnded();
        FirstHalfStarted=liveMatch.getFirstHalfStarted();

        HomeScore=liveMatch.getHomeScore();
        HomeScoreHalf=liveMatch.getHomeScoreHalf();
        HomeTeamId=liveMatch.getHomeTeamId();
        HomeTeamLogo=liveMatch.getHomeTeamLogo();
        HomeTeamName=liveMatch.getHomeTeamName();

        IddaaId=liveMatch.getIddaaId();
        MatchEnded=liveMatch.getMatchEnded();
        MatchId=liveMatch.getMatchId();
        MatchStarted=liveMatch.getMatchStarted();
        MatchTime=liveMatch.getMatchTime();
        Minute=liveMatch.getMinute();
        MinuteDescription=liveMatch.getMinuteDescription();
        OrganizationId=liveMatch.getOrganizationId();
        OrganizationName=liveMatch.getOrganizationName();
        OrganizationShortName=liveMatch.getOrganizationShortName();
        Round=liveMatch.getRound();
        SeasonId=liveMatch.getSeasonId();
        SecondHalfStarted=liveMatch.getSecondHalfStarted();
        Status=liveMatch.getStatus();

        // The source's isReklam flag is not carried over, so the copy always starts as false.
        isReklam=false;
    }

    /**
     * The only way to set the flag to true after construction.
     */
    public void setReklam(boolean _isReklam)
    {
        isReklam=_isReklam;
    }

    /**
     * Reports the flag, which is false unless setReklam was called with true.
     */
    @Override
    public boolean isReklam()
    {
        return isReklam;
    }

    public int getSectionPosition() {
        return sectionPosition;
    }

    public void setSectionPosition(int sectionPosition) {
        this.sectionPosition = sectionPosition;
    }

    public String getAwayScore() {
        return AwayScore;
    }

    public String getAwayScoreHalf() {
        return AwayScoreHalf;
    }

    public int getAwayTeamId() {
        return AwayTeamId;
    }

    public String getAwayTeamLogo() {
        return AwayTeamLogo;
    }

    public String getAwayTeamName() {
        return AwayTeamName;
    }

    public String getCountryFlag() {
        return CountryFlag;
    }

    public String getCountryFlagCss() {
        return CountryFlagCss;
    }

    public int getCountryId() {
        return CountryId;
    }

    public String getCountryName() {
        return CountryName;
    }

    public long getDate() {
        return Date;
    }

    /**
     * Returns the stored list itself, which may be null. Changes made to it alter this object and
     * any copy made by the second constructor.
     */
    public ArrayList<Event> getEvents() {
        return Events;
    }

    public long getFirstHalfEnded() {
        return FirstHalfEnded;
    }

    public long getFirstHalfStarted() {
        return FirstHalfStarted;
    }

    public String getHomeScore() {
        return HomeScore;
    }

    public String getHomeScoreHalf() {
        return HomeScoreHalf;
    }

    public int getHomeTeamId() {
        return HomeTeamId;
    }

    public String getHomeTeamLogo() {
        return HomeTeamLogo;
    }

    public String getHomeTeamName() {
        return HomeTeamName;
    }

    public int getIddaaId() {
        return IddaaId;
    }

    public long getMatchEnded() {
        return MatchEnded;
    }

    public int getMatchId() {
        return MatchId;
    }

    public long getMatchStarted() {
        return MatchStarted;
    }

    public String getMatchTime() {
        return MatchTime;
    }

    public String getMinute() {
        return Minute;
    }

    public String getMinuteDescription() {
        return MinuteDescription;
    }

    public int getOrganizationId() {
        return OrganizationId;
    }

    public String getOrganizationName() {
        return OrganizationName;
    }

    public String getOrganizationShortName() {
        return OrganizationShortName;
    }

    public int getRound() {
        return Round;
    }

    public int getSeasonId() {
        return SeasonId;
    }

    public long getSecondHalfStarted() {
        return SecondHalfStarted;
    }

    /**
     * Returns 0 when the JSON had no Status key, the same as an explicit zero.
     */
    public int getStatus() {
        return Status;
    }

    /**
     * The setters store values directly with no checks. Changing a score here leaves the matching
     * half-time score and every other field untouched.
     */
    public void setAwayScore(String awayScore) {
        AwayScore = awayScore;
    }

    public void setAwayScoreHalf(String awayScoreHalf) {
        AwayScoreHalf = awayScoreHalf;
    }

    public void setAwayTeamId(int awayTeamId) {
        AwayTeamId = awayTeamId;
    }

    public void setAwayTeamLogo(String awayTeamLogo) {
        AwayTeamLogo = awayTeamLogo;
    }

    public void setAwayTeamName(String awayTeamName) {
        AwayTeamName = awayTeamName;
    }

    public void setCountryFlag(String countryFlag) {
        CountryFlag = countryFlag;
    }

    public void setCountryFlagCss(String countryFlagCss) {
        CountryFlagCss = countryFlagCss;
    }

    public void setCountryId(int countryId) {
        CountryId = countryId;
    }

    public void setCountryName(String countryName) {
        CountryName = countryName;
    }

    public void setDate(long date) {
        Date = date;
    }

    /**
     * Stores the given list without copying it, so later changes made by the caller show through
     * getEvents.
     */
    public void setEvents(ArrayList<Event> events) {
        Events = events;
    }

    public void setFirstHalfEnded(long firstHalfEnded) {
        FirstHalfEnded = firstHalfEnded;
    }

    public void setFirstHalfStarted(long firstHalfStarted) {
        FirstHalfStarted = firstHalfStarted;
    }

    public void setHomeScore(String homeScore) {
        HomeScore = homeScore;
    }

    public void setHomeScoreHalf(String homeScoreHalf) {
        HomeScoreHalf = homeScoreHalf;
    }

    public void setHomeTeamId(int homeTeamId) {
        HomeTeamId = homeTeamId;
    }

    public void setHomeTeamLogo(String homeTeamLogo) {
        HomeTeamLogo = homeTeamLogo;
    }

    public void setHomeTeamName(String homeTeamName) {
        HomeTeamName = homeTeamName;
    }

    public void setIddaaId(int iddaaId) {
        IddaaId = iddaaId;
    }

    public void setMatchEnded(long matchEnded) {
        MatchEnded = matchEnded;
    }

    public void setMatchId(int matchId) {
        MatchId = matchId;
    }

    public void setMatchStarted(long matchStarted) {
        MatchStarted = matchStarted;
    }

    public void setMatchTime(String matchTime) {
        MatchTime = matchTime;
    }

    public void setMinute(String minute) {
        Minute = minute;
    }

    public void setMinuteDescription(String minuteDescription) {
        MinuteDescription = minuteDescription;
    }

    public void setOrganizationId(int organizationId) {
        OrganizationId = organizationId;
    }

    public void setOrganizationName(String organizationName) {
        OrganizationName = organizationName;
    }

    public void setOrganizationShortName(String organizationShortName) {
        OrganizationShortName = organizationShortName;
    }

    public void setRound(int round) {
        Round = round;
    }

    public void setSeasonId(int seasonId) {
        SeasonId = seasonId;
    }

    public void setSecondHalfStarted(long secondHalfStarted) {
        SecondHalfStarted = secondHalfStarted;
    }

    public void setStatus(int status) {
        Status = status;
    }

    /**
     * Always false, so code working through FixtureItemInterface never treats a match as a
     * section.
     */
    @Override
    public boolean isSection() {
        return false;
    }

}
