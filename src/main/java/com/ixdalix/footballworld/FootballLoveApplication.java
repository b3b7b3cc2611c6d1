/*
 * Acts as the app's process-wide Application object: on start it sets up crash reporting, it hands
 * out analytics trackers that are built lazily, and it keeps in-memory caches of football data
 * that screens share. Each cache is a map field that starts null and is created by the first add
 * or get that touches it, so a get before any add returns null (or -1 for round numbers) instead
 * of failing. Callers fill a cache after loading data and read it back later by the same integer
 * id or string key. An add with an existing key replaces the stored value, except for seasons,
 * which are appended and de-duplicated by id. Nothing is written to storage, so the caches last
 * only as long as the process.
 */
package com.ixdalix.footballworld;

import android.app.Application;
import android.util.SparseArray;
import android.util.SparseIntArray;

import com.ixdalix.footballworld.objects.Commentary;
import com.ixdalix.footballworld.objects.Fixture;
import com.ixdalix.footballworld.objects.LiveMatch;
import com.ixdalix.footballworld.objects.Match;
import com.ixdalix.footballworld.objects.MatchStatistics;
import com.ixdalix.footballworld.objects.Organization;
import com.ixdalix.footballworld.objects.Round;
import com.ixdalix.footballworld.objects.Season;
import com.ixdalix.footballworld.objects.Squads;
import com.ixdalix.footballworld.objects.Stage;
import com.ixdalix.footballworld.objects.Standing;
import com.ixdalix.footballworld.objects.Team;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;
import java.util.HashMap;

public class FootballLoveApplication extends Application {

    /**
     * Property id passed to Google Analytics when getTracker builds the APP_TRACKER kind.
     */
    public static final String PROPERTY_ID = "UA-00000000-0";
    public static int GENERAL_TRACKER = 0;

    /**
     * Kinds of tracker that getTracker can build; each kind maps to at most one cached Tracker in
     * mTrackers.
     */
    public enum TrackerName {
        APP_TRACKER,
        GLOBAL_TRACKER,
        ECOMMERCE_TRACKER,
    }

    /**
     * Trackers built so far; only getTracker reads or writes this map, and it does so while
     * holding the object's lock.
     */
    HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

    /**
     * Unlike the other caches, this one holds plain ints per organization id, and an id with
     * nothing stored reads back as -1.
     */
    private SparseIntArray activeRoundForFixtureByOrganizationId;
    /**
     * Round counts per string key built by the caller, read back as -1 when the key is absent.
     */
    private HashMap<String, Integer> roundsForFixtureByRoundKey;
    private SparseArray<String> organizationNameByOrganizationId;
    /**
     * Season lists per organization, grown one season at a time by addSeasonByOrganizationId,
     * which keeps season ids unique within each list.
     */
    private SparseArray<ArrayList<Season>> seasonsByOrganizationId;
    private HashMap<String, ArrayList<Standing>> standingsByStandingKey;
    private HashMap<String, ArrayList<Fixture>> fixturesByFixtureKey;
    private HashMap<String, ArrayList<Fixture>> fixturesByFixtureForTeamKey;
    private SparseArray<Match> matchByMatchId;
    private SparseArray<MatchStatistics> statisticsByMatchId;
    private SparseArray<ArrayList<Commentary>> commentariesByMatchId;
    private SparseArray<Squads> squadsByMatchId;
    /**
     * Replaced as a whole by setLiveMatches; it is never created here, so it stays null until it
     * is set.
     */
    private ArrayList<LiveMatch> liveMatches;
    private SparseArray<ArrayList<Team>> teamsByOrganizationId;
    private HashMap<String, ArrayList<Stage>> stagesByStageKey;
    private SparseArray<Organization> organizationById;
    private HashMap<String, Integer> activeRoundByRoundKey;
    private HashMap<String, ArrayList<Round>> roundsByRoundKey;

    @Override
    public void onCreate() {
        // super.onCreate() runs first so the Application is set up before Crashlytics is
        // registered against this context.
        super.onCreate();

        //crashlytics
        Fabric.with(this, new Crashlytics());
    }

