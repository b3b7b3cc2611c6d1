package com.ixdalix.footballworld.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Spinner;

import com.ixdalix.footballworld.R;
import com.ixdalix.footballworld.adapter.ActionBarLeagueAdapter;
import com.ixdalix.footballworld.adapter.NavigationMenuAdapter;
import com.ixdalix.footballworld.fragment.Standing;

import java.util.ArrayList;

/**
 * Main screen: the league picker in the toolbar, the drawer menu, and the standings of the saved
 * organization as content.
 */
public class Main extends AppCompatActivity {

    SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_main);
        prefs = getSharedPreferences(getString(R.string.shared_preferences_name), Context.MODE_PRIVATE);

        Toolbar toolbar = (Toolbar) findViewById(R.id.tbMain);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        DrawerLayout dlMain = (DrawerLayout) findViewById(R.id.dlMain);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, dlMain, toolbar, R.string.open_menu, R.string.close_menu);
        dlMain.addDrawerListener(toggle);
        toggle.syncState();

        ListView lvMainNavigationMenu = (ListView) findViewById(R.id.lvMainNavigationMenu);
        lvMainNavigationMenu.setAdapter(new NavigationMenuAdapter(this));

        initLeagueSpinner();
        showStandings();
    }

    /**
     * Preselects the saved organization. Picking another one saves it and reloads the standings;
     * the spinner's own report of its initial selection changes nothing.
     */
    private void initLeagueSpinner() {
        Spinner spMainLeagues = (Spinner) findViewById(R.id.spMainLeagues);
        final ActionBarLeagueAdapter adapter = new ActionBarLeagueAdapter(this);
        spMainLeagues.setAdapter(adapter);
        spMainLeagues.setSelection(adapter.getPositionByOrganizationId(getSavedOrganizationId()), false);
        spMainLeagues.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if ((int) id != getSavedOrganizationId()) {
                    prefs.edit().putInt(getString(R.string.prefs_organization_id), (int) id).commit();
                    showStandings();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private int getSavedOrganizationId() {
        return prefs.getInt(getString(R.string.prefs_organization_id), -1);
    }

    /**
     * Standing reads the organization from the preferences when it is created, so a new instance
     * shows the one saved last.
     */
    private void showStandings() {
        getSupportFragmentManager().beginTransaction().replace(R.id.flMainContent, new Standing()).commit();
    }

    /**
     * Pager adapter for tabbed screens: the pages are the fragments in the order they were added,
     * each titled with the title given with it.
     */
    public static class ViewPagerAdapter extends FragmentPagerAdapter {
        private final ArrayList<Fragment> fragments = new ArrayList<>();
        private final ArrayList<String> titles = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
