/*
 * Checks the live score list against data whose kick-off times are set relative to the current
 * time, so the same matches count as live whenever the test runs. setUp builds and serves the data
 * once. Tests that change a score edit the kept JSON objects, serve the file again, trigger a
 * reload by button, swipe or the auto refresh timer, and then poll the rows. Other tests check
 * search filtering, the row colours, the Intent a row click asks for, and following a match across
 * two openings of the screen.
 */
package com.ixdalix.footballworld;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.ListView;

import com.ixdalix.footballworld.activity.LiveScores;
import com.ixdalix.footballworld.activity.MatchDetails;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;
import java.util.List;

public class LiveScoresTest extends AppTestBase {
    /**
     * Kept so that a test can change a match and write the same data out again with serve.
     */
    private JSONObject data;
    /**
     * The object that add returns is the one placed in the matches array, so changes to it reach
     * the next serve.
     */
    private JSONObject inPlay;

    /** Two in play (organizations 3 and 1), one kicking off within the hour, two not live. */
    @Before
    public void setUp() throws Exception {
        // Dates here are epoch milliseconds rather than ISO strings, all taken from one reading of
        // the clock so that their distances from now stay fixed.
        long now = System.currentTimeMillis();
        data = league();
        add(data, "organizations", "Id", 3, "Name", "Champions League");
        add(data, "seasons", "Id", 30, "OrganizationId", 3, "Name", "2026/2027");
        add(data, "stages", "Id", 301, "SeasonId", 30, "Name", "A Grubu", "LeagueTable", true);
        add(data, "teams", "Id", 31, "Name", "Real Norte");
        add(data, "teams", "Id", 32, "Name", "Sporting Sul");
        // This match is expected to show its minute as 45 without an apostrophe, unlike the Status
        // 2 match below, which shows 38'.
        add(data, "matches", "MatchId", 1, "StageId", 301, "Round", 1, "HomeTeamId", 31, "AwayTeamId", 32,
                "Date", now - 50 * 60000, "Status", 10, "HomeScore", 0, "AwayScore", 2, "Minute", "45");
        // IddaaId 4711 is the value the search test uses to find this match.
        inPlay = add(data, "matches", "MatchId", 2, "StageId", 101, "Round", 1, "HomeTeamId", 11, "AwayTeamId", 12,
                "Date", now - 38 * 60000, "Status", 2, "HomeScore", 1, "AwayScore", 0, "Minute", "38", "IddaaId", 4711);
        // Kicking off in 30 minutes, this match is expected in the list with its time in place of
        // a score. The match 5 hours ahead and the finished match 5 are not expected, which leaves
        // five rows in all: two headers and three matches.
        add(data, "matches", "MatchId", 3, "StageId", 101, "Round", 1, "HomeTeamId", 13, "AwayTeamId", 14,
                "Date", now + 30 * 60000, "Status", 1);
        add(data, "matches", "MatchId", 4, "StageId", 101, "Round", 1, "HomeTeamId", 14, "AwayTeamId", 11,
                "Date", now + 5 * 3600000, "Status", 1);
        played(data, 5, 101, 1, 12, 13, "2026-12-01T16:00:00Z", 1, 1);
        serve(data);
    }

    private LiveScores open() throws Exception {
        LiveScores liveScores = start(LiveScores.class, new Intent());
        waitUntil(() -> list(liveScores).getAdapter() != null);
        return liveScores;
    }

    private static ListView list(LiveScores liveScores) {
        return liveScores.findViewById(R.id.lvLiveMatches);
    }

    /**
     * Empty while no adapter is set, so waitUntil keeps polling; otherwise the row's texts joined
     * by spaces.
     */
    private static String row(LiveScores liveScores, int position) {
        ListView list = list(liveScores);
        return list.getAdapter() == null ? "" : String.join(" ", texts(list.getAdapter().getView(position, null, list)));
    }

    @Test
    public void matchesAreGroupedByOrganizationWithScoresMinutesAndStatusColours() throws Exception {
        LiveScores liveScores = open();
        // Index 2 of the matches array is match 3. Formatting in the default zone, UTC from the
        // base class, gives the same HH:mm the row is expected to show.
        String kickOff = new java.text.SimpleDateFormat("HH:mm").format(new java.util.Date(
                data.getJSONArray("matches").getJSONObject(2).getLong("Date")));
        List<List<String>> expected = Arrays.asList(Arrays.asList("Champions League"),
                Arrays.asList("Real Norte", "0 - 2", "45", "Sporting Sul"), Arrays.asList("Süper Lig"),
                Arrays.asList("Alpha", "1 - 0", "38'", "Bravo"), Arrays.asList("Charlie", kickOff, "Delta"));
        ListView list = list(liveScores);
        assertEquals(expected, rows(list));
        // Position 3 is match 2 under the Süper Lig header and position 4 is match 3, so the two
        // score boxes compare the green and dark gray colours.
        View playing = list.getAdapter().getView(3, null, list);
        View notStarted = list.getAdapter().getView(4, null, list);
        assertEquals(liveScores.getResources().getColor(R.color.holo_green_light),
                ((ColorDrawable) playing.findViewById(R.id.rlLiveMatchScoreContainer).getBackground()).getColor());
        assertEquals(liveScores.getResources().getColor(R.color.holo_gray_dark),
                ((ColorDrawable) notStarted.findViewById(R.id.rlLiveMatchScoreContainer).getBackground()).getColor());

        list.performItemClick(playing, 3, 0);
        Intent intent = shadowOf(liveScores).getNextStartedActivity();
        assertEquals(MatchDetails.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("match_id", 0));
        assertEquals(1, intent.getIntExtra("organization_id", 0));
        // The home score is passed as a string extra, "1" here, not as an int.
        assertEquals("1", intent.getStringExtra("home_team_score"));
    }