    /**
     * Gets the {@link Tracker} of the given kind, creating and caching it on first use.
     *
     * @return tracker
     */
    public synchronized Tracker getTracker(TrackerName trackerId) {
        // The first request for a kind builds a tracker and stores it, so later calls return the
        // same instance; because the method is synchronized, two threads asking at once do not
        // build two trackers for one kind.
        if (!mTrackers.containsKey(trackerId)) {

            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            Tracker t;
            // APP_TRACKER is configured from the property id and GLOBAL_TRACKER from the
            // global_tracker XML resource; every other kind (only ECOMMERCE_TRACKER in the enum)
            // falls through to the ecommerce_tracker resource.
            if (trackerId == TrackerName.APP_TRACKER) {
                t = analytics.newTracker(PROPERTY_ID);
            } else if (trackerId == TrackerName.GLOBAL_TRACKER) {
                t = analytics.newTracker(R.xml.global_tracker);
            } else {
                t = analytics.newTracker(R.xml.ecommerce_tracker);
            }
            mTrackers.put(trackerId, t);

        }
        return mTrackers.get(trackerId);

    }

    /**
     * Returns the cached name, or null when no name was stored for the id or the cache did not
     * exist yet; in the second case the cache is created empty so that later adds have a map to
     * use.
     */
    public String getOrganizationNameByOrganizationId(int organizationId) {
        String organization = null;

        if (this.organizationNameByOrganizationId == null) {
            this.organizationNameByOrganizationId = new SparseArray<>();
        } else {
             organization = this.organizationNameByOrganizationId.get(organizationId);
        }

        return organization;
    }

    /**
     * Stores the organization's name under its id and replaces any earlier name for that id; the
     * organization must be non-null because getId and getName are called on it.
     */
    public void addOrganizationNameByOrganizationId (Organization organization) {

        if (this.organizationNameByOrganizationId == null) {
            this.organizationNameByOrganizationId = new SparseArray<>();
        }

        this.organizationNameByOrganizationId.put(organization.getId(), organization.getName());
    }

    public void addOrganizationNameByOrganizationId (int organizationId, String organizationName) {

        if (this.organizationNameByOrganizationId == null) {
            this.organizationNameByOrganizationId = new SparseArray<>();
        }

        this.organizationNameByOrganizationId.put(organizationId, organizationName);
    }

    /**
     * Returns the list held in the cache itself, not a copy, so changes a caller makes to it are
     * seen by every later reader; returns null when nothing was added for the id.
     */
    public ArrayList<Season> getSeasonsByOrganizationId(int organizationId) {

        ArrayList<Season> seasonsList = null;

        if (this.seasonsByOrganizationId == null) {
            this.seasonsByOrganizationId = new SparseArray<>();
        } else {
            seasonsList = this.seasonsByOrganizationId.get(organizationId);
        }

        return seasonsList;
    }

    public void addSeasonByOrganizationId (int organizationId, Season season) {

        if (this.seasonsByOrganizationId == null) {
            this.seasonsByOrganizationId = new SparseArray<>();
        }

        // Creates the organization's list when its first season arrives, so the lookup below never
        // gets null.
        if (this.seasonsByOrganizationId.get(organizationId) == null) {
            ArrayList<Season> seasonArrayList = new ArrayList<>();
            this.seasonsByOrganizationId.put(organizationId, seasonArrayList);
        }

        ArrayList<Season> seasonArrayList =  this.seasonsByOrganizationId.get(organizationId);
        boolean doesExist = false;

        // Linear scan by season id: if a season with the same id is already present, the new
        // object is dropped and the stored one kept, so adding season 7 twice leaves a single
        // entry that holds the first object.
        for (Season seasonTemp: seasonArrayList) {

            if (seasonTemp.getId() == season.getId()) {
                doesExist = true;
                break;
            }
        }

        if (!doesExist) {
            seasonArrayList.add(season);
            seasonsByOrganizationId.put(organizationId, seasonArrayList);
        }
    }

