/*
 * Before every test, one league with four rounds is served and Main is opened for organization 1.
 * The tests then drive Fixture and TeamFixture through the round spinner, the previous and next
 * buttons, pull to refresh and menu items. Assertions read each row as the texts of its adapter
 * view, so a date header is a one-item row and a match row holds time, teams and scores in layout
 * order. Times such as 16:00 come straight from the ISO dates because the base class sets the
 * default zone to UTC. A click on a match is checked through the Intent the screen asks to start;
 * MatchDetails itself is never opened.
 */
package com.ixdalix.footballworld;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;

import com.ixdalix.footballworld.activity.Fixture;
import com.ixdalix.footballworld.activity.MatchDetails;
import com.ixdalix.footballworld.activity.TeamFixture;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.List;

/** Fixture and TeamFixture, opened after Main has loaded the league's seasons. */
public class FixtureTest extends AppTestBase {

    /** Round 1 played, round 2 (active) on two days, round 3 without matches, round 4. */
    static JSONObject rounds() throws Exception {
        JSONObject data = league();
        // played() sets both half scores to 0, so only the home half score is raised here; this
        // match then shows as "2 - 0" with the half time "1 - 0" in the expected rows.
        JSONObject first = played(data, 1, 101, 1, 11, 12, "2026-11-28T16:00:00Z", 2, 0);
        first.put("HomeScoreHalf", 1);
        played(data, 2, 101, 1, 13, 14, "2026-11-28T19:00:00Z", 1, 1);
        // Matches with Status 1 and no scores appear with a "-" between the team names in the
        // expected rows. The two round 2 matches fall on different days, which gives that round
        // its two date headers.
        add(data, "matches", "MatchId", 3, "StageId", 101, "Round", 2, "HomeTeamId", 12, "AwayTeamId", 13,
                "Date", "2026-12-05T17:30:00Z", "Status", 1);
        add(data, "matches", "MatchId", 4, "StageId", 101, "Round", 2, "HomeTeamId", 14, "AwayTeamId", 11,
                "Date", "2026-12-06T16:00:00Z", "Status", 1);
        // Round 4 is the last spinner entry, so reaching it is expected to hide the next button.
        add(data, "matches", "MatchId", 5, "StageId", 101, "Round", 4, "HomeTeamId", 11, "AwayTeamId", 13,
                "Date", "2026-12-19T16:00:00Z", "Status", 1);
        return data;
    }

    @Before
    public void setUp() throws Exception {
        // serve starts the data server and points the app at it, so it must run before any
        // activity is started.
        serve(rounds());
        openMain(1);
    }

    private static ListView list(Fixture fixture) {
        return fixture.findViewById(R.id.lvFixtures);
    }

    private static String firstRow(ListView list) {
        // Position 0 is a date header, so index 1 is the first match row. Returning an empty
        // string while no adapter is set keeps waitUntil polling instead of failing.
        return list.getAdapter() == null ? "" : String.join(" ", rows(list).get(1));
    }

    /**
     * Spinner positions 0 to 3 hold Week 1 to Week 4, so round n sits at position n - 1.
     */
    private static void selectRound(Fixture fixture, int round) throws Exception {
        ((Spinner) fixture.findViewById(R.id.spFixturesGoToRound)).setSelection(round - 1);
    }

