/*
 * Checks the standings on the main screen: the table computed from served matches, the total and
 * home-only views, another league's table, row clicks, and how failed requests are reported.
 * twoRounds builds a four-team league whose results give distinct expected tables. Most tests
 * serve it and open Main. Two tests instead point the data service property at a local port that
 * either listens but never accepts, or is already closed, to reach the abandoned-request and
 * network-error paths.
 */
package com.ixdalix.footballworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ListView;
import android.widget.Spinner;

import com.ixdalix.footballworld.activity.Main;
import com.ixdalix.footballworld.activity.TeamFixture;

import org.json.JSONObject;
import org.junit.Test;

import java.net.ServerSocket;
import java.util.Arrays;

public class StandingsTest extends AppTestBase {

    /** Alpha 6 points, Bravo 3, Charlie and Delta 1 each (Charlie scored more); at home Bravo leads Alpha. */
    private static JSONObject twoRounds() throws Exception {
        JSONObject data = league();
        // Round 1: Alpha 2-0 Bravo and Charlie 1-1 Delta. Round 2: Bravo 3-1 Charlie and Delta 0-2
        // Alpha. Charlie leads Delta on 2 goals scored against 1.
        played(data, 1, 101, 1, 11, 12, "2026-11-28T16:00:00Z", 2, 0);
        played(data, 2, 101, 1, 13, 14, "2026-11-28T19:00:00Z", 1, 1);
        played(data, 3, 101, 2, 12, 13, "2026-12-05T16:00:00Z", 3, 1);
        played(data, 4, 101, 2, 14, 11, "2026-12-05T19:00:00Z", 0, 2);
        return data;
    }

    private ListView table(Main main) {
        return main.findViewById(R.id.lvStandings);
    }

    @Test
    public void mainShowsTheTableComputedFromTheMatchesAndOffersEverySeason() throws Exception {
        JSONObject data = twoRounds();
        add(data, "seasons", "Id", 9, "OrganizationId", 1, "Name", "2025/2026");
        serve(data);
        Main main = openMain(1);
        assertEquals(Arrays.asList("Alpha 6", "Bravo 3", "Charlie 1", "Delta 1"), namesAndPoints(table(main)));
        // Alpha's row reads played 2, won 2, drawn 0, lost 0, goals 4-0, difference 4, points 6.
        assertEquals(Arrays.asList("1", "Alpha", "2", "2", "0", "0", "4", "0", "4", "6"), rows(table(main)).get(0));
        // Season 10 comes from league() and season 9 is added above, giving two entries.
        assertEquals(2, ((Spinner) main.findViewById(R.id.spStandingSeasons)).getCount());
    }

    @Test
    public void pullingWithNoSeasonsLoadedShowsTheErrorAndStopsTheIndicator() throws Exception {
        serve(twoRounds());
        // With the network off before the start, no seasons load, so the pull has nothing to
        // refresh from.
        network(false);
        saveOrganization(1);
        Main main = start(Main.class, new Intent());
        SwipeRefreshLayout pull = main.findViewById(R.id.srlStandings);
        swipe(pull);
        assertFalse(pull.isRefreshing());
        assertEquals(main.getString(R.string.error_occurred_getting_data_failed), dialogMessage());
    }

    @Test
    public void aFailedStandingsRequestOnRefreshShowsTheError() throws Exception {
        JSONObject data = twoRounds();
        serve(data);
        Main main = openMain(1);
        // A non-numeric HomeScore in the added match makes the refresh come back as a bad request,
        // which the dialog must report.
        played(data, 5, 101, 3, 11, 13, "2026-12-12T16:00:00Z", 1, 0).put("HomeScore", "one");
        serve(data);
        swipe(main.findViewById(R.id.srlStandings));
        waitUntil(() -> main.getString(R.string.error_bad_request).equals(dialogMessage()));
    }

    @Test
    public void leavingBeforeTheRequestFailsShowsNoDialog() throws Exception {
        // The socket listens but never accepts, so the request stays pending. The activity
        // finishes while it waits, and the socket closes when the try block ends.
        try (ServerSocket silent = new ServerSocket(0)) {
            System.setProperty("footballworld.dataservice", "http://127.0.0.1:" + silent.getLocalPort());
            saveOrganization(1);
            start(Main.class, new Intent()).finish();
        }
        // Runs the main looper for two seconds so any late failure callback gets its chance. No
        // dialog may appear, because the activity is gone.
        for (long end = System.currentTimeMillis() + 2000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNull(dialogMessage());
    }

    @Test
    public void homeTypeShowsTheHomeOnlyTable() throws Exception {
        serve(twoRounds());
        Main main = openMain(1);
        Spinner types = main.findViewById(R.id.spStandingTypes);
        // Three standing types; position 1 is the home-only table. At home, Bravo (3-1) and Alpha
        // (2-0) each have 3 points and +2, and Bravo is listed first.
        assertEquals(3, types.getCount());
        types.setSelection(1);
        waitUntil(() -> namesAndPoints(table(main)).get(0).equals("Bravo 3"));
        assertEquals(Arrays.asList("Bravo 3", "Alpha 3", "Charlie 1", "Delta 0"), namesAndPoints(table(main)));
    }

    @Test
    public void anotherLeagueInTheSpinnerShowsItsOwnTable() throws Exception {
        JSONObject data = twoRounds();
        add(data, "organizations", "Id", 4, "Name", "1. Lig");
        add(data, "seasons", "Id", 40, "OrganizationId", 4, "Name", "2026/2027");
        add(data, "stages", "Id", 401, "SeasonId", 40, "Name", "1. Lig", "LeagueTable", true, "SingleMatch", true);
        add(data, "teams", "Id", 41, "Name", "Echo");
        add(data, "teams", "Id", 42, "Name", "Foxtrot");
        played(data, 41, 401, 1, 41, 42, "2026-11-28T16:00:00Z", 0, 1);
        serve(data);
        Main main = openMain(1);

        Spinner leagues = main.findViewById(R.id.spMainLeagues);
        // In the spinner order 1, 4, 80, organization 4 is at position 1.
        leagues.setSelection(Arrays.asList(1, 4, 80).indexOf(4));
        // Echo 0-1 Foxtrot is the stage's only match, giving Foxtrot 3 and Echo 0.
        waitUntil(() -> table(main).getAdapter() != null && namesAndPoints(table(main)).get(0).equals("Foxtrot 3"));
        assertEquals(Arrays.asList("Foxtrot 3", "Echo 0"), namesAndPoints(table(main)));
    }

    @Test
    public void aRowOpensThatTeamsFixtures() throws Exception {
        serve(twoRounds());
        Main main = openMain(1);
        ListView list = table(main);
        // Row 1 is Bravo, team 12, second in the table.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(TeamFixture.class.getName(), intent.getComponent().getClassName());
        assertEquals(12, intent.getIntExtra("team_id", 0));
        assertEquals(1, intent.getIntExtra("organization_id", 0));
        assertEquals(10, intent.getIntExtra("season_id", 0));
        assertEquals(101, intent.getIntExtra("stage_id", 0));
        // Season 10's title is expected shortened to two-digit years.
        assertEquals("26/27", intent.getStringExtra("season_title"));
    }

    @Test
    public void aClosedPortShowsTheNetworkError() throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // The port was freed when the try block closed, so connecting to it is refused and the
        // network error is shown.
        System.setProperty("footballworld.dataservice", "http://127.0.0.1:" + port);
        saveOrganization(1);
        Main main = start(Main.class, new Intent());
        waitUntil(() -> dialogMessage() != null);
        assertEquals(main.getString(R.string.error_network), dialogMessage());
    }
}
