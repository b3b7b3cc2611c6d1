/*
 * Checks the Tournament and ChampionsLeague screens, which use the same list and spinner view ids:
 * group and knockout fixtures, group tables, pulls after an offline start, the team panel, and
 * per-organization titles. setUp serves organization 3 with groups A and B and a knockout stage,
 * plus organization 351 with one group. open starts either activity and waits until both the table
 * and the fixture list have adapters, so assertions do not read a half-loaded screen.
 */
package com.ixdalix.footballworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import com.ixdalix.footballworld.activity.ChampionsLeague;
import com.ixdalix.footballworld.activity.Tournament;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.nio.file.Files;
import java.util.Arrays;

public class TournamentTest extends AppTestBase {

    /** Organization 3: groups A and B and a knockout stage; organization 351: one group. */
    @Before
    public void setUp() throws Exception {
        JSONObject data = data();
        // DefaultStageId 301 makes Group A the stage selected first.
        add(data, "organizations", "Id", 3, "Name", "Champions League", "DefaultStageId", 301);
        add(data, "seasons", "Id", 30, "OrganizationId", 3, "Name", "2026/2027");
        add(data, "stages", "Id", 301, "SeasonId", 30, "Name", "A Grubu", "LeagueTable", true);
        add(data, "stages", "Id", 302, "SeasonId", 30, "Name", "B Grubu", "LeagueTable", true);
        // Son 16 has LeagueTable false. It is offered in the fixture stage spinner at position 2,
        // but not among the two standings stages.
        add(data, "stages", "Id", 303, "SeasonId", 30, "Name", "Son 16", "LeagueTable", false);
        String[] names = {"Real Norte", "Sporting Sul", "Dynamo Ost", "Olympic West", "Inter Centro", "Athletic Bay",
                "Rapid Hill", "City Harbour"};
        for (int i = 0; i < names.length; i++) {
            add(data, "teams", "Id", 31 + i, "Name", names[i]);
        }
        // Group A: Real Norte (31) beats 32 3-0 and 34 2-0 for 6 points, Sporting Sul beats Dynamo
        // Ost for 3, and Dynamo Ost draws Olympic West.
        played(data, 1, 301, 1, 31, 32, "2026-09-16T19:00:00Z", 3, 0);
        played(data, 2, 301, 1, 33, 34, "2026-09-16T19:00:00Z", 1, 1);
        played(data, 3, 301, 2, 32, 33, "2026-10-01T19:00:00Z", 2, 1);
        played(data, 4, 301, 2, 34, 31, "2026-10-01T19:00:00Z", 0, 2);
        // Round 3 has no score and Status 1, and it is the round the fixture spinner is expected
        // to select as 3. Week.
        add(data, "matches", "MatchId", 5, "StageId", 301, "Round", 3, "HomeTeamId", 31, "AwayTeamId", 33,
                "Date", "2026-12-16T19:00:00Z", "Status", 1);
        add(data, "matches", "MatchId", 6, "StageId", 301, "Round", 3, "HomeTeamId", 32, "AwayTeamId", 34,
                "Date", "2026-12-16T19:00:00Z", "Status", 1);
        played(data, 7, 302, 1, 35, 36, "2026-09-17T19:00:00Z", 0, 1);
        played(data, 8, 302, 1, 37, 38, "2026-09-17T19:00:00Z", 2, 2);
        // Round 0 in the knockout stage; when this stage is chosen, the round spinner is hidden.
        add(data, "matches", "MatchId", 9, "StageId", 303, "Round", 0, "HomeTeamId", 36, "AwayTeamId", 31,
                "Date", "2027-02-17T20:00:00Z", "Status", 1);

        add(data, "organizations", "Id", 351, "Name", "UEFA Europa League", "DefaultStageId", 3511);
        add(data, "seasons", "Id", 35, "OrganizationId", 351, "Name", "2026/2027");
        add(data, "stages", "Id", 3511, "SeasonId", 35, "Name", "A Grubu", "LeagueTable", true);
        add(data, "teams", "Id", 51, "Name", "Union Lake");
        add(data, "teams", "Id", 52, "Name", "Royal Forest");
        // The only match in organization 351 gives Union Lake 3 points and Royal Forest 0.
        played(data, 10, 3511, 1, 51, 52, "2026-09-18T17:00:00Z", 1, 0);
        serve(data);
    }

    private static ListView table(Activity activity) {
        return activity.findViewById(R.id.lvSampiyonlarLigiStandingStanding);
    }

    private static ListView fixtures(Activity activity) {
        return activity.findViewById(R.id.lvSampiyonlarLigiFixture);
    }

    private <T extends Activity> T open(Class<T> type, int organizationId) throws Exception {
        T activity = start(type, new Intent().putExtra("organization_id", organizationId));
        waitUntil(() -> table(activity) != null && table(activity).getAdapter() != null
                && fixtures(activity) != null && fixtures(activity).getAdapter() != null);
        return activity;
    }

    @Test
    public void tournamentShowsTheActiveRoundsFixturesAndTheDefaultGroupsTable() throws Exception {
        Tournament tournament = open(Tournament.class, 3);
        assertEquals("Group A", ((Spinner) tournament.findViewById(R.id.spSampiyonlarLigiFixtureStages)).getSelectedItem());
        assertEquals("3. Week", ((Spinner) tournament.findViewById(R.id.spSampiyonlarLigiFixtureRounds)).getSelectedItem());
        assertEquals(Arrays.asList(Arrays.asList("16 December Wednesday"), Arrays.asList("19:00", "Real Norte", "-", "Dynamo Ost"),
                Arrays.asList("19:00", "Sporting Sul", "-", "Olympic West")), rows(fixtures(tournament)));
        assertEquals(Arrays.asList("Real Norte 6", "Sporting Sul 3", "Dynamo Ost 1", "Olympic West 1"),
                namesAndPoints(table(tournament)));
    }