    @Test
    public void theActiveRoundShowsItsMatchesUnderDateHeadersAndARowOpensMatchDetails() throws Exception {
        Fixture fixture = start(Fixture.class, new Intent());
        waitUntil(() -> list(fixture).getAdapter() != null);
        Spinner spinner = fixture.findViewById(R.id.spFixturesGoToRound);
        assertEquals(Arrays.asList("Week 1", "Week 2", "Week 3", "Week 4"),
                Arrays.asList(spinner.getItemAtPosition(0), spinner.getItemAtPosition(1), spinner.getItemAtPosition(2),
                        spinner.getItemAtPosition(3)));
        assertEquals("Week 2", spinner.getSelectedItem());
        assertEquals(Arrays.asList(Arrays.asList("5 December Saturday"), Arrays.asList("17:30", "Bravo", "-", "Charlie"),
                Arrays.asList("6 December Sunday"), Arrays.asList("16:00", "Delta", "-", "Alpha")), rows(list(fixture)));

        ListView list = list(fixture);
        // Position 1 is the Bravo - Charlie row under the 5 December header, so the extras must
        // carry match 3 together with season 10 and stage 101 from league().
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 0);
        Intent intent = shadowOf(fixture).getNextStartedActivity();
        assertEquals(MatchDetails.class.getName(), intent.getComponent().getClassName());
        assertEquals(3, intent.getIntExtra("match_id", 0));
        assertEquals(10, intent.getIntExtra("season_id", 0));
        assertEquals(101, intent.getIntExtra("stage_id", 0));
        assertEquals("Bravo", intent.getStringExtra("home_team_name"));

