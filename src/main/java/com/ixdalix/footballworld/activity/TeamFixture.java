/*
 * Shows the fixture list for one team of an organization's season, with a spinner to pick the team
 * and pull-to-refresh to reload. onCreate takes organization, season, stage, round and title from
 * the intent extras, or else from the stored organization preference and that organization's first
 * season. initialize then wires the refresh gesture, and initTeams fills the spinner from the
 * application's cache or a GetTeams task. Choosing a team reads its fixtures from the application
 * under an "organization_season_team" key, fetching them with GetFixtureForTeam on a miss.
 * setFixturesAdapter groups the fixtures under date headers, and tapping a match opens
 * MatchDetails. The activity's fields carry this state between the lifecycle methods and the async
 * callbacks.
 */
package com.ixdalix.footballworld.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import com.ixdalix.footballworld.FootballLoveApplication;
import com.ixdalix.footballworld.R;
import com.ixdalix.footballworld.adapter.FixtureAdapter;
import com.ixdalix.footballworld.adapter.SpinnerTeamAdapter;
import com.ixdalix.footballworld.objects.Fixture;
import com.ixdalix.footballworld.objects.FixtureItem;
import com.ixdalix.footballworld.objects.FixtureItemInterface;
import com.ixdalix.footballworld.objects.FixtureSection;
import com.ixdalix.footballworld.objects.Season;
import com.ixdalix.footballworld.objects.Team;
import com.ixdalix.footballworld.task.GetFixtureForTeam;
import com.ixdalix.footballworld.task.GetTeams;
import com.ixdalix.footballworld.util.Functions;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class TeamFixture extends AppCompatActivity {
    /**
     * Sent to analytics on every onResume.
     */
    private final String SCREEN_NAME = "TeamFixtureActivity";
    Activity activity;
    FootballLoveApplication app;
    SharedPreferences prefs;

    Spinner spFixtureSelectTeam;
    ListView lvFixturesForTeam;
    SwipeRefreshLayout srlFixtures;

    ArrayList<Team> teams;

    /**
     * Zero means "not given": a zero selectedTeamId makes setTeamsAdapter fall back to the first
     * team. round and activeRound start at 1.
     */
    int organizationId = 0, seasonId = 0, stageId = 0,
            selectedTeamId = 0, selectedTeamPosition = 0,
            round = 1, activeRound = 1;
    String seasonTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_team_fixture);
        activity = this;
        app = (FootballLoveApplication) getApplication();
        prefs = getSharedPreferences(getString(R.string.shared_preferences_name),
                Context.MODE_PRIVATE);
        // There are two ways in: extras describe the season to show, and with no extras at all the
        // defaults come from preferences.
        if (getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle.containsKey("team_id")) {
                selectedTeamId = bundle.getInt("team_id");
            }
            if (bundle.containsKey("organization_id")) {
                organizationId = bundle.getInt("organization_id");
            }
            if (bundle.containsKey("stage_id")) {
                stageId = bundle.getInt("stage_id");
            }
            if (bundle.containsKey("season_id")) {
                seasonId = bundle.getInt("season_id");
            } else {
                // Without a season_id, the first season listed for organizationId is used, so that
                // list must not be empty or get(0) throws.
                seasonId = app.getSeasonsByOrganizationId(organizationId).get(0).getId();
            }
            if (bundle.containsKey("round")) {
                round = bundle.getInt("round");
                // A zero or negative round is clamped to 1.
                round = round > 0 ? round : 1;
            } else {
                round = 1;
            }
            if (bundle.containsKey("season_title")) {
                seasonTitle = bundle.getString("season_title");
            } else {
                seasonTitle = getString(R.string.fixture);
            }
        } else {
            // The stored organization defaults to 1, and season, stage and title all come from its
            // first season.
            organizationId = prefs.getInt(getString(R.string.prefs_organization_id), 1);
            Season season = app.getSeasonsByOrganizationId(organizationId).get(0);
            seasonId = season.getId();
            stageId = season.getStageId();
            seasonTitle = season.getName();
            round = 1;
        }
        setTitle(seasonTitle);
        // The application's active round wins when positive, else the round resolved above;
        // setFixturesAdapter derives its banner position and its scroll target from it.
        activeRound = app.getActiveRoundForFixtureByOrganizationId(organizationId);
        if (activeRound <= 0) {
            activeRound = round;
        }
        // initialize must run before initTeams, because initTeams can call networkError, which
        // uses srlFixtures.
        initialize();
        setActionBar();
        setAdmob();
        initTeams();
    }

    /**
     * The banner is built in code, added to the bottom container and then asked to load a request.
     */
    private void setAdmob() {
        RelativeLayout rlTeamFixtureBottomBanner = (RelativeLayout) findViewById(R.id.rlTeamFixtureBottomBanner);
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        rlTeamFixtureBottomBanner.addView(adView);
        adView.loadAd(Functions.getAdmobRequestBuilder().build());
    }
    private void setActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.tbTeamFixture);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Functions.sendGoogleAnalyticsData(activity, SCREEN_NAME);
    }

    private void initialize() {
        spFixtureSelectTeam = (Spinner) findViewById(R.id.spFixtureSelectTeam);
        lvFixturesForTeam = (ListView) findViewById(R.id.lvFixturesForTeam);
        srlFixtures = (SwipeRefreshLayout) findViewById(R.id.srlFixturesForTeam);

        // A pull has three outcomes: a network error dialog when offline, a full team load when no
        // teams are held yet, or a refetch of the selected team's fixtures.
        srlFixtures.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (!Functions.getConnectivityStatus(activity)) {
                    networkError();
                } else if (teams == null || teams.size() == 0) {
                    // With no teams loaded yet, the pull loads them as the screen's start does.
                    srlFixtures.setRefreshing(false);
                    initTeams();
                } else {
                    // The id is captured as final so the callback fetches for the team selected
                    // when the pull started.
                    final int teamId = teams.get(spFixtureSelectTeam.getSelectedItemPosition()).getId();
                    GetFixtureForTeam taskGetFixtureForTeam = new GetFixtureForTeam(activity, organizationId, seasonId, teamId, true, new Runnable() {
                        @Override
                        public void run() {
                            srlFixtures.setRefreshing(false);
                            // The key has the same form as the one read on spinner selection, e.g.
                            // organization 1, season 20, team 5 gives "1_20_5".
                            String key = organizationId + "_" + seasonId + "_" + teamId;
                            ArrayList<Fixture> fixtures = app.getFixturesByFixtureForTeamKey(key);
                            // An empty result keeps the list already shown and shows no dialog.
                            if (fixtures != null && fixtures.size() > 0) {
                                setFixturesAdapter(fixtures);
                            }
                        }
                    });
                    taskGetFixtureForTeam.execute();
                }
            }
        });
        srlFixtures.setColorSchemeResources(R.color.refreshing_1, R.color.refreshing_2,
                R.color.refreshing_3, R.color.refreshing_4);
    }

    /**
     * Teams come from the application's cache first, and the network is used only on a miss; an
     * error dialog appears only when the fetch yields no teams.
     */
    private void initTeams() {
        teams = app.getTeamsByOrganizationId(organizationId);
        if (teams != null && teams.size() > 0) {
            setTeamsAdapter();
        } else {
            if (!Functions.getConnectivityStatus(activity)) {
                networkError();
            } else {
                GetTeams taskGetTeams = new GetTeams(activity, organizationId, new Runnable() {
                    @Override
                    public void run() {
                        // After GetTeams runs, the teams are read again from the application, not
                        // taken from the task.
                        teams = app.getTeamsByOrganizationId(organizationId);
                        if (teams != null && teams.size() > 0) {
                            setTeamsAdapter();
                        } else {
                            new AlertDialog.Builder(activity)
                                    .setTitle(getString(R.string.error))
                                    .setMessage(getString(R.string.team_fixtures_for_organization_not_available))
                                    .setCancelable(true)
                                    .setPositiveButton(getString(R.string.okay), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .show();
                        }
                    }
                });
                taskGetTeams.execute();
            }
        }
    }

    /**
     * Stops the refresh indicator before the dialog, so a failed pull does not leave it spinning.
     */
    public void networkError() {
        srlFixtures.setRefreshing(false);
        new android.app.AlertDialog.Builder(activity)
                .setTitle(getString(R.string.error))
                .setMessage(getString(R.string.error_network))
                .setCancelable(true)
                .setPositiveButton(getString(R.string.okay), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Fills the spinner and selects the requested team. The listener is attached before
     * setSelection, so that selection reaches it and loads that team's fixtures.
     */
    private void setTeamsAdapter() {
        if (selectedTeamId == 0) {
            selectedTeamId = teams.get(0).getId();
        }
        SpinnerTeamAdapter adapter = new SpinnerTeamAdapter(activity, teams);
        spFixtureSelectTeam.setAdapter(adapter);

        if (selectedTeamId != 0) {
            // If no team has selectedTeamId, selectedTeamPosition keeps its earlier value, which
            // is 0 at first, so the first team is shown.
            for (int i = 0; i < teams.size(); i++) {
                if (teams.get(i).getId() == selectedTeamId) {
                    selectedTeamPosition = i;
                    break;
                }
            }
            spFixtureSelectTeam.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The cache is tried first, and a miss starts a GetFixtureForTeam fetch;
                    // teamId is final so the callback builds the key for the team chosen when the
                    // fetch started.
                    final int teamId = teams.get(position).getId();
                    String key = organizationId + "_" + seasonId + "_" + teamId;
                    ArrayList<Fixture> fixtures = app.getFixturesByFixtureForTeamKey(key);
                    if (fixtures != null && fixtures.size() > 0) {
                        setFixturesAdapter(fixtures);
                    } else {
                        GetFixtureForTeam taskGetFixtureForTeam = new GetFixtureForTeam(activity,
                                organizationId, seasonId, teamId, false,
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        String key = organizationId + "_" + seasonId + "_" + teamId;
                                        ArrayList<Fixture> fixtures = app.getFixturesByFixtureForTeamKey(key);
                                        if (fixtures != null && fixtures.size() > 0) {
                                            setFixturesAdapter(fixtures);
                                        } else {
                                            // Only a fetch that still finds no fixtures shows this
                                            // dialog.
                                            new AlertDialog.Builder(activity)
                                                    .setTitle(getString(R.string.error))
                                                    .setMessage(getString(R.string.fixtures_for_team_not_available))
                                                    .setCancelable(true)
                                                    .setPositiveButton(getString(R.string.okay), new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            dialog.dismiss();
                                                        }
                                                    })
                                                    .show();
                                        }
                                    }
                                });
                        taskGetFixtureForTeam.execute();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            spFixtureSelectTeam.setSelection(selectedTeamPosition);
        }
    }

    /**
     * Flattens the fixtures into date headers and match rows. fixtures must be non-empty, because
     * get(0) seeds the first header; both callers check this. sectionPosition is the index of the
     * current header, stored on each row.
     */
    private void setFixturesAdapter(ArrayList<Fixture> fixtures) {
        ArrayList<FixtureItemInterface> items = new ArrayList<>();
        int sectionPosition = 0;

        items.clear();
        items.add(new FixtureSection(fixtures.get(0).getMatchDate(),
                Functions.getDateFromTimestamp(activity, fixtures.get(0).getMatchDate())));

        items.add(new FixtureItem(sectionPosition, fixtures.get(0)));

        // Only neighbouring fixtures are compared by formatted date. For dates A, A, B the list
        // becomes header A, row(0), row(0), header B, row(1); a date that reappears later opens a
        // new header.
        for(int i = 1; i < fixtures.size(); i++) {
            Fixture beforeFixture = fixtures.get(i - 1);
            Fixture nowFixture = fixtures.get(i);
            String beforeDate = Functions.getDateFromTimestamp(activity, beforeFixture.getMatchDate());
            String nowDate = Functions.getDateFromTimestamp(activity, nowFixture.getMatchDate());
            if (!beforeDate.equals(nowDate)) {
                sectionPosition++;
                items.add(new FixtureSection(nowFixture.getMatchDate(), nowDate));
            }
            items.add(new FixtureItem(sectionPosition, fixtures.get(i)));
        }
        // With activeRound at 1 or below the position is 2, otherwise (activeRound - 1) * 2, e.g.
        // activeRound 4 gives 6.
        int bannerPosition = 2;
        if (activeRound > 1) {
            bannerPosition = (activeRound - 1) * 2;
        }
        lvFixturesForTeam.setAdapter(new FixtureAdapter(activity, items, true, bannerPosition));
        lvFixturesForTeam.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FixtureItemInterface item = (FixtureItemInterface) lvFixturesForTeam.getItemAtPosition(position);
                // Headers and rows flagged by isReklam do nothing on tap; only fixture rows open
                // match details.
                if (!item.isSection() && !item.isReklam()) {
                    FixtureItem fixture = (FixtureItem) item;
                    // The scores are passed as strings, and the match date as a long timestamp.
                    Bundle bundle = new Bundle();
                    bundle.putInt("organization_id", organizationId);
                    bundle.putInt("season_id", seasonId);
                    bundle.putInt("stage_id", stageId);
                    bundle.putInt("round", fixture.getRound());
                    bundle.putInt("match_id", fixture.getMatchId());
                    bundle.putInt("home_team_id", fixture.getHomeTeamId());
                    bundle.putInt("away_team_id", fixture.getAwayTeamId());
                    bundle.putLong("match_date", fixture.getMatchDate());
                    bundle.putString("home_team_name", fixture.getHomeTeamName());
                    bundle.putString("home_team_score", fixture.getHomeTeamScore());
                    bundle.putString("home_team_score_half_time", fixture.getHomeTeamScoreHalfTime());
                    bundle.putString("home_team_rewrite_id", fixture.getHomeTeamRewriteId());
                    bundle.putString("away_team_name", fixture.getAwayTeamName());
                    bundle.putString("away_team_score", fixture.getAwayTeamScore());
                    bundle.putString("away_team_score_half_time", fixture.getAwayTeamScoreHalfTime());
                    bundle.putString("away_team_rewrite_id", fixture.getAwayTeamRewriteId());
                    Intent intent = new Intent(activity, MatchDetails.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
        // The list scrolls two rows before bannerPosition: row 4 for activeRound 4, row 0 for
        // activeRound 1.
        lvFixturesForTeam.setSelection(bannerPosition - 2);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_team_fixture, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up acts as back, and the info item names the organization's first season; both cases
        // then fall through to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.action_fixture_for_team_info:
                Season activeSeason = app.getSeasonsByOrganizationId(organizationId).get(0);
                String activeSeasonName = activeSeason.getName();
                new AlertDialog.Builder(activity)
                        .setTitle(getString(R.string.info))
                        .setMessage(getString(R.string.info_fixture_for_team, activeSeasonName))
                        .setCancelable(true)
                        .setPositiveButton(getString(R.string.okay), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