    @Test
    public void stageChangesShowTheOtherGroupAndTheKnockoutFixtures() throws Exception {
        Tournament tournament = open(Tournament.class, 3);
        Spinner standingStages = tournament.findViewById(R.id.spSampiyonlarLigiStandingStages);
        assertEquals(2, standingStages.getCount());
        standingStages.setSelection(1);
        waitUntil(() -> namesAndPoints(table(tournament)).get(0).equals("Athletic Bay 3"));
        assertEquals(Arrays.asList("Athletic Bay 3", "City Harbour 1", "Rapid Hill 1", "Inter Centro 0"),
                namesAndPoints(table(tournament)));

        ((Spinner) tournament.findViewById(R.id.spSampiyonlarLigiFixtureStages)).setSelection(2);
        waitUntil(() -> rows(fixtures(tournament)).get(1).equals(Arrays.asList("20:00", "Athletic Bay", "-", "Real Norte")));
        assertEquals(View.GONE, tournament.findViewById(R.id.spSampiyonlarLigiFixtureRounds).getVisibility());
    }

    @Test
    public void pullsLoadTheTournamentMissedOfflineAndARoundWithoutMatchesShowsTheError() throws Exception {
        // The served data is read back from dataFile so the extra match joins everything setUp
        // added.
        JSONObject data = new JSONObject(new String(Files.readAllBytes(dataFile.toPath()), "UTF-8"));
        // A round-5 match with no round-4 match leaves group A a round without matches, which the
        // round selected below is expected to reach.
        add(data, "matches", "MatchId", 11, "StageId", 301, "Round", 5, "HomeTeamId", 31, "AwayTeamId", 32,
                "Date", "2027-01-20T19:00:00Z", "Status", 1);
        serve(data);
        network(false);
        // Started offline, so the first loads fail. The pulls after the network returns must load
        // both lists.
        Tournament tournament = start(Tournament.class, new Intent().putExtra("organization_id", 3));
        SwipeRefreshLayout fixturePull = tournament.findViewById(R.id.srlSampiyonlarLigiFixture);
        network(true);
        swipe(fixturePull);
        swipe(tournament.findViewById(R.id.srlSampiyonlarLigiStandingStanding));
        waitUntil(() -> table(tournament).getAdapter() != null && fixtures(tournament).getAdapter() != null);
        assertEquals("Real Norte 6", namesAndPoints(table(tournament)).get(0));

        ((Spinner) tournament.findViewById(R.id.spSampiyonlarLigiFixtureRounds)).setSelection(3);
        waitUntil(() -> tournament.getString(R.string.error_occurred_getting_data_failed).equals(dialogMessage()));
        // Dismissing first means the repeated pull on the same empty round must raise the error
        // again.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        swipe(fixturePull);
        waitUntil(() -> tournament.getString(R.string.error_occurred_getting_data_failed).equals(dialogMessage()));
    }

    @Test
    public void aRowOpensTheTeamPanelAndTheOverlayClosesIt() throws Exception {
        Tournament tournament = open(Tournament.class, 3);
        ListView table = table(tournament);
        // Row 0 is Real Norte: 2 wins, 5 goals scored (3 + 2), 6 points.
        table.performItemClick(table.getAdapter().getView(0, null, table), 0, 0);
        View panel = tournament.findViewById(R.id.rlSampiyonlarLigiStandingTeamDetail);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals("Real Norte", shown(tournament.findViewById(R.id.tvSampiyonlarLigiStandingTeamDetailTeamName)));
        assertEquals("2", shown(tournament.findViewById(R.id.tvSampiyonlarLigiStandingsTeamDetailWon)));
        assertEquals("5", shown(tournament.findViewById(R.id.tvSampiyonlarLigiStandingsTeamDetailGoalScored)));
        assertEquals("6", shown(tournament.findViewById(R.id.tvSampiyonlarLigiStandingsTeamDetailPoints)));

        tournament.findViewById(R.id.rlSampiyonlarLigiStandingTeamDetailOverlay).performClick();
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void championsLeagueFor351And71HasTheirTitlesAndBackClosesThePanelFirst() throws Exception {
        ChampionsLeague league = open(ChampionsLeague.class, 351);
        assertEquals(league.getString(R.string.uefa_europa_league), league.getSupportActionBar().getTitle().toString());
        // Organization 351 changes the title strip colour as well as the title text.
        assertEquals(league.getResources().getColor(R.color.uefa_avrupa_ligi_title_strip),
                ((ColorDrawable) league.findViewById(R.id.ptsSampiyonlarLigiTitle).getBackground()).getColor());
        assertEquals(Arrays.asList("Union Lake 3", "Royal Forest 0"), namesAndPoints(table(league)));

        ListView table = table(league);
        table.performItemClick(table.getAdapter().getView(1, null, table), 1, 0);
        View panel = league.findViewById(R.id.rlSampiyonlarLigiStandingTeamDetail);
        assertEquals(View.VISIBLE, panel.getVisibility());
        // The first back press only hides the open panel, and the activity keeps running; the
        // second one finishes it.
        league.onBackPressed();
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(false, league.isFinishing());
        league.onBackPressed();
        assertTrue(league.isFinishing());

        // Organization 71 has no served data. Only its title is checked, so no list is waited on.
        ChampionsLeague cup = start(ChampionsLeague.class, new Intent().putExtra("organization_id", 71));
        assertEquals(cup.getString(R.string.turkish_cup), cup.getSupportActionBar().getTitle().toString());
    }
}
