// Stand-in for the football web data service, which can't be had here: a small HTTP server on
// 127.0.0.1 that answers the endpoints the app calls, computing every answer from a data file.
// Start: java dataservice.DataServer <port> <data.json>   (the file is read again on each request)
package dataservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * Data file: {"organizations": [{Id, Name, DefaultStageId}], "seasons": [{Id, OrganizationId,
 * Name}] (an organization's first season is its current one), "stages": [{Id, SeasonId, Name,
 * LeagueTable, SingleMatch}], "teams": [{Id, Name}], "matches": [{MatchId, StageId, Round,
 * HomeTeamId, AwayTeamId, Date (epoch ms or ISO-8601), Status, Minute, HomeScore, AwayScore,
 * HomeScoreHalf, AwayScoreHalf, Stadium, Referee, WeatherDegree, IddaaId, Events: [{Team: home or
 * away, Minute, Type, PlayerName, PlayerIn, PlayerOut}], Statistics: {home: {...}, away: {...}},
 * Squads: {home: [{No, Name, Formation}], away: [...]}, Commentary: [{Minute, Type, Comment}]}]}.
 * A match's season and organization are those of its stage.
 */
public class DataServer {
    static final String PATH = "/services/dataservice.svc/json/";
    static final List<Integer> FINISHED = java.util.Arrays.asList(6, 11, 13);
    static final List<Integer> PLAYING = java.util.Arrays.asList(2, 3, 4, 8, 9, 10, 12, 14, 20);
    static final String[] STATISTICS = {"ShotsOnTarget", "ShotsOffTarget", "Corner", "Foul", "Offside",
            "YellowCard", "RedCard", "BallPosession"};

    private final HttpServer server;
    private final File dataFile;

