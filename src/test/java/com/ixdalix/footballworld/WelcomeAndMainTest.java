/*
 * Robolectric tests of the first-run organization choice and of the main screen's drawer and
 * league spinner. Before each test the data service is served with league(). Each test then
 * launches Welcome or starts Main, with or without an organization saved first by
 * saveOrganization. It checks the next started activity through Robolectric shadows. The saved
 * choice is read back from shared preferences and compared against the organizations_ids resource
 * array.
 */
package com.ixdalix.footballworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;

import com.ixdalix.footballworld.activity.About;
import com.ixdalix.footballworld.activity.Fixture;
import com.ixdalix.footballworld.activity.LiveScores;
import com.ixdalix.footballworld.activity.Main;
import com.ixdalix.footballworld.activity.Settings;
import com.ixdalix.footballworld.activity.TeamFixture;
import com.ixdalix.footballworld.activity.Tournament;
import com.ixdalix.footballworld.activity.Welcome;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.List;

public class WelcomeAndMainTest extends AppTestBase {

    @Before
    public void setUp() throws Exception {
        serve(league());
    }

    /**
     * Reads the preferences file named by a string resource. It gives -1 when nothing is saved, so
     * a tap that stores nothing fails the assertions.
     */
    private int savedOrganization() {
        return context().getSharedPreferences(context().getString(R.string.shared_preferences_name), Context.MODE_PRIVATE)
                .getInt(context().getString(R.string.prefs_organization_id), -1);
    }

    @Test
    public void firstStartShowsEveryOrganizationAndATapSavesItThenOkOpensMain() throws Exception {
        Activity welcome = launch();
        assertTrue(welcome instanceof Welcome);

        GridView grid = welcome.findViewById(R.id.gvSelectOrganization);
        String[] names = welcome.getResources().getStringArray(R.array.organizations_names);
        assertEquals(names.length, grid.getAdapter().getCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(Arrays.asList(names[i]), texts(grid.getAdapter().getView(i, null, grid)));
        }

        // Tapping position 1 must store organizations_ids[1], the id, and not the position. The
        // time-zone reminder dialog is expected to follow.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        assertEquals(welcome.getResources().getIntArray(R.array.organizations_ids)[1], savedOrganization());
        AlertDialog reminder = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(welcome.getString(R.string.dont_forget_set_timezone), shadowOf(reminder).getMessage().toString());

        reminder.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The test waits for Welcome to finish after OK is pressed, and only then reads the
        // activity it started.
        waitUntil(welcome::isFinishing);
        assertEquals(Main.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void nextStartGoesStraightToMain() throws Exception {
        // With an organization already saved, Welcome is expected to start Main and finish without
        // showing the grid.
        saveOrganization(1);
        Activity welcome = launch();
        assertEquals(Main.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void drawerRowsStartTheirScreens() throws Exception {
        saveOrganization(1);
        Main main = start(Main.class, new Intent());
        ListView menu = main.findViewById(R.id.lvMainNavigationMenu);
        // Tournament appears twice, and its two rows are told apart by their organization_id
        // extras, 3 and 351. The other rows expect 0, which getIntExtra also returns when the
        // extra is absent.
        List<Class<?>> screens = Arrays.asList(Fixture.class, TeamFixture.class, LiveScores.class, Tournament.class,
                Tournament.class, Settings.class, About.class);
        assertEquals(screens.size(), menu.getAdapter().getCount());
        int[] tournaments = {0, 0, 0, 3, 351, 0, 0};
        for (int i = 0; i < screens.size(); i++) {
            // The click goes to the llNavigationMenuItem view inside the row rather than through
            // the list's item click.
            menu.getAdapter().getView(i, null, menu).findViewById(R.id.llNavigationMenuItem).performClick();
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(screens.get(i).getName(), started.getComponent().getClassName());
            assertEquals(tournaments[i], started.getIntExtra("organization_id", 0));
        }
    }

    @Test
    public void leagueSpinnerShowsTheSavedOrganizationAndSavesAnotherOne() throws Exception {
        saveOrganization(4);
        Main main = start(Main.class, new Intent());
        Spinner leagues = main.findViewById(R.id.spMainLeagues);
        int[] ids = main.getResources().getIntArray(R.array.organizations_ids);
        // The selected position is mapped through organizations_ids, so the check holds even where
        // position and id differ.
        assertEquals(4, ids[leagues.getSelectedItemPosition()]);

        leagues.setSelection(0);
        // The test polls until the preference holds ids[0] instead of reading it once.
        waitUntil(() -> savedOrganization() == ids[0]);
    }
}
