/*
 * Builds the addresses of the data service's JSON endpoints. Each address is a base address plus
 * an endpoint name and, where the method takes arguments, a query string with the parameters in
 * argument order. Every builder goes through DataService, so a system property can switch the base
 * without any change to the individual methods. Arguments are plain ints and booleans joined by
 * string concatenation, so no encoding is applied and none is needed. WebService is separate: it
 * returns one fixed address that the property does not affect.
 */
package com.ixdalix.footballworld.custom;

public class URLs {

    // ---------------------------------------------//
    // Web Service URLS
    // ---------------------------------------------//

    /**
     * The data service's base address. The system property "footballworld.dataservice" (scheme,
     * host and port) points it elsewhere, for example at a replacement on this machine.
     */
    private static String DataService() {
        // The property is read on every call, so a new value takes effect for the next address
        // built. The value should have no trailing slash, because the path that follows begins
        // with one.
        return System.getProperty("footballworld.dataservice", "http://www.ligtv.com.tr") + "/services/dataservice.svc/json/";
    }

    /**
     * An endpoint without arguments is just the base plus the name; here the address ends in
     * "json/Sports".
     */
    public static String Sports() {
        return DataService() + "Sports";
    }
    public static String Organizations() {
        return DataService() + "Organizations";
    }
    public static String OrganizationById(int sportId, int organizationId) {
        // The organization goes into a parameter named id here, so OrganizationById(1, 7) ends in
        // "OrganizationById?sportId=1&id=7".
        return DataService() + "OrganizationById?sportId=" + sportId + "&id=" + organizationId;
    }
    public static String Seasons(int sportId, int organizationId) {
        return DataService() + "Seasons?sportId=" + sportId + "&organizationId=" + organizationId;
    }
    public static String SeasonsByOrganizationIdForTeam(int sportId, int organizationId, int teamId) {
        return DataService() + "SeasonsByOrganizationIdForTeam?sportId=" + sportId + "&organizationId=" + organizationId + "&teamId=" + teamId;
    }
    public static String TeamsByOrganizationId(int sportId, int organizationId) {
        return DataService() + "TeamsByOrganizationId?sportId=" + sportId + "&organizationId=" + organizationId;
    }
    public static String Stages(int sportId, int organizationId, int seasonId) {
        return DataService() + "Stages?sportId=" + sportId + "&organizationId=" + organizationId + "&seasonId=" + seasonId;
    }
    public static String StageActiveForStandings(int sportId, int organizationId, int seasonId) {
        return DataService() + "StageActiveForStandings?sportId=" + sportId + "&organizationId=" + organizationId + "&seasonId=" + seasonId;
    }
    public static String StageActiveForFixture(int sportId, int organizationId, int seasonId) {
        return DataService() + "StageActiveForFixture?sportId=" + sportId + "&organizationId=" + organizationId + "&seasonId=" + seasonId;
    }
    public static String Fixtures(int sportId, int organizationId, int seasonId, int stageId, int round) {
        // Parameters keep their argument order: Fixtures(1, 2, 3, 4, 5) ends in
        // "?sportId=1&organizationId=2&seasonId=3&stageId=4&round=5".
        return DataService() + "Fixtures?sportId=" + sportId + "&organizationId=" + organizationId + "&seasonId=" + seasonId + "&stageId=" + stageId + "&round=" + round;
    }
    public static String FixturesForTeam(int sportId, int organizationId, int seasonId, int teamId) {
        return DataService() + "FixturesForTeam?sportId=" + sportId + "&organizationId=" + organizationId + "&seasonId=" + seasonId + "&teamId=" + teamId;
    }
    public static String LiveScoreAll(int hours) {
        // hours is passed through as given, so a negative value keeps its minus sign, as in
        // "hours=-2".
        return DataService() + "LiveScoreAll?hours=" + hours;
    }
    public static String MatchById(int matchId) {
        return DataService() + "MatchById?matchId=" + matchId;
    }
    public static String MatchStatistics(int matchId) {
        return DataService() + "MatchStatistics?matchId=" + matchId;
    }
    public static String NewsByMatchId(int matchId) {
        return DataService() + "NewsByMatchId?matchId=" + matchId;
    }
    public static String MatchCommentary(int matchId) {
        return DataService() + "MatchCommentary?matchId=" + matchId;
    }
    public static String NewsItem(int newsId) {
        return DataService() + "NewsItem?id=" + newsId;
    }
    public static String NewsShowcase() {
        // The item count is fixed at 30 here and in NewsPopular; callers have no way to change it.
        return DataService() + "NewsShowcase?count=30";
    }
    public static String NewsPopular() {
        return DataService() + "NewsPopular?count=30";
    }
    public static String RoundActiveForStandings(int sportId, int organizationId, int seasonId, int stageId) {
        return DataService() + "RoundActiveForStandings?sportId=" + sportId + "&organizationId=" + organizationId + "&seasonId=" + seasonId + "&stageId=" + stageId;
    }
    public static String RoundActiveForFixture(int sportId, int organizationId, int seasonId, int stageId) {
        return DataService() + "RoundActiveForFixture?sportId=" + sportId + "&organizationId=" + organizationId + "&seasonId=" + seasonId + "&stageId=" + stageId;
    }
    public static String RoundsForFixture(int sportId, int organizationId, int seasonId, int stageId) {
        return DataService() + "RoundsForFixture?sportId=" + sportId + "&organizationId=" + organizationId + "&seasonId=" + seasonId + "&stageId=" + stageId;
    }
    public static String GoalsByMatchId(int matchId, boolean live) {
        // A boolean is written as literal text, so a live value of true gives "&live=true".
        return DataService() + "GoalsByMatchId?matchId=" + matchId + "&live=" + live;
    }
    public static String GoalsOfTheSeason(int organizationId, int seasonId, int stageId) {
        return DataService() + "GoalsOfTheSeason?organizationId=" + organizationId + "&seasonId=" + seasonId + "&stageId=" + stageId;
    }
    public static String GoalsOfTheWeek(int organizationId, int seasonId, int stageId, int round, int count) {
        return DataService() + "GoalsOfTheWeek?organizationId=" + organizationId + "&seasonId=" + seasonId + "&stageId=" + stageId + "&round=" + round + "&count=" + count;
    }
    public static String Gallery(int galleryId) {
        return DataService() + "Gallery?id=" + galleryId;
    }
    public static String Galleries(int pageIndex, int pageSize) {
        // Paging values go into the query unchecked; Galleries(0, 20) ends in
        // "?pageIndex=0&pageSize=20".
        return DataService() + "Galleries?pageIndex=" + pageIndex + "&pageSize=" + pageSize;
    }
    public static String GoalById(int goalId) {
        return DataService() + "GoalById?goalId=" + goalId;
    }
    public static String TeamById(int sportId, int teamId) {
        return DataService() + "TeamById?sportId=" + sportId + "&teamId=" + teamId;
    }
    public static String VideosByMatchId(int matchId, boolean live) {
        return DataService() + "VideosByMatchId?matchId=" + matchId + "&live=" + live;
    }
    public static String Standings(int sportId, int organizationId, int seasonId, int stageId, int round, int type) {
        // type is the last of six parameters and is passed through without any check of its value.
        return DataService() + "Standings?sportId=" + sportId + "&organizationId=" + organizationId + "&seasonId=" + seasonId + "&stageId=" + stageId + "&round=" + round + "&type=" + type;
    }
    public static String MatchHomeSquad(int matchId) {
        return DataService() + "MatchHomeSquad?matchId=" + matchId;
    }
    public static String MatchAwaySquad(int matchId) {
        return DataService() + "MatchAwaySquad?matchId=" + matchId;
    }
    public static String Highlights(int seasonId, int stageId, int round) {
        // Only season, stage and round vary. Sport and organization are written into the address
        // as the fixed value 1, unlike the other builders, which take them as arguments.
        return DataService() + "Highlights?sportId=1&organizationId=1&seasonId=" + seasonId + "&stageId=" + stageId + "&round=" + round;
    }

    // ---------------------------------------------//
    // Web Service URLS
    // ---------------------------------------------//

    public static String WebService() {
        // This does not go through DataService, so the system property leaves this address
        // unchanged.
        return "http://projects.example/footballife/post.php";
    }


}