    private DataServer(int port, File dataFile) throws IOException {
        this.dataFile = dataFile;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(PATH, new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answer(exchange);
            }
        });
        server.start();
    }

    public static DataServer start(int port, File dataFile) throws IOException {
        return new DataServer(port, dataFile);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        DataServer server = start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("Data service on http://127.0.0.1:" + server.port() + PATH);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String endpoint = exchange.getRequestURI().getPath().substring(PATH.length());
        Map<String, Integer> query = new HashMap<>();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] parts = pair.split("=", 2);
                try {
                    query.put(parts[0], Integer.parseInt(parts[1]));
                } catch (RuntimeException ignored) {
                    // Only numbers are sent; anything else stays out of the query.
                }
            }
        }
        int status = 200;
        String body;
        try {
            Object reply = new Data(new JSONObject(read(new FileInputStream(dataFile)))).reply(endpoint, query);
            if (reply == null) {
                status = 404;
                body = "";
            } else {
                body = reply.toString();
            }
        } catch (JSONException | RuntimeException ex) {
            status = 500;
            body = String.valueOf(ex);
        }
        byte[] bytes = body.getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        in.close();
        return bytes.toString("UTF-8");
    }

    /** The data file's content and the answers computed from it. */
    static class Data {
        final JSONObject data;

        Data(JSONObject data) {
            this.data = data;
        }

        Object reply(String endpoint, Map<String, Integer> q) throws JSONException {
            switch (endpoint) {
                case "Seasons": return seasons(q.get("organizationId"));
                case "StageActiveForStandings": return stageActiveForStandings(q.get("organizationId"), q.get("seasonId"));
                case "OrganizationById": return organization(q.get("id"));
                case "Stages": return stages(q.get("organizationId"), q.get("seasonId"));
                case "RoundsForFixture": return rounds(q.get("organizationId"), q.get("seasonId"), q.get("stageId"));
                case "RoundActiveForFixture": return roundActiveForFixture(q.get("organizationId"), q.get("seasonId"), q.get("stageId"));
                case "Fixtures": return fixtures(q.get("organizationId"), q.get("seasonId"), q.get("stageId"), q.get("round"));
                case "FixturesForTeam": return fixturesForTeam(q.get("organizationId"), q.get("seasonId"), q.get("teamId"));
                case "TeamsByOrganizationId": return teams(q.get("organizationId"));
                case "LiveScoreAll": return liveScores(q.get("hours"));
                case "MatchById": return matchById(q.get("matchId"));
                case "MatchStatistics": return statistics(q.get("matchId"));
                case "MatchCommentary": return commentary(q.get("matchId"));
                case "MatchHomeSquad": return squad(q.get("matchId"), "home");
                case "MatchAwaySquad": return squad(q.get("matchId"), "away");
                case "RoundActiveForStandings": return roundActiveForStandings(q.get("organizationId"), q.get("seasonId"), q.get("stageId"));
                case "Standings": return standings(q.get("organizationId"), q.get("seasonId"), q.get("stageId"), q.get("round"), q.get("type"));
                default: return null;
            }
        }

        // ----- lookups -----

        List<JSONObject> list(String name) throws JSONException {
            List<JSONObject> items = new ArrayList<>();
            JSONArray array = data.optJSONArray(name);
            for (int i = 0; array != null && i < array.length(); i++) {
                items.add(array.getJSONObject(i));
            }
            return items;
        }

        JSONObject find(String name, String key, Integer id) throws JSONException {
            for (JSONObject item : list(name)) {
                if (id != null && item.optInt(key, Integer.MIN_VALUE) == id) {
                    return item;
                }
            }
            return null;
        }

        JSONObject season(Integer organizationId, Integer seasonId) throws JSONException {
            JSONObject season = find("seasons", "Id", seasonId);
            return season != null && organizationId != null && season.getInt("OrganizationId") == organizationId ? season : null;
        }

        List<JSONObject> stagesOf(Integer organizationId, Integer seasonId) throws JSONException {
            List<JSONObject> stages = new ArrayList<>();
            if (season(organizationId, seasonId) != null) {
                for (JSONObject stage : list("stages")) {
                    if (stage.getInt("SeasonId") == seasonId) {
                        stages.add(stage);
                    }
                }
            }
            return stages;
        }

        JSONObject stage(Integer organizationId, Integer seasonId, Integer stageId) throws JSONException {
            for (JSONObject stage : stagesOf(organizationId, seasonId)) {
                if (stageId != null && stage.getInt("Id") == stageId) {
                    return stage;
                }
            }
            return null;
        }

        /** Season and organization of a match, from its stage. */
        int seasonIdOf(JSONObject match) throws JSONException {
            return find("stages", "Id", match.getInt("StageId")).getInt("SeasonId");
        }

        int organizationIdOf(JSONObject match) throws JSONException {
            return find("seasons", "Id", seasonIdOf(match)).getInt("OrganizationId");
        }

        /** Matches of a stage, in kick-off order. */
        List<JSONObject> matchesOf(JSONObject stage) throws JSONException {
            List<JSONObject> matches = new ArrayList<>();
            for (JSONObject match : list("matches")) {
                if (stage != null && match.getInt("StageId") == stage.getInt("Id")) {
                    matches.add(match);
                }
            }
            return sortByDate(matches);
        }

        List<JSONObject> sortByDate(List<JSONObject> matches) {
            Collections.sort(matches, new Comparator<JSONObject>() {
                @Override
                public int compare(JSONObject a, JSONObject b) {
                    int byDate = Long.compare(date(a), date(b));
                    return byDate != 0 ? byDate : Integer.compare(a.optInt("MatchId"), b.optInt("MatchId"));
                }
            });
            return matches;
        }

        static long date(JSONObject match) {
            Object date = match.opt("Date");
            return date instanceof Number ? ((Number) date).longValue() : Instant.parse(String.valueOf(date)).toEpochMilli();
        }

        /** The data service's date form, which the app reads as its first run of digits. */
        static String dateText(long millis) {
            return "/Date(" + millis + "+0000)/";
        }

        static boolean finished(JSONObject match) {
            return FINISHED.contains(match.optInt("Status", 1));
        }

        String teamName(int teamId) throws JSONException {
            JSONObject team = find("teams", "Id", teamId);
            return team != null ? team.getString("Name") : "";
        }

        static String score(JSONObject match, String key) {
            return match.has(key) ? String.valueOf(match.opt(key)) : "";
        }

        // ----- organizations, seasons, stages, rounds -----

        JSONArray seasons(Integer organizationId) throws JSONException {
            JSONArray seasons = new JSONArray();
            for (JSONObject season : list("seasons")) {
                if (organizationId != null && season.getInt("OrganizationId") == organizationId) {
                    seasons.put(new JSONObject().put("Id", season.getInt("Id")).put("Name", season.getString("Name")));
                }
            }
            return seasons;
        }

        /** The season's first stage with a league table, else its first stage. */
        JSONObject stageActiveForStandings(Integer organizationId, Integer seasonId) throws JSONException {
            List<JSONObject> stages = stagesOf(organizationId, seasonId);
            for (JSONObject stage : stages) {
                if (stage.optBoolean("LeagueTable")) {
                    return new JSONObject().put("StageId", stage.getInt("Id"));
                }
            }
            return stages.isEmpty() ? new JSONObject() : new JSONObject().put("StageId", stages.get(0).getInt("Id"));
        }

        JSONObject organization(Integer id) throws JSONException {
            JSONObject organization = find("organizations", "Id", id);
            if (organization == null) {
                return new JSONObject();
            }
            JSONObject reply = new JSONObject().put("Id", id).put("Name", organization.getString("Name"))
                    .put("SportId", 1).put("Status", true);
            if (organization.has("DefaultStageId")) {
                reply.put("DefaultStageId", organization.getInt("DefaultStageId"));
            }
            return reply;
        }

        JSONArray stages(Integer organizationId, Integer seasonId) throws JSONException {
            JSONArray stages = new JSONArray();
            for (JSONObject stage : stagesOf(organizationId, seasonId)) {
                stages.put(new JSONObject().put("Id", stage.getInt("Id")).put("Name", stage.getString("Name"))
                        .put("LeagueTable", stage.optBoolean("LeagueTable"))
                        .put("SingleMatch", stage.optBoolean("SingleMatch")).put("SportId", 1));
            }
            return stages;
        }

        /** Every round from the stage's first to its last, so a round without matches is listed too. */
        TreeSet<Integer> roundNumbers(List<JSONObject> matches) throws JSONException {
            TreeSet<Integer> rounds = new TreeSet<>();
            for (JSONObject match : matches) {
                rounds.add(match.getInt("Round"));
            }
            if (!rounds.isEmpty()) {
                for (int round = rounds.first(); round <= rounds.last(); round++) {
                    rounds.add(round);
                }
            }
            return rounds;
        }

        /** The first round with a match still to finish; the last round once all have finished. */
        Integer activeRound(List<JSONObject> matches) throws JSONException {
            TreeSet<Integer> rounds = roundNumbers(matches);
            if (rounds.isEmpty()) {
                return null;
            }
            int active = rounds.last();
            for (JSONObject match : matches) {
                if (!finished(match)) {
                    active = Math.min(active, match.getInt("Round"));
                }
            }
            return active;
        }

        JSONArray rounds(Integer organizationId, Integer seasonId, Integer stageId) throws JSONException {
            JSONObject stage = stage(organizationId, seasonId, stageId);
            List<JSONObject> matches = matchesOf(stage);
            Integer active = activeRound(matches);
            JSONArray rounds = new JSONArray();
            for (int round : roundNumbers(matches)) {
                rounds.put(new JSONObject().put("Round", round).put("CurrentRound", round == active).put("StageId", stageId));
            }
            return rounds;
        }

        JSONObject roundActiveForFixture(Integer organizationId, Integer seasonId, Integer stageId) throws JSONException {
            Integer active = activeRound(matchesOf(stage(organizationId, seasonId, stageId)));
            return active == null ? new JSONObject() : new JSONObject().put("Round", active);
        }

        /** The last round with a finished match, 0 before any has finished. */
        JSONObject roundActiveForStandings(Integer organizationId, Integer seasonId, Integer stageId) throws JSONException {
            JSONObject stage = stage(organizationId, seasonId, stageId);
            if (stage == null) {
                return new JSONObject();
            }
            int round = 0;
            for (JSONObject match : matchesOf(stage)) {
                if (finished(match)) {
                    round = Math.max(round, match.getInt("Round"));
                }
            }
            return new JSONObject().put("Round", round);
        }

        // ----- matches -----

        JSONArray fixtures(Integer organizationId, Integer seasonId, Integer stageId, Integer round) throws JSONException {
            JSONArray fixtures = new JSONArray();
            for (JSONObject match : matchesOf(stage(organizationId, seasonId, stageId))) {
                if (round != null && match.getInt("Round") == round) {
                    fixtures.put(fixture(match));
                }
            }
            return fixtures;
        }

        JSONArray fixturesForTeam(Integer organizationId, Integer seasonId, Integer teamId) throws JSONException {
            List<JSONObject> matches = new ArrayList<>();
            for (JSONObject stage : stagesOf(organizationId, seasonId)) {
                for (JSONObject match : matchesOf(stage)) {
                    if (teamId != null && (match.getInt("HomeTeamId") == teamId || match.getInt("AwayTeamId") == teamId)) {
                        matches.add(match);
                    }
                }
            }
            JSONArray fixtures = new JSONArray();
            for (JSONObject match : sortByDate(matches)) {
                fixtures.put(fixture(match));
            }
            return fixtures;
        }

        JSONObject fixture(JSONObject match) throws JSONException {
            return new JSONObject().put("MatchId", match.getInt("MatchId"))
                    .put("OrganizationId", organizationIdOf(match)).put("SeasonId", seasonIdOf(match))
                    .put("StageId", match.getInt("StageId")).put("Round", match.getInt("Round"))
                    .put("HomeTeamId", match.getInt("HomeTeamId")).put("HomeTeam", teamName(match.getInt("HomeTeamId")))
                    .put("AwayTeamId", match.getInt("AwayTeamId")).put("AwayTeam", teamName(match.getInt("AwayTeamId")))
                    .put("HomeTeamScore", score(match, "HomeScore")).put("AwayTeamScore", score(match, "AwayScore"))
                    .put("HomeTeamScoreHalfTime", score(match, "HomeScoreHalf"))
                    .put("AwayTeamScoreHalfTime", score(match, "AwayScoreHalf"))
                    .put("MatchDate", dateText(date(match))).put("Status", match.optInt("Status", 1))
                    .put("IsCompleted", finished(match));
        }

        JSONArray teams(Integer organizationId) throws JSONException {
            TreeSet<Integer> teamIds = new TreeSet<>();
            for (JSONObject match : list("matches")) {
                if (organizationId != null && organizationIdOf(match) == organizationId) {
                    teamIds.add(match.getInt("HomeTeamId"));
                    teamIds.add(match.getInt("AwayTeamId"));
                }
            }
            List<JSONObject> teams = new ArrayList<>();
            for (int teamId : teamIds) {
                teams.add(new JSONObject().put("Id", teamId).put("Name", teamName(teamId)));
            }
            Collections.sort(teams, new Comparator<JSONObject>() {
                @Override
                public int compare(JSONObject a, JSONObject b) {
                    return a.optString("Name").compareToIgnoreCase(b.optString("Name"));
                }
            });
            return new JSONArray(teams);
        }

        /** Matches in play, and those kicking off within the given hours from now. */
        JSONArray liveScores(Integer hours) throws JSONException {
            long now = System.currentTimeMillis();
            List<JSONObject> matches = new ArrayList<>();
            for (JSONObject match : list("matches")) {
                long untilKickOff = date(match) - now;
                if (PLAYING.contains(match.optInt("Status", 1)) || (match.optInt("Status", 1) == 1
                        && untilKickOff >= 0 && untilKickOff <= (hours == null ? 0 : hours) * 3600000L)) {
                    matches.add(match);
                }
            }
            JSONArray live = new JSONArray();
            SimpleDateFormat time = new SimpleDateFormat("HH:mm");
            for (JSONObject match : sortByDate(matches)) {
                int organizationId = organizationIdOf(match);
                live.put(new JSONObject().put("MatchId", match.getInt("MatchId"))
                        .put("OrganizationId", organizationId)
                        .put("OrganizationName", find("organizations", "Id", organizationId).getString("Name"))
                        .put("SeasonId", seasonIdOf(match)).put("Round", match.getInt("Round"))
                        .put("HomeTeamId", match.getInt("HomeTeamId")).put("HomeTeamName", teamName(match.getInt("HomeTeamId")))
                        .put("AwayTeamId", match.getInt("AwayTeamId")).put("AwayTeamName", teamName(match.getInt("AwayTeamId")))
                        .put("HomeScore", score(match, "HomeScore")).put("AwayScore", score(match, "AwayScore"))
                        .put("HomeScoreHalf", score(match, "HomeScoreHalf")).put("AwayScoreHalf", score(match, "AwayScoreHalf"))
                        .put("Date", dateText(date(match))).put("MatchTime", time.format(new java.util.Date(date(match))))
                        .put("Minute", match.optString("Minute")).put("Status", match.optInt("Status", 1))
                        .put("IddaaId", match.optInt("IddaaId")));
            }
            return live;
        }

        JSONObject matchById(Integer matchId) throws JSONException {
            JSONObject match = find("matches", "MatchId", matchId);
            if (match == null) {
                return new JSONObject();
            }
            JSONArray homeEvents = new JSONArray();
            JSONArray awayEvents = new JSONArray();
            JSONArray events = match.optJSONArray("Events");
            for (int i = 0; events != null && i < events.length(); i++) {
                JSONObject event = events.getJSONObject(i);
                JSONObject reply = new JSONObject().put("Minute", event.getString("Minute")).put("Type", event.getInt("Type"))
                        .put("PlayerName", event.optString("PlayerName")).put("PlayerIn", event.optString("PlayerIn"))
                        .put("PlayerOut", event.optString("PlayerOut"));
                ("home".equals(event.optString("Team")) ? homeEvents : awayEvents).put(reply);
            }
            return new JSONObject().put("MatchId", matchId).put("OrganizationId", organizationIdOf(match))
                    .put("SeasonId", seasonIdOf(match)).put("StageId", match.getInt("StageId"))
                    .put("HomeTeamId", match.getInt("HomeTeamId")).put("HomeTeamName", teamName(match.getInt("HomeTeamId")))
                    .put("AwayTeamId", match.getInt("AwayTeamId")).put("AwayTeamName", teamName(match.getInt("AwayTeamId")))
                    .put("HomeTeamScore", score(match, "HomeScore")).put("AwayTeamScore", score(match, "AwayScore"))
                    .put("Date", dateText(date(match))).put("Status", match.optInt("Status", 1))
                    .put("Minute", match.optString("Minute")).put("Stadium", match.optString("Stadium"))
                    .put("Referee", match.optString("Referee")).put("WeatherDegree", match.optString("WeatherDegree"))
                    .put("HomeTeamEvents", homeEvents).put("AwayTeamEvents", awayEvents);
        }

        JSONObject statistics(Integer matchId) throws JSONException {
            JSONObject match = find("matches", "MatchId", matchId);
            JSONObject statistics = match == null ? null : match.optJSONObject("Statistics");
            if (statistics == null) {
                return new JSONObject();
            }
            JSONObject reply = new JSONObject().put("MatchId", matchId);
            for (String side : new String[]{"home", "away"}) {
                JSONObject team = new JSONObject();
                JSONObject values = statistics.optJSONObject(side);
                for (String key : STATISTICS) {
                    if (values != null && values.has(key)) {
                        team.put(key, String.valueOf(values.get(key)));
                    }
                }
                reply.put(side.equals("home") ? "HomeTeam" : "AwayTeam", team);
            }
            return reply;
        }

        JSONArray commentary(Integer matchId) throws JSONException {
            JSONObject match = find("matches", "MatchId", matchId);
            JSONArray comments = match == null ? null : match.optJSONArray("Commentary");
            JSONArray reply = new JSONArray();
            for (int i = 0; comments != null && i < comments.length(); i++) {
                JSONObject comment = comments.getJSONObject(i);
                reply.put(new JSONObject().put("Id", i + 1).put("MatchId", matchId).put("Minute", comment.getString("Minute"))
                        .put("Type", comment.optInt("Type")).put("Comment", comment.getString("Comment")));
            }
            return reply;
        }

        /** Players with a Formation are the starting eleven, the others the substitutes. */
        JSONArray squad(Integer matchId, String side) throws JSONException {
            JSONObject match = find("matches", "MatchId", matchId);
            JSONObject squads = match == null ? null : match.optJSONObject("Squads");
            JSONArray players = squads == null ? null : squads.optJSONArray(side);
            JSONArray reply = new JSONArray();
            for (int i = 0; players != null && i < players.length(); i++) {
                JSONObject player = players.getJSONObject(i);
                reply.put(new JSONObject().put("PlayerId", player.optInt("PlayerId", i + 1)).put("No", player.getInt("No"))
                        .put("Name", player.getString("Name")).put("Formation", player.optString("Formation"))
                        .put("Events", new JSONArray()));
            }
            return reply;
        }

        // ----- standings -----

        /**
         * The stage's table from its finished matches up to the round: type 0 counts every match,
         * 1 home matches only, 2 away matches only. Ordered by points, goal difference, goals
         * scored, then name; each row's position change is against the table a round earlier, if any
         * match had finished by then.
         */
        JSONArray standings(Integer organizationId, Integer seasonId, Integer stageId, Integer round, Integer type) throws JSONException {
            JSONObject stage = stage(organizationId, seasonId, stageId);
            if (stage == null || round == null || type == null) {
                return new JSONArray();
            }
            List<int[]> table = table(stage, round, type);
            List<int[]> before = table(stage, round - 1, type);
            int playedBefore = 0;
            for (int[] row : before) {
                playedBefore += row[1];
            }
            JSONArray reply = new JSONArray();
            for (int position = 0; position < table.size(); position++) {
                int[] row = table.get(position);
                int positionBefore = position;
                for (int i = 0; i < before.size() && playedBefore > 0; i++) {
                    if (before.get(i)[0] == row[0]) {
                        positionBefore = i;
                    }
                }
                int difference = row[5] - row[6];
                reply.put(new JSONObject().put("Position", position + 1)
                        .put("PositionChange", Integer.signum(positionBefore - position))
                        .put("TeamId", row[0]).put("TeamName", teamName(row[0]))
                        .put("Played", row[1]).put("Won", row[2]).put("Draw", row[3]).put("Lost", row[4])
                        .put("GoalScored", row[5]).put("GoalAgainst", row[6]).put("Average", String.valueOf(difference))
                        .put("Points", String.valueOf(row[2] * 3 + row[3])).put("StageId", stageId).put("Round", round)
                        .put("SeasonId", seasonId).put("OrganizationId", organizationId).put("Type", type)
                        .put("GroupName", stage.getString("Name")));
            }
            return reply;
        }

        /** Rows of {team, played, won, draw, lost, scored, against}, in table order. */
        List<int[]> table(JSONObject stage, int round, int type) throws JSONException {
            final Map<Integer, int[]> rows = new LinkedHashMap<>();
            List<JSONObject> matches = matchesOf(stage);
            for (JSONObject match : matches) {
                for (String side : new String[]{"HomeTeamId", "AwayTeamId"}) {
                    if (!rows.containsKey(match.getInt(side))) {
                        rows.put(match.getInt(side), new int[]{match.getInt(side), 0, 0, 0, 0, 0, 0});
                    }
                }
            }
            for (JSONObject match : matches) {
                if (!finished(match) || match.getInt("Round") > round) {
                    continue;
                }
                int home = match.getInt("HomeScore");
                int away = match.getInt("AwayScore");
                if (type != 2) {
                    count(rows.get(match.getInt("HomeTeamId")), home, away);
                }
                if (type != 1) {
                    count(rows.get(match.getInt("AwayTeamId")), away, home);
                }
            }
            List<int[]> table = new ArrayList<>(rows.values());
            final Map<Integer, String> names = new HashMap<>();
            for (int teamId : rows.keySet()) {
                names.put(teamId, teamName(teamId));
            }
            Collections.sort(table, new Comparator<int[]>() {
                @Override
                public int compare(int[] a, int[] b) {
                    int byPoints = Integer.compare(b[2] * 3 + b[3], a[2] * 3 + a[3]);
                    int byDifference = Integer.compare(b[5] - b[6], a[5] - a[6]);
                    int byScored = Integer.compare(b[5], a[5]);
                    return byPoints != 0 ? byPoints : byDifference != 0 ? byDifference
                            : byScored != 0 ? byScored : names.get(a[0]).compareToIgnoreCase(names.get(b[0]));
                }
            });
            return table;
        }

        static void count(int[] row, int scored, int against) {
            row[1]++;
            row[scored > against ? 2 : scored == against ? 3 : 4]++;
            row[5] += scored;
            row[6] += against;
        }
    }
}