    @Test
    public void searchFiltersAsTheUserTypes() throws Exception {
        LiveScores liveScores = open();
        SearchView search = liveScores.findViewById(R.id.svActionbarLiveMatchesSearch);
        // Passing false means the query is not submitted, so each setQuery checks filtering as
        // text is typed. "bravo" matches a team name in a different case and keeps that match with
        // its organization header.
        search.setQuery("bravo", false);
        assertEquals(Arrays.asList(Arrays.asList("Süper Lig"), Arrays.asList("Alpha", "1 - 0", "38'", "Bravo")),
                rows(list(liveScores)));
        search.setQuery("champions", false);
        assertEquals("Real Norte 0 - 2 45 Sporting Sul", row(liveScores, 1));
        search.setQuery("4711", false);
        assertEquals("Alpha 1 - 0 38' Bravo", row(liveScores, 1));
        search.setQuery("nobody", false);
        // A query that matches nothing is expected to leave no adapter at all rather than an empty
        // one. Clearing the query brings back all five rows.
        assertEquals(null, list(liveScores).getAdapter());
        search.setQuery("", false);
        assertEquals(5, list(liveScores).getAdapter().getCount());
    }

    @Test
    public void refreshButtonAndSwipeReloadTheList() throws Exception {
        LiveScores liveScores = open();
        // The server already runs, so serve only rewrites the file, and the button must fetch the
        // new score.
        inPlay.put("HomeScore", 2);
        serve(data);
        liveScores.findViewById(R.id.bActionbarLiveMatchesRefresh).performClick();
        waitUntil(() -> row(liveScores, 3).equals("Alpha 2 - 0 38' Bravo"));

        // put returns the same object, so the calls chain. The wait checks both the new away score
        // and minute 52'.
        inPlay.put("AwayScore", 1).put("Minute", "52").put("Status", 3);
        serve(data);
        swipe(liveScores.findViewById(R.id.srlLiveMatches));
        waitUntil(() -> row(liveScores, 3).equals("Alpha 2 - 1 52' Bravo"));
    }

    @Test
    public void autoRefreshPicksUpAChangedScoreOnItsInterval() throws Exception {
        // A 1 second interval is stored in the default preferences, where Settings writes it. No
        // button or swipe follows, so only the timer can bring in the new score within waitUntil's
        // 15 seconds.
        PreferenceManager.getDefaultSharedPreferences(context()).edit()
                .putInt(context().getString(R.string.app_prefs_live_matches_auto_refresh_time), 1).commit();
        LiveScores liveScores = open();
        inPlay.put("HomeScore", 3);
        serve(data);
        waitUntil(() -> row(liveScores, 3).equals("Alpha 3 - 0 38' Bravo"));
    }

    @Test
    public void followIconTogglesFollowingAndItLastsWhenTheScreenIsOpenedAgain() throws Exception {
        LiveScores liveScores = open();
        ListView list = list(liveScores);
        int following = liveScores.getResources().getColor(R.color.live_match_background_following);
        // Following is checked through the row's background colour. Opening a second screen
        // afterwards checks that the choice was stored, not only held in memory.
        list.getAdapter().getView(3, null, list).findViewById(R.id.ivLiveMatchFollow).performClick();
        assertEquals(following, ((ColorDrawable) list.getAdapter().getView(3, null, list)
                .findViewById(R.id.llLiveMatchItem).getBackground()).getColor());

        LiveScores again = open();
        ListView listAgain = list(again);
        View row = listAgain.getAdapter().getView(3, null, listAgain);
        assertEquals(following, ((ColorDrawable) row.findViewById(R.id.llLiveMatchItem).getBackground()).getColor());
        row.findViewById(R.id.ivLiveMatchFollow).performClick();
        // After unfollowing, the row has no ColorDrawable background, and the stored id list is
        // left as an empty string rather than removed.
        assertEquals(false, listAgain.getAdapter().getView(3, null, listAgain)
                .findViewById(R.id.llLiveMatchItem).getBackground() instanceof ColorDrawable);
        assertEquals("", context().getSharedPreferences(context().getString(R.string.shared_preferences_name), 0)
                .getString(context().getString(R.string.prefs_following_match_ids), null));
    }
}