        // The warning menu item is expected to show its message in an alert, which dialogMessage
        // reads.
        shadowOf(fixture).clickMenuItem(R.id.actionFixturesWarning);
        assertEquals(fixture.getString(R.string.warning_fixture_message), dialogMessage());
    }

    @Test
    public void previousAndNextMoveTheRoundAndHideAtTheEndsAndAnEmptyRoundShowsTheError() throws Exception {
        Fixture fixture = start(Fixture.class, new Intent());
        waitUntil(() -> list(fixture).getAdapter() != null);
        Button previous = fixture.findViewById(R.id.bFixturesPreviousRound);
        Button next = fixture.findViewById(R.id.bFixturesNextRound);

        // From round 2, previous goes to round 1, the first round, so previous turns invisible
        // while next stays visible. The wait matches round 1's first row so that it cannot pass on
        // the old list.
        previous.performClick();
        waitUntil(() -> firstRow(list(fixture)).equals("16:00 Alpha 2 - 0 1 - 0 Bravo"));
        assertEquals(Arrays.asList(Arrays.asList("28 November Saturday"), Arrays.asList("16:00", "Alpha", "2 - 0", "1 - 0", "Bravo"),
                Arrays.asList("19:00", "Charlie", "1 - 1", "0 - 0", "Delta")), rows(list(fixture)));
        assertEquals(View.INVISIBLE, previous.getVisibility());
        assertEquals(View.VISIBLE, next.getVisibility());

        // Two clicks pass round 2 and land on round 3, which has no matches, so the expected
        // result is the getting-data-failed alert rather than an empty list.
        next.performClick();
        next.performClick();
        waitUntil(() -> fixture.getString(R.string.error_occurred_getting_data_failed).equals(dialogMessage()));
        // The alert is dismissed before moving on to round 4, the last round, where next is
        // expected to turn invisible.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        next.performClick();
        waitUntil(() -> firstRow(list(fixture)).equals("16:00 Alpha - Charlie"));
        assertEquals(View.INVISIBLE, next.getVisibility());
        assertEquals(View.VISIBLE, previous.getVisibility());
    }

    @Test
    public void refreshWithTheActiveRoundUnknownShowsTheRoundTheServiceNames() throws Exception {
        Fixture fixture = start(Fixture.class, new Intent());
        waitUntil(() -> list(fixture).getAdapter() != null);
        selectRound(fixture, 1);
        waitUntil(() -> firstRow(list(fixture)).startsWith("16:00 Alpha 2 - 0"));
        ((FootballLoveApplication) fixture.getApplication()).addActiveRoundForFixtureByOrganizationId(1, 0);

        // Round 1 is picked first, and then 0 is stored in the application object as organization
        // 1's active round, which is the case the test name calls unknown. The swipe is then
        // expected to show round 2's first match with no alert.
        swipe(fixture.findViewById(R.id.srlFixtures));
        waitUntil(() -> firstRow(list(fixture)).equals("17:30 Bravo - Charlie"));
        assertEquals(null, dialogMessage());
    }

    @Test
    public void teamFixturePullLoadsTheTeamsMissedOffline() throws Exception {
        // The network is off while TeamFixture starts, so its teams cannot load. network() keeps
        // the original network info, so turning it back on restores that same info.
        network(false);
        TeamFixture teamFixture = start(TeamFixture.class, new Intent());
        network(true);
        // swipe calls the layout's refresh listener directly, as a pull does; the expected first
        // match row shows the data that then loads.
        swipe(teamFixture.findViewById(R.id.srlFixturesForTeam));
        ListView list = teamFixture.findViewById(R.id.lvFixturesForTeam);
        waitUntil(() -> list.getAdapter() != null);
        assertEquals(Arrays.asList("16:00", "Alpha", "2 - 0", "1 - 0", "Bravo"), rows(list).get(1));
    }

    @Test
    public void teamFixtureFromTheDrawerListsTheFirstTeamsMatchesInDateOrder() throws Exception {
        // An empty Intent is how the drawer opens this screen here, and the first team, Alpha, is
        // expected to be selected.
        TeamFixture teamFixture = start(TeamFixture.class, new Intent());
        ListView list = teamFixture.findViewById(R.id.lvFixturesForTeam);
        waitUntil(() -> list.getAdapter() != null);
        assertEquals("Alpha", ((com.ixdalix.footballworld.objects.Team) ((Spinner) teamFixture
                .findViewById(R.id.spFixtureSelectTeam)).getSelectedItem()).getName());
        List<List<String>> rows = rows(list);
        // Each of Alpha's three matches has its own date header, in date order from 28 November to
        // 19 December.
        assertEquals(Arrays.asList(
                Arrays.asList("28 November Saturday (1. Week)"), Arrays.asList("16:00", "Alpha", "2 - 0", "1 - 0", "Bravo"),
                Arrays.asList("6 December Sunday (2. Week)"), Arrays.asList("16:00", "Delta", "-", "Alpha"),
                Arrays.asList("19 December Saturday (3. Week)"), Arrays.asList("16:00", "Alpha", "-", "Charlie")), rows);

        shadowOf(teamFixture).clickMenuItem(R.id.action_fixture_for_team_info);
        // No season_title extra was given, so the expected 26/27 is the short form of season 10's
        // name, 2026/2027.
        assertEquals(teamFixture.getString(R.string.info_fixture_for_team, "26/27"), dialogMessage());
    }

    @Test
    public void teamFixtureFromAStandingsRowShowsThatTeamAndARowOpensMatchDetails() throws Exception {
        // These extras give team 14, Delta, in round 2 of stage 101, with the screen title taken
        // from season_title.
        Intent intent = new Intent().putExtra("organization_id", 1).putExtra("team_id", 14).putExtra("season_id", 10)
                .putExtra("stage_id", 101).putExtra("round", 2).putExtra("season_title", "26/27");
        TeamFixture teamFixture = start(TeamFixture.class, intent);
        ListView list = teamFixture.findViewById(R.id.lvFixturesForTeam);
        waitUntil(() -> list.getAdapter() != null);
        assertEquals("26/27", teamFixture.getTitle().toString());
        // Row 1 is Delta's round 1 match, 1 - 1 with a 0 - 0 half, and row 3 is its round 2 match
        // against Alpha, so clicking position 3 must send match 4.
        assertEquals(Arrays.asList("19:00", "Charlie", "1 - 1", "0 - 0", "Delta"), rows(list).get(1));
        assertEquals(Arrays.asList("16:00", "Delta", "-", "Alpha"), rows(list).get(3));

        list.performItemClick(list.getAdapter().getView(3, null, list), 3, 0);
        Intent details = shadowOf(teamFixture).getNextStartedActivity();
        assertEquals(MatchDetails.class.getName(), details.getComponent().getClassName());
        assertEquals(4, details.getIntExtra("match_id", 0));
    }
}