    /**
     * Scans the organization's seasons in insertion order and returns the first one whose id
     * matches, or null when the organization or the season is unknown.
     */
    public Season getSeasonByOrganizationIdAndSeasonId(int organizationId, int seasonId) {

        Season season = null;

        if (this.seasonsByOrganizationId == null) {
            this.seasonsByOrganizationId = new SparseArray<>();
        } else {

            if (this.seasonsByOrganizationId.get(organizationId) != null) {
                ArrayList<Season> seasonArrayList = this.seasonsByOrganizationId.get(organizationId);

                for (Season tempSeason: seasonArrayList) {

                    if (tempSeason.getId() == seasonId) {
                        season = tempSeason;
                        break;
                    }

                }
            }
        }

        return season;
    }

    /**
     * Standings
     */
    public void addStandingsByStandingKey(String key, ArrayList<Standing> standings) {

        if (this.standingsByStandingKey == null) {
            this.standingsByStandingKey = new HashMap<>();
        }

        // Replaces any standings stored under the key; the key is whatever string the caller
        // builds, so reads must use the same format.
        this.standingsByStandingKey.put(key, standings);
    }

    /**
     * Returns the stored list or null, creating the empty map on the very first call.
     */
    public ArrayList<Standing> getStandingsByStandingKey(String key) {

        ArrayList<Standing> standings = null;

        if (this.standingsByStandingKey == null) {
            this.standingsByStandingKey = new HashMap<>();
        } else {
            standings = this.standingsByStandingKey.get(key);
        }

        return standings;
    }


    /**
     * Fixtures
     */
    public void addFixturesByFixtureKey(String key, ArrayList<Fixture> fixtures) {

        if (this.fixturesByFixtureKey == null) {
            this.fixturesByFixtureKey = new HashMap<>();
        }

        this.fixturesByFixtureKey.put(key, fixtures);
    }

    public ArrayList<Fixture> getFixturesByFixtureKey(String key) {

        ArrayList<Fixture> fixtures = null;

        if (this.fixturesByFixtureKey == null) {
            this.fixturesByFixtureKey = new HashMap<>();
        } else {
            fixtures = this.fixturesByFixtureKey.get(key);
        }

        return fixtures;
    }

    /**
     * Returns the first fixture in the list stored under the key in which the team plays at home
     * or away, so the result depends on the order the list was stored in. For the list [A v B, C v
     * D, B v C] and team B, it returns A v B. Returns null when the team appears in no fixture.
     */
    public Fixture getNextMatchFixtureByTeamId(String key, int teamId) {
        ArrayList<Fixture> fixtures = getFixturesByFixtureKey(key);
        Fixture fixtureNextMatchFixture = null;

        // A missing or empty list returns null before the scan starts.
        if (fixtures == null || fixtures.size() <= 0) {
            return fixtureNextMatchFixture;
        }

        for (Fixture fixture: fixtures) {

            if (fixture.getHomeTeamId() == teamId || fixture.getAwayTeamId() == teamId) {
                fixtureNextMatchFixture = fixture;
                break;
            }

        }

        return fixtureNextMatchFixture;
    }

    /**
     * Kept apart from fixturesByFixtureKey, so team fixture lists and general fixture lists never
     * overwrite each other even when their keys are equal.
     */
    public void addFixturesByFixtureForTeamKey(String key, ArrayList<Fixture> fixtures) {

        if (this.fixturesByFixtureForTeamKey == null) {
            this.fixturesByFixtureForTeamKey = new HashMap<>();
        }

        this.fixturesByFixtureForTeamKey.put(key, fixtures);
    }

    public ArrayList<Fixture> getFixturesByFixtureForTeamKey(String key) {

        ArrayList<Fixture> fixtures = null;

        if (this.fixturesByFixtureForTeamKey == null) {
            this.fixturesByFixtureForTeamKey = new HashMap<>();
        } else {
            fixtures = this.fixturesByFixtureForTeamKey.get(key);
        }

        return fixtures;
    }

    /**
     * Active Rounds
     */
    public int getActiveRoundForFixtureByOrganizationId(int organizationId) {

        // Returns -1 when no round has been stored for the organization.
        int round = -1;

        if (this.activeRoundForFixtureByOrganizationId == null) {
            this.activeRoundForFixtureByOrganizationId = new SparseIntArray();
        } else {
            // The default of -1 is also returned for a missing id, so a round stored as -1 cannot
            // be told apart from no round at all.
            round = this.activeRoundForFixtureByOrganizationId.get(organizationId, -1);
        }

        return round;
    }

