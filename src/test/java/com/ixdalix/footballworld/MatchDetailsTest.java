/*
 * Drives the match details screen against served data for a finished match (id 7, organization 1)
 * and a goalless match of organization 3 (id 8), checking the header, the events, commentary,
 * statistics and squads tabs, offline pulls and an unknown match id. setUp builds and serves the
 * JSON before each test. open starts the activity with the extras a fixture row passes. tab
 * selects a pager page and waits until that page's list has an adapter, and only then are rows
 * read. The tab positions passed to tab follow the title order asserted in
 * commentaryIsATabForOrganizationOneOnly, so reordering tabs breaks several tests together.
 */
package com.ixdalix.footballworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ixdalix.footballworld.activity.MatchDetails;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MatchDetailsTest extends AppTestBase {

    /**
     * With one name the event gets PlayerName; with two it is a substitution with PlayerIn first
     * and PlayerOut second. With no names the else branch reads players[0] and throws
     * ArrayIndexOutOfBoundsException.
     */
    private static JSONObject event(String team, String minute, int type, String... players) throws Exception {
        JSONObject event = new JSONObject().put("Team", team).put("Minute", minute).put("Type", type);
        return players.length == 1 ? event.put("PlayerName", players[0])
                : event.put("PlayerIn", players[0]).put("PlayerOut", players[1]);
    }

    private static JSONObject statistics(int... values) throws Exception {
        // Values are matched to keys by position: statistics(6, 4, ...) puts 6 under
        // ShotsOnTarget, and the eighth value goes under BallPosession. Fewer than eight values
        // throws ArrayIndexOutOfBoundsException.
        String[] keys = {"ShotsOnTarget", "ShotsOffTarget", "Corner", "Foul", "Offside", "YellowCard", "RedCard", "BallPosession"};
        JSONObject statistics = new JSONObject();
        for (int i = 0; i < keys.length; i++) {
            statistics.put(keys[i], values[i]);
        }
        return statistics;
    }

    private static JSONObject player(int no, String name, String formation) throws Exception {
        return new JSONObject().put("No", no).put("Name", name).put("Formation", formation);
    }

    @Before
    public void setUp() throws Exception {
        JSONObject data = league();
        // Match 7 in stage 101, round 1, team 11 at home to team 12, ending 2-1. The fields put
        // below feed the header, the event rows and the other tabs.
        JSONObject match = played(data, 7, 101, 1, 11, 12, "2026-11-28T16:00:00Z", 2, 1);
        match.put("HomeScoreHalf", 1).put("Stadium", "Alpha Arena").put("Referee", "Ref One").put("WeatherDegree", "12");
        // Events are stored oldest first, but the first test expects them newest first, with the
        // 45+2 minute shown as 45'.
        match.put("Events", new JSONArray().put(event("home", "23", 0, "Emre Kaya")).put(event("away", "45+2", 4, "Burak Sen"))
                .put(event("away", "58", 0, "Mert Aydin")).put(event("home", "70", 7, "Can Demir", "Emre Kaya")));
        // Home and away values share keys, so statistics row 0 reads 6 | Shots on target | 3, and
        // row 7 reads 56 | Ball possession | 44.
        match.put("Statistics", new JSONObject().put("home", statistics(6, 4, 7, 11, 2, 1, 0, 56))
                .put("away", statistics(3, 5, 3, 14, 1, 2, 0, 44)));
        // Can Demir has an empty formation. The squads test finds him under Substitutes, while the
        // GK and FW players sit in the starting rows.
        match.put("Squads", new JSONObject()
                .put("home", new JSONArray().put(player(1, "Hakan Uslu", "GK")).put(player(9, "Emre Kaya", "FW")).put(player(17, "Can Demir", "")))
                .put("away", new JSONArray().put(player(1, "Selim Ates", "GK")).put(player(11, "Mert Aydin", "FW"))));
        // Commentary is stored newest first (58, 23, 1), and the tab keeps that order.
        match.put("Commentary", new JSONArray().put(new JSONObject().put("Minute", "58").put("Type", 12).put("Comment", "Mert Aydin equalises."))
                .put(new JSONObject().put("Minute", "23").put("Type", 12).put("Comment", "Emre Kaya opens the scoring."))
                .put(new JSONObject().put("Minute", "1").put("Type", 12).put("Comment", "Kick-off.")));
        // Organization 3 with one stage and match 8 exists only to show a details screen that has
        // no commentary tab.
        add(data, "organizations", "Id", 3, "Name", "Champions League");
        add(data, "seasons", "Id", 30, "OrganizationId", 3, "Name", "2026/2027");
        add(data, "stages", "Id", 301, "SeasonId", 30, "Name", "A Grubu", "LeagueTable", true);
        played(data, 8, 301, 1, 13, 14, "2026-09-16T19:00:00Z", 0, 0);
        serve(data);
    }

    /** Opened as a fixture row opens it. */
    private MatchDetails open(int organizationId, int matchId) {
        // Every open call passes this same header (teams 11 and 12, 2-1, half-time 1-0), whatever
        // match id is given, so open(3, 8) and open(1, 99) reuse it.
        Intent intent = new Intent().putExtra("organization_id", organizationId).putExtra("match_id", matchId)
                .putExtra("home_team_id", 11).putExtra("away_team_id", 12).putExtra("match_date", 1795881600000L)
                .putExtra("home_team_name", "Alpha").putExtra("away_team_name", "Bravo")
                .putExtra("home_team_score", "2").putExtra("away_team_score", "1")
                .putExtra("home_team_score_half_time", "1").putExtra("away_team_score_half_time", "0");
        return start(MatchDetails.class, intent);
    }

    private static List<String> tabs(MatchDetails details) {
        TabLayout tabs = details.findViewById(R.id.stlMatchDetailsTabs);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(String.valueOf(tabs.getTabAt(i).getText()));
        }
        return titles;
    }

    /** Shows the tab and returns its list once the list has rows. */
    private ListView tab(MatchDetails details, int position, int listId) throws Exception {
        // The pager adapter is set later than the activity start, and setting the page before it
        // exists would have no effect. The second wait covers the page view and its list adapter
        // being created after the selection.
        waitUntil(() -> ((ViewPager) details.findViewById(R.id.vpMatchDetailsPager)).getAdapter() != null);
        ((ViewPager) details.findViewById(R.id.vpMatchDetailsPager)).setCurrentItem(position);
        waitUntil(() -> details.findViewById(listId) != null
                && ((ListView) details.findViewById(listId)).getAdapter() != null);
        return details.findViewById(listId);
    }

    @Test
    public void aFinishedMatchShowsItsHeaderToolbarAndEventsOnTheirSides() throws Exception {
        MatchDetails details = open(1, 7);
        assertNotNull(details.getSupportActionBar());
        assertEquals(details.getString(R.string.match_details), details.getSupportActionBar().getTitle().toString());
        assertEquals("2 - 1", shown(details.findViewById(R.id.tvMatchDetailMatchScore)));
        assertEquals("1 - 0", shown(details.findViewById(R.id.tvMatchDetailMatchScoreHalfTime)));
        assertEquals("16:00", shown(details.findViewById(R.id.tvMatchDetailsStartingTime)));

        ListView events = tab(details, 0, R.id.lvMatchDetails);
        // Home rows end with the minute and away rows start with it. The substitution shows the
        // player coming in, then the player going out.
        assertEquals(Arrays.asList(Arrays.asList("Can Demir", "Emre Kaya", "70'"), Arrays.asList("58'", "Mert Aydin"),
                Arrays.asList("45'", "Burak Sen"), Arrays.asList("Emre Kaya", "23'")), rows(events));
        assertEquals("Alpha Arena", shown(details.findViewById(R.id.tvMatchDetailsStadium)));
        assertEquals("Ref One", shown(details.findViewById(R.id.tvMatchDetailsReferee)));
        assertEquals("12" + details.getString(R.string.degree), shown(details.findViewById(R.id.tvMatchDetailsWeather)));
    }

    @Test
    public void statisticsAndSquadsTabsShowTheMatchsNumbersAndPlayers() throws Exception {
        MatchDetails details = open(1, 7);
        ListView statistics = tab(details, 2, R.id.lvMatchStatistics);
        assertEquals(Arrays.asList("6", "Shots on target", "3"), rows(statistics).get(0));
        // Index 7 is the eighth key, BallPosession, in the order statistics() uses.
        assertEquals(Arrays.asList("56", "Ball possession", "44"), rows(statistics).get(7));

        ListView squads = tab(details, 3, R.id.lvMatchSquads);
        List<List<String>> rows = rows(squads);
        assertEquals(Arrays.asList("Starting eleven"), rows.get(0));
        assertEquals(Arrays.asList("1", "Hakan Uslu", "Selim Ates", "1"), rows.get(1));
        assertEquals(Arrays.asList("9", "Emre Kaya", "Mert Aydin", "11"), rows.get(2));
        // The Substitutes header is at row 12, so rows 3 to 11 lie between the two listed starters
        // and this header, though neither side has more starters.
        assertEquals(Arrays.asList("Substitutes"), rows.get(12));
        // The away side has no substitute, so its number and name cells are empty strings.
        assertEquals(Arrays.asList("17", "Can Demir", "", ""), rows.get(13));
    }

    @Test
    public void commentaryIsATabForOrganizationOneOnly() throws Exception {
        MatchDetails details = open(1, 7);
        assertEquals(Arrays.asList("MATCH DETAILS", "COMMENTARY", "STATISTICS", "SQUADS"), tabs(details));
        ListView commentary = tab(details, 1, R.id.lvMatchDetailsCommentaries);
        assertEquals(Arrays.asList("58'", "Mert Aydin equalises."), rows(commentary).get(0));
        assertEquals(Arrays.asList("23'", "Emre Kaya opens the scoring."), rows(commentary).get(1));
        // Position 3 follows the three commentary entries. Getting it once, then again with the
        // same view as convertView, checks that recycling does not add a second child to the ad
        // container.
        View adRow = commentary.getAdapter().getView(3, null, commentary);
        commentary.getAdapter().getView(3, adRow, commentary);
        assertEquals(1, ((ViewGroup) adRow.findViewById(R.id.rlMatchDetailCommentaryReklam)).getChildCount());

        MatchDetails other = open(3, 8);
        // Match 8 has no list for tab() to wait on, so the test waits for the pager adapter
        // directly before reading the titles.
        waitUntil(() -> ((ViewPager) other.findViewById(R.id.vpMatchDetailsPager)).getAdapter() != null);
        assertEquals(Arrays.asList("MATCH DETAILS", "STATISTICS", "SQUADS"), tabs(other));
    }

    @Test
    public void pullsOnEachTabStopOffline() throws Exception {
        MatchDetails details = open(1, 7);
        // With the pager's default offscreen limit of one, selecting page 1 creates pages 0 to 2.
        // The squads refresh layout is reached only after moving to page 3 below.
        tab(details, 1, R.id.lvMatchDetailsCommentaries);
        network(false);
        for (int id : new int[]{R.id.srlMatchDetails, R.id.srlMatchDetailsCommentaries, R.id.srlMatchStatistics}) {
            swipe(details.findViewById(id));
            assertFalse(((SwipeRefreshLayout) details.findViewById(id)).isRefreshing());
        }
        // The network comes back so page 3 can load its list, then goes off again before that
        // pull.
        network(true);
        tab(details, 3, R.id.lvMatchSquads);
        network(false);
        swipe(details.findViewById(R.id.srlMatchSquads));
        assertFalse(((SwipeRefreshLayout) details.findViewById(R.id.srlMatchSquads)).isRefreshing());
    }

    @Test
    public void aMatchTheServiceDoesNotKnowIsNotAvailable() throws Exception {
        MatchDetails details = open(1, 99);
        // Match 99 is absent from the served data, and the failure is expected as a toast, not a
        // dialog.
        waitUntil(() -> ShadowToast.showedToast(details.getString(R.string.match_not_available)));
    }
}
