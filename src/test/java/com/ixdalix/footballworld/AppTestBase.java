package com.ixdalix.footballworld;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.ixdalix.footballworld.activity.Main;

import dataservice.DataServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

/**
 * Runs the app under Robolectric against the data-service replacement, serving the data a test
 * builds.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected DataServer server;
    protected File dataFile;
    protected final List<ActivityController<?>> controllers = new ArrayList<>();
    private NetworkInfo network;

    @Before
    public void utc() {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    }

    protected Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Writes the data file (again, if the server runs) and points the app at the server. */
    protected void serve(JSONObject data) throws Exception {
        if (dataFile == null) {
            dataFile = File.createTempFile("data", ".json");
            dataFile.deleteOnExit();
        }
        try (FileWriter writer = new FileWriter(dataFile)) {
            writer.write(data.toString());
        }
        if (server == null) {
            server = DataServer.start(0, dataFile);
            System.setProperty("footballworld.dataservice", "http://127.0.0.1:" + server.port());
        }
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : controllers) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // Already finished by the test.
            }
        }
        if (server != null) {
            server.stop();
        }
    }

    protected void saveOrganization(int organizationId) {
        context().getSharedPreferences(context().getString(R.string.shared_preferences_name), Context.MODE_PRIVATE)
                .edit().putInt(context().getString(R.string.prefs_organization_id), organizationId).commit();
    }

    /** Opens Main for the league, which loads its seasons, and waits for its table. */
    protected Main openMain(int organizationId) throws Exception {
        saveOrganization(organizationId);
        Main main = start(Main.class, new Intent());
        waitUntil(() -> ((ListView) main.findViewById(R.id.lvStandings)).getAdapter() != null);
        return main;
    }

    /** Turns the phone's network off, or back on. */
    protected void network(boolean on) {
        ConnectivityManager manager = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (network == null) {
            network = manager.getActiveNetworkInfo();
        }
        shadowOf(manager).setActiveNetworkInfo(on ? network : null);
    }

    /** The message of the alert on screen (progress dialogs aside), or null. */
    protected static String dialogMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null || !dialog.isShowing() || dialog instanceof ProgressDialog ? null
                : shadowOf(dialog).getMessage().toString();
    }

    /** Pulls the list down, as a user's swipe does. */
    protected static void swipe(SwipeRefreshLayout layout) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /** Starts the activity that the manifest names as the launcher, as the phone does. */
    protected Activity launch() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context().getPackageName());
        ResolveInfo info = context().getPackageManager().queryIntentActivities(main, 0).get(0);
        return start(Class.forName(info.activityInfo.name).asSubclass(Activity.class), main);
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        controllers.add(controller);
        return controller.setup().get();
    }

    /** Starts the activity that the given one asked for, with its intent. */
    protected Activity startNext(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    /** Runs the main looper, letting background tasks finish, until the condition holds. */
    protected void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("condition not met in time");
            }
            Thread.sleep(20);
        }
    }

    /** The texts of every visible TextView under the view, in layout order. */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The texts of each row of the list, laid out by its adapter. */
    protected static List<List<String>> rows(ListView list) {
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            rows.add(texts(list.getAdapter().getView(i, null, list)));
        }
        return rows;
    }

    /** Team name and points (the last column) of each standings row. */
    protected static List<String> namesAndPoints(ListView list) {
        List<String> rows = new ArrayList<>();
        for (List<String> row : rows(list)) {
            rows.add(row.get(1) + " " + row.get(row.size() - 1));
        }
        return rows;
    }

    /** The text of a TextView, or null while it is not visible. */
    protected static String shown(View view) {
        return view.getVisibility() == View.VISIBLE ? ((TextView) view).getText().toString() : null;
    }

    // ----- data files -----

    protected static JSONObject data() throws Exception {
        JSONObject data = new JSONObject();
        for (String name : new String[]{"organizations", "seasons", "stages", "teams", "matches"}) {
            data.put(name, new JSONArray());
        }
        return data;
    }

    protected static JSONObject add(JSONObject data, String list, Object... keysAndValues) throws Exception {
        JSONObject item = new JSONObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            item.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        data.getJSONArray(list).put(item);
        return item;
    }

    /** A finished match; the score is home-away. */
    protected static JSONObject played(JSONObject data, int id, int stage, int round, int home, int away,
                                       String date, int homeScore, int awayScore) throws Exception {
        return add(data, "matches", "MatchId", id, "StageId", stage, "Round", round, "HomeTeamId", home,
                "AwayTeamId", away, "Date", date, "Status", 6, "HomeScore", homeScore, "AwayScore", awayScore,
                "HomeScoreHalf", 0, "AwayScoreHalf", 0);
    }

    /** One league: organization 1, season 10, stage 101, teams 11 to 14. */
    protected static JSONObject league() throws Exception {
        JSONObject data = data();
        add(data, "organizations", "Id", 1, "Name", "Süper Lig", "DefaultStageId", 101);
        add(data, "seasons", "Id", 10, "OrganizationId", 1, "Name", "2026/2027");
        add(data, "stages", "Id", 101, "SeasonId", 10, "Name", "Süper Lig", "LeagueTable", true, "SingleMatch", true);
        add(data, "teams", "Id", 11, "Name", "Alpha");
        add(data, "teams", "Id", 12, "Name", "Bravo");
        add(data, "teams", "Id", 13, "Name", "Charlie");
        add(data, "teams", "Id", 14, "Name", "Delta");
        return data;
    }
}