    public void addActiveRoundForFixtureByOrganizationId(int organizationId, int round) {

        if (this.activeRoundForFixtureByOrganizationId == null) {
            this.activeRoundForFixtureByOrganizationId = new SparseIntArray();
        }

        this.activeRoundForFixtureByOrganizationId.put(organizationId, round);
    }

    /**
     * Returns the stored count for the key, or -1; the containsKey check guards the unboxing,
     * which would throw on the null that a missing key returns.
     */
    public int getRoundsForFixtureByRoundKey(String key) {
        int value = -1;

        if (this.roundsForFixtureByRoundKey == null) {
            this.roundsForFixtureByRoundKey = new HashMap<> ();
        } else if (this.roundsForFixtureByRoundKey.containsKey(key)) {
            value = this.roundsForFixtureByRoundKey.get(key);
        }

        return value;
    }

    public void addRoundsForFixtureByRoundKey(String key, int rounds) {

        if (this.roundsForFixtureByRoundKey == null) {
            this.roundsForFixtureByRoundKey = new HashMap<>();
        }

        this.roundsForFixtureByRoundKey.put(key, rounds);
    }

    /**
     * Returns the cached match or null; entries are written only by addMatchByMatchId, under the
     * match's own id.
     */
    public Match getMatchByMatchId(int matchId) {

        Match match = null;

        if (this.matchByMatchId == null) {
            this.matchByMatchId = new SparseArray<>();
        } else {
            match = this.matchByMatchId.get(matchId);
        }

        return match;
    }

    public void addMatchByMatchId(Match match) {

        if (this.matchByMatchId == null) {
            this.matchByMatchId = new SparseArray<>();
        }

        // Keyed by the id read from the match, so a later match with the same id replaces the
        // earlier one.
        this.matchByMatchId.put(match.getMatchId(), match);
    }

    public ArrayList<Commentary> getCommentariesByMatchId(int matchId) {

        ArrayList<Commentary> commentaries = null;

        if (this.commentariesByMatchId == null) {
            this.commentariesByMatchId = new SparseArray<>();
        } else {
            commentaries = this.commentariesByMatchId.get(matchId);
        }

        return commentaries;
    }

    /**
     * Replaces the whole commentary list for the match instead of merging new entries into the old
     * ones.
     */
    public void addCommentariesByMatchId(int matchId, ArrayList<Commentary> commentaries) {

        if (this.commentariesByMatchId == null) {
            this.commentariesByMatchId = new SparseArray<>();
        }

        this.commentariesByMatchId.put(matchId, commentaries);
    }

    public MatchStatistics getStatisticsByMatchId(int matchId) {

        MatchStatistics matchStatistics = null;

        if (this.statisticsByMatchId == null) {
            this.statisticsByMatchId = new SparseArray<>();
        } else {
            matchStatistics = this.statisticsByMatchId.get(matchId);
        }

        return matchStatistics;
    }

    /**
     * The matchId argument alone is the key; nothing inside the statistics object is read.
     */
    public void addStatisticsByMatchId(int matchId, MatchStatistics matchStatistics) {

        if (this.statisticsByMatchId == null) {
            this.statisticsByMatchId = new SparseArray<>();
        }

        this.statisticsByMatchId.put(matchId, matchStatistics);
    }

    public Squads getSquadsByMatchId(int matchId) {

        Squads squads = null;

        if (this.squadsByMatchId == null) {
            this.squadsByMatchId = new SparseArray<>();
        } else {
            squads = this.squadsByMatchId.get(matchId);
        }

        return squads;
    }

    /**
     * Replaces any squads already stored for the match.
     */
    public void addSquadsByMatchId(int matchId, Squads matchSquads) {

        if (this.squadsByMatchId == null) {
            this.squadsByMatchId = new SparseArray<>();
        }

        this.squadsByMatchId.put(matchId, matchSquads);
    }

