/*
 * Checks that values saved in Settings reach later screens, that the About rate prompt opens the
 * store or its web page, and that an uncaught exception on any thread leaves a report file. The
 * settings helper fills in the Settings form and saves it. Screens started afterwards read the
 * saved values. liveScoreAfterAChange changes the served data after LiveScores has loaded and
 * reads the score 2.5 seconds later, so the two live-score tests differ only in the auto-refresh
 * flag.
 */
package com.ixdalix.footballworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.DialogInterface;
import android.net.Uri;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.ixdalix.footballworld.activity.About;
import com.ixdalix.footballworld.activity.Fixture;
import com.ixdalix.footballworld.activity.LiveScores;
import com.ixdalix.footballworld.activity.Settings;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

public class SettingsAboutCrashTest extends AppTestBase {

    /** Sets the values in Settings as a user does, and saves them. */
    private void settings(String timeZoneDifference, boolean autoRefresh, String interval) {
        Settings settings = start(Settings.class, new Intent());
        ((EditText) settings.findViewById(R.id.etSettingsTimeZoneDifference)).setText(timeZoneDifference);
        ((CheckBox) settings.findViewById(R.id.cbSettingsLiveMatchesAutoRefresh)).setChecked(autoRefresh);
        ((EditText) settings.findViewById(R.id.etSettingsLiveMatchesAutoRefreshTime)).setText(interval);
        // Saving is expected to finish the activity. If a value were rejected, the activity would
        // stay open and this assertion would fail.
        settings.findViewById(R.id.bSettingsSave).performClick();
        assertTrue(settings.isFinishing());
    }

    @Test
    public void theTimeZoneDifferenceSetInSettingsMovesFixtureKickOffTimes() throws Exception {
        serve(FixtureTest.rounds());
        openMain(1);
        settings("3", true, "90");
        Settings again = start(Settings.class, new Intent());
        // A fresh Settings instance reads back 3, which shows the value was stored and not just
        // held by the first activity.
        assertEquals("3", ((EditText) again.findViewById(R.id.etSettingsTimeZoneDifference)).getText().toString());

        Fixture fixture = start(Fixture.class, new Intent());
        ListView list = fixture.findViewById(R.id.lvFixtures);
        waitUntil(() -> list.getAdapter() != null);
        assertEquals(Arrays.asList("5 December Saturday"), rows(list).get(0));
        // These kick-off times already include the 3-hour difference saved above.
        assertEquals(Arrays.asList("20:30", "Bravo", "-", "Charlie"), rows(list).get(1));
        assertEquals(Arrays.asList("19:00", "Delta", "-", "Alpha"), rows(list).get(3));
    }

    /** Opens LiveScores after Settings, changes the score in the data and waits 2.5 s: the score shown then. */
    private String liveScoreAfterAChange(boolean autoRefresh) throws Exception {
        JSONObject data = league();
        // A current Date, Status 2 and minute 5 describe the match that LiveScores is expected to
        // list.
        JSONObject match = add(data, "matches", "MatchId", 1, "StageId", 101, "Round", 1, "HomeTeamId", 11,
                "AwayTeamId", 12, "Date", System.currentTimeMillis(), "Status", 2, "HomeScore", 0, "AwayScore", 0, "Minute", "5");
        serve(data);
        // An interval of 1 is short enough for the 2.5 s wait below to cover a refresh when
        // auto-refresh is on.
        settings("0", autoRefresh, "1");
        LiveScores liveScores = start(LiveScores.class, new Intent());
        ListView list = liveScores.findViewById(R.id.lvLiveMatches);
        waitUntil(() -> list.getAdapter() != null);
        // The data changes only after the first load, so 1 - 0 can appear only through a later
        // refresh.
        match.put("HomeScore", 1);
        serve(data);
        long until = System.currentTimeMillis() + 2500;
        waitUntil(() -> System.currentTimeMillis() > until);
        // Position 1 holds the single match's row, and its second text is the score.
        return texts(list.getAdapter().getView(1, null, list)).get(1);
    }

    @Test
    public void liveScoresDoNotRefreshWithAutoRefreshOffInSettings() throws Exception {
        assertEquals("0 - 0", liveScoreAfterAChange(false));
    }

    @Test
    public void liveScoresRefreshOnTheIntervalSetInSettings() throws Exception {
        assertEquals("1 - 0", liveScoreAfterAChange(true));
    }

    private AlertDialog ratePrompt(About about) {
        about.findViewById(R.id.bAboutRateApp).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(about.getString(R.string.support_text), shadowOf(dialog).getMessage().toString());
        return dialog;
    }

    @Test
    public void aboutConfirmOpensTheStoreOrItsWebPageAndCancelOpensNothing() throws Exception {
        About about = start(About.class, new Intent());
        // Cancelling must start no activity at all.
        ratePrompt(about).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitUntil(() -> !ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertNull(shadowOf(about).getNextStartedActivity());

        ratePrompt(about).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> !ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(Uri.parse("market://details?id=com.ixdalix.footballworld"), shadowOf(about).getNextStartedActivity().getData());

        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.ixdalix.footballworld"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(about.getPackageManager()).addResolveInfoForIntent(web, browser);
        // From here on, starting an intent that no activity resolves throws
        // ActivityNotFoundException. The market link now fails, and confirming must fall back to
        // the web page registered above.
        shadowOf(about.getApplication()).checkActivities(true);
        ratePrompt(about).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> !ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(web.getData(), shadowOf(about).getNextStartedActivity().getData());
    }

    @Test
    public void anUncaughtExceptionInTheStartedAppLeavesAReportThatNamesIt() throws Exception {
        serve(data());
        launch();
        // The exception escapes run, so it reaches the default uncaught-exception handler in place
        // after launch. join waits until that handling has finished.
        Thread thread = new Thread(() -> {
            throw new IllegalStateException("crash on the worker thread");
        }, "worker");
        thread.start();
        thread.join();

        // Exactly one report is expected, naming the exception's class, its message and the thread
        // name.
        File[] reports = new File(context().getFilesDir(), "crash-reports").listFiles();
        assertEquals(1, reports.length);
        String report = new String(Files.readAllBytes(reports[0].toPath()), "UTF-8");
        assertTrue(report.contains("IllegalStateException: crash on the worker thread"));
        assertTrue(report.contains("worker"));
    }
}