    /**
     * Returns null until setLiveMatches has been called.
     */
    public ArrayList<LiveMatch> getLiveMatches() {
        return liveMatches;
    }

    public void setLiveMatches(ArrayList<LiveMatch> liveMatches) {
        this.liveMatches = liveMatches;
    }

    /**
     * Linear scan of the live list that returns the first entry with the id, or null when the list
     * is unset, empty or lacks that id.
     */
    public LiveMatch getLiveMatchByMatchId(int matchId) {

        if (this.liveMatches != null && this.liveMatches.size() > 0) {

            for (int i=0; i<this.liveMatches.size(); i++) {

                if (this.liveMatches.get(i).getMatchId() == matchId) {
                    return this.liveMatches.get(i);
                }

            }

        }

        return null;
    }

    public ArrayList<Team> getTeamsByOrganizationId(int organizationId) {

        ArrayList<Team> teams = null;

        if (this.teamsByOrganizationId == null) {
            this.teamsByOrganizationId = new SparseArray<>();
        } else {
            teams = this.teamsByOrganizationId.get(organizationId);
        }

        return teams;
    }

    /**
     * Replaces the whole team list for the organization.
     */
    public void addTeamsByOrganizationId(int organizationId, ArrayList<Team> teams) {

        if (this.teamsByOrganizationId == null) {
            this.teamsByOrganizationId = new SparseArray<>();
        }

        this.teamsByOrganizationId.put(organizationId, teams);
    }

    public ArrayList<Stage> getStagesByStageKey(String stageKey) {

        ArrayList<Stage> stages = null;

        if (this.stagesByStageKey == null) {
            this.stagesByStageKey = new HashMap<>();
        } else {
            stages = this.stagesByStageKey.get(stageKey);
        }

        return stages;
    }

    /**
     * Replaces any stages stored under the key, which must match the format that readers use.
     */
    public void addStagesByStageKey(String stageKey, ArrayList<Stage> stages) {

        if (this.stagesByStageKey == null) {
            this.stagesByStageKey = new HashMap<>();
        }

        this.stagesByStageKey.put(stageKey, stages);
    }


    public Organization getOrganizationById(int organizationId) {

        Organization organization = null;

        if (this.organizationById == null) {
            this.organizationById = new SparseArray<>();
        } else {
            organization = this.organizationById.get(organizationId);
        }

        return organization;
    }

    /**
     * Keyed by the organization's own id; kept separate from organizationNameByOrganizationId, so
     * storing one does not fill the other.
     */
    public void addOrganizationById(Organization organization) {

        if (this.organizationById == null) {
            this.organizationById = new SparseArray<>();
        }

        this.organizationById.put(organization.getId(), organization);
    }

    /**
     * Looks the key up once to test for null and again to unbox; returns -1 when the key is absent
     * or the map was only just created.
     */
    public int getActiveRoundByRoundKey(String key) {

        int round = -1;

        if (this.activeRoundByRoundKey == null) {
            this.activeRoundByRoundKey = new HashMap<>();
        } else if (this.activeRoundByRoundKey.get(key) != null){
            round = this.activeRoundByRoundKey.get(key);
        }

        return round;
    }

    public void addActiveRoundByRoundKey(String key, int round) {

        if (this.activeRoundByRoundKey == null) {
            this.activeRoundByRoundKey = new HashMap<>();
        }

        this.activeRoundByRoundKey.put(key, round);
    }

    public ArrayList<Round> getRoundsByRoundKey(String key) {

        ArrayList<Round> rounds = null;

        if (this.roundsByRoundKey == null) {
            this.roundsByRoundKey = new HashMap<>();
        } else {
            rounds = this.roundsByRoundKey.get(key);
        }

        return rounds;
    }

    /**
     * Replaces any round list stored under the key; it is independent of the round numbers in
     * activeRoundByRoundKey, even when both use the same key.
     */
    public void addRoundsByRoundKey(String key, ArrayList<Round> rounds) {

        if (this.roundsByRoundKey == null) {
            this.roundsByRoundKey = new HashMap<>();
        }

        this.roundsByRoundKey.put(key, rounds);
    }

}
