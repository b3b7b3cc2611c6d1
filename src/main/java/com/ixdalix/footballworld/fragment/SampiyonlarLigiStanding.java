/*
 * Shows a standings table for one organization's competition, falling back to the Champions League
 * constant when no id is passed. Loading runs as a chain over data cached on the application
 * object. initSeasons fills a one-entry season spinner, and that spinner's selection loads and
 * filters the season's stages into the stage spinner. The stage selection then loads the standings
 * into the list. At each step the cache is read first; only on a miss, and after a connectivity
 * check, is a background task started, and its completion runnable reads the cache again.
 */
package com.ixdalix.footballworld.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixdalix.footballworld.FootballLoveApplication;
import com.ixdalix.footballworld.R;
import com.ixdalix.footballworld.adapter.StandingAdapter;
import com.ixdalix.footballworld.objects.Organization;
import com.ixdalix.footballworld.objects.Round;
import com.ixdalix.footballworld.objects.Season;
import com.ixdalix.footballworld.objects.Stage;
import com.ixdalix.footballworld.objects.Standing;
import com.ixdalix.footballworld.task.GetSeasonsByOrganizationId;
import com.ixdalix.footballworld.task.GetStages;
import com.ixdalix.footballworld.task.GetStandings;
import com.ixdalix.footballworld.util.Constants;
import com.ixdalix.footballworld.util.Functions;

import java.util.ArrayList;

/**
 * Registered as click listener only for the detail overlay, so onClick handles that single view
 * id.
 */
public class SampiyonlarLigiStanding extends Fragment implements View.OnClickListener {
    Activity activity;
    FootballLoveApplication app;
    SharedPreferences prefs;
    /**
     * Organization whose seasons, stages and standings are shown; it is the first part of every
     * cache key built below.
     */
    int organizationId;
    ArrayList<Round> rounds;
    Spinner spSampiyonlarLigiStandingSeasons, spSampiyonlarLigiStandingStages;
    ProgressBar pbSampiyonlarLigiStandingLoading;
    SwipeRefreshLayout srlSampiyonlarLigiStandingStanding;
    /**
     * Static, so it holds the panel of whichever instance ran onCreateView last; onClick and the
     * row tap listener switch it between gone and visible.
     */
    public static RelativeLayout rlSampiyonlarLigiStandingTeamDetail;
    RelativeLayout rlSampiyonlarLigiStandingTeamDetailOverlay;
    TextView tvSampiyonlarLigiStandingTeamDetailPosition, tvSampiyonlarLigiStandingTeamDetailTeamName,
            tvSampiyonlarLigiStandingsTeamDetailPlayed, tvSampiyonlarLigiStandingsTeamDetailWon,
            tvSampiyonlarLigiStandingsTeamDetailDraw, tvSampiyonlarLigiStandingsTeamDetailLost,
            tvSampiyonlarLigiStandingsTeamDetailGoalScored, tvSampiyonlarLigiStandingsTeamDetailGoalAgainst,
            tvSampiyonlarLigiStandingsTeamDetailAverage, tvSampiyonlarLigiStandingsTeamDetailPoints;
    ImageView ivSampiyonlarLigiStandingTeamDetailPositionChange, ivSampiyonlarLigiStandingTeamDetailTeamLogo;
    ArrayList<Season> seasons;
    /**
     * Once stages load, this is replaced by the filtered list, so index i here is the item at
     * position i of the stage spinner; the stage listener and the refresh path rely on that match.
     */
    ArrayList<Stage> stages;
    ArrayList<Standing> standings;
    ListView lvSampiyonlarLigiStandingStanding;
    AdapterView.OnItemSelectedListener spSampiyonlarLigiStandingSeasonsItemSelectedListener,
            spSampiyonlarLigiStandingStagesItemSelectedListener;
    /**
     * True while the progress bar replaces the list during the season fetch; the stage task reads
     * it so it does not also show a progress dialog.
     */
    private boolean isLoading;
    AdapterView.OnItemClickListener lvSampiyonlarLigiStandingStandingItemClickListener;
    /**
     * Ends up as the same list that stages points to once filtering finishes.
     */
    ArrayList<Stage> stagesForStandings;

    /**
     * The id goes into the arguments bundle so the fragment keeps it when recreated; onCreate
     * reads it back under the same key.
     */
    public static SampiyonlarLigiStanding newInstance(int _organizationId) {
        SampiyonlarLigiStanding f = new SampiyonlarLigiStanding();

        Bundle args = new Bundle();
        args.putInt("organization_id", _organizationId);
        f.setArguments(args);

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = getActivity();

        // Seasons, stages, standings and organizations are all read from this application object
        // by key throughout the fragment.
        app = (FootballLoveApplication) getActivity().getApplication();
        prefs = getActivity().getSharedPreferences(getString(R.string.shared_preferences_name), Context.MODE_PRIVATE);

        Bundle arguments = getArguments();
        // Without the argument, the Champions League is used.
        if (arguments != null && arguments.containsKey("organization_id")) {
            organizationId = arguments.getInt("organization_id");
        } else
            organizationId = Constants.ORGANIZATION_ID_SAMPIYONLAR_LIGI;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_sampiyonlar_ligi_standing, container, false);

        lvSampiyonlarLigiStandingStanding = (ListView) rootView.findViewById(R.id.lvSampiyonlarLigiStandingStanding);

        spSampiyonlarLigiStandingSeasons = (Spinner) rootView.findViewById(R.id.spSampiyonlarLigiStandingSeasons);
        spSampiyonlarLigiStandingStages = (Spinner) rootView.findViewById(R.id.spSampiyonlarLigiStandingStages);

        pbSampiyonlarLigiStandingLoading = (ProgressBar) rootView
                .findViewById(R.id.pbSampiyonlarLigiStandingLoading);
        srlSampiyonlarLigiStandingStanding = (SwipeRefreshLayout) rootView
                .findViewById(R.id.srlSampiyonlarLigiStandingStanding);
        // A pull only reloads standings for the selected stage, unless nothing is selected yet, in
        // which case the whole chain is restarted.
        srlSampiyonlarLigiStandingStanding.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // With no connection, networkError also stops the refresh spinner.
                if (!Functions.getConnectivityStatus(activity)) {
                    networkError();
                } else if (seasons == null || stages == null || spSampiyonlarLigiStandingStages.getSelectedItemPosition() < 0) {
                    // Nothing is selected yet, so the pull loads the selection as the start does.
                    srlSampiyonlarLigiStandingStanding.setRefreshing(false);
                    initSeasons();
                } else {
                    // Only the first season is ever offered, so its id is used directly instead of
                    // reading the season spinner.
                    final int seasonId = seasons.get(0).getId();
                    final int stageId = stages.get(spSampiyonlarLigiStandingStages.getSelectedItemPosition()).getId();
                    // Cache key: for organization 7, season 12 and stage 3 this is 7_12_3_0; the
                    // completion runnable reads standings under this key, as the stage listener
                    // does.
                    final String key = organizationId + "_" + seasonId + "_" + stageId + "_0";

                    // This call differs from the one in the stage listener by passing true for
                    // that flag.
                    GetStandings taskGetStandings = new GetStandings(activity, organizationId, seasonId, stageId, Constants.TYPE_FOR_STANDINGS_ALL,
                            true, new Runnable() {
                        @Override
                        public void run() {
                            // The indicator is stopped before the result is checked, so it clears
                            // whether or not standings arrived.
                            srlSampiyonlarLigiStandingStanding.setRefreshing(false);
                            standings = app.getStandingsByStandingKey(key);
                            if (standings != null && standings.size() > 0) {
                                set_standing();
                            } else {
                                giveError();
                            }
                        }
                    });
                    taskGetStandings.execute();
                }
            }
        });
        srlSampiyonlarLigiStandingStanding.setColorSchemeResources(R.color.refreshing_1, R.color.refreshing_2,
                R.color.refreshing_3, R.color.refreshing_4);

        rlSampiyonlarLigiStandingTeamDetail = (RelativeLayout) rootView
                .findViewById(R.id.rlSampiyonlarLigiStandingTeamDetail);
        rlSampiyonlarLigiStandingTeamDetailOverlay = (RelativeLayout) rootView
                .findViewById(R.id.rlSampiyonlarLigiStandingTeamDetailOverlay);
        // The overlay behind the detail panel is the tap target that closes it; see onClick.
        rlSampiyonlarLigiStandingTeamDetailOverlay.setOnClickListener(this);

        tvSampiyonlarLigiStandingTeamDetailPosition = (TextView) rootView
                .findViewById(R.id.tvSampiyonlarLigiStandingTeamDetailPosition);
        tvSampiyonlarLigiStandingTeamDetailTeamName = (TextView) rootView
                .findViewById(R.id.tvSampiyonlarLigiStandingTeamDetailTeamName);
        tvSampiyonlarLigiStandingsTeamDetailPlayed = (TextView) rootView
                .findViewById(R.id.tvSampiyonlarLigiStandingsTeamDetailPlayed);
        tvSampiyonlarLigiStandingsTeamDetailWon = (TextView) rootView
                .findViewById(R.id.tvSampiyonlarLigiStandingsTeamDetailWon);
        tvSampiyonlarLigiStandingsTeamDetailDraw = (TextView) rootView
                .findViewById(R.id.tvSampiyonlarLigiStandingsTeamDetailDraw);
        tvSampiyonlarLigiStandingsTeamDetailLost = (TextView) rootView
                .findViewById(R.id.tvSampiyonlarLigiStandingsTeamDetailLost);
        tvSampiyonlarLigiStandingsTeamDetailGoalAgainst = (TextView) rootView
                .findViewById(R.id.tvSampiyonlarLigiStandingsTeamDetailGoalAgainst);
        tvSampiyonlarLigiStandingsTeamDetailGoalScored = (TextView) rootView
                .findViewById(R.id.tvSampiyonlarLigiStandingsTeamDetailGoalScored);
        tvSampiyonlarLigiStandingsTeamDetailAverage = (TextView) rootView
                .findViewById(R.id.tvSampiyonlarLigiStandingsTeamDetailAverage);
        tvSampiyonlarLigiStandingsTeamDetailPoints = (TextView) rootView
                .findViewById(R.id.tvSampiyonlarLigiStandingsTeamDetailPoints);
        ivSampiyonlarLigiStandingTeamDetailPositionChange = (ImageView) rootView
                .findViewById(R.id.ivSampiyonlarLigiStandingTeamDetailPositionChange);
        ivSampiyonlarLigiStandingTeamDetailTeamLogo = (ImageView) rootView
                .findViewById(R.id.ivSampiyonlarLigiStandingTeamDetailTeamLogo);

        // Runs when the season spinner reports a selection; the initial position 0 is reported
        // after its adapter is set, so stage loading starts without a user tap.
        spSampiyonlarLigiStandingSeasonsItemSelectedListener = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                final int seasonId = seasons.get(position).getId();
                // Stages are cached per organization and season, with a key such as 7_12.
                stages = app.getStagesByStageKey(organizationId + "_" + seasonId);

                // Cache hit: filter and show at once; otherwise fetch, or report a network error
                // when offline.
                if (stages != null && stages.size() > 0) {
                    Organization organization = app.getOrganizationById(organizationId);
                    // The organization's default stage id picks which stage is selected first.
                    int defaultStageId = organization.getDefaultStageId();
                    int currentStageIndex = 0;
                    stagesForStandings = new ArrayList<Stage>();
                    ArrayList<String> stageNames = new ArrayList<String>();
                    int i = 0;
                    for (Stage stage : stages) {
                        // Keeps only stages whose name contains one of two resource strings, or
                        // that are single-match stages with a league table.
                        if (stage.getName().contains(getString(R.string.grubu_1))
                                || stage.getName().contains(getString(R.string.grubu_2))
                                || (stage.isSingleMatch() && stage.isLeagueTable())) {
                            stagesForStandings.add(stage);
                            stageNames.add(stage.getName());
                            // i counts kept stages only, so the default's index equals its spinner
                            // position: with A kept, B dropped and C kept as default, the index is
                            // 1. If the default is dropped or absent, index 0 is used.
                            if (stage.getId() == defaultStageId) {
                                currentStageIndex = i;
                            }
                            i++;
                        }
                    }
                    // The filtered list replaces the full one so stage indexes line up with the
                    // spinner.
                    stages = stagesForStandings;

                    // Puts the list back in view and clears the flag, in case the season fetch
                    // turned the progress bar on.
                    isLoading(false);

                    if (stages != null && stages.size() > 0) {
                        ArrayAdapter<String> adapterStages = new ArrayAdapter<String>(getActivity(),
                                android.R.layout.simple_list_item_1, stageNames);
                        spSampiyonlarLigiStandingStages.setAdapter(adapterStages);
                        spSampiyonlarLigiStandingStages
                                .setOnItemSelectedListener(spSampiyonlarLigiStandingStagesItemSelectedListener);
                        // Selecting the default position makes the stage listener load that
                        // stage's standings.
                        spSampiyonlarLigiStandingStages.setSelection(currentStageIndex);
                        spSampiyonlarLigiStandingStages.setVisibility(View.VISIBLE);
                        srlSampiyonlarLigiStandingStanding.setVisibility(View.VISIBLE);
                    } else {
                        // No stage passed the filter: hide the stage spinner and the list, and
                        // clear any earlier table.
                        srlSampiyonlarLigiStandingStanding.setVisibility(View.GONE);
                        spSampiyonlarLigiStandingStages.setVisibility(View.GONE);
                        lvSampiyonlarLigiStandingStanding.setAdapter(null);
                    }
                } else if (!Functions.getConnectivityStatus(activity)) {
                    // Offline with no cached stages: report it instead of starting a task.
                    networkError();
                } else {
                    // Created up front so both runnables share it; the first shows it, the second
                    // dismisses it.
                    final ProgressDialog dialog = new ProgressDialog(getActivity());

                    GetStages taskGetStages = new GetStages(getActivity(), organizationId, seasonId,
                            new Runnable() {
                        @Override
                        public void run() {
                            // Shows the dialog only while the activity is not finishing and the
                            // progress bar is not already on screen, so two loading indicators
                            // never appear together.
                            if (!getActivity().isFinishing() && !isLoading()) {
                                dialog.setTitle(activity.getString(R.string.loading));
                                dialog.setMessage(activity.getString(R.string.please_wait));
                                dialog.setCancelable(true);
                                dialog.show();
                            }
                        }
                    }, new Runnable() {
                        @Override
                        public void run() {
                            // The dialog may never have been shown, hence the isShowing check.
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }

                            String key = organizationId + "_" + seasonId;
                            // Re-reads the cache under the organization_season key after the task;
                            // the filtering that follows repeats the cache-hit branch above.
                            stages = app.getStagesByStageKey(key);

                            if (stages != null && stages.size() > 0) {
                                Organization organization = app.getOrganizationById(organizationId);
                                int defaultStageId = organization.getDefaultStageId();
                                int currentStageIndex = 0;
                                stagesForStandings = new ArrayList<Stage>();
                                ArrayList<String> stageNames = new ArrayList<String>();
                                int i = 0;
                                for (Stage stage : stages) {
                                    if (stage.getName().contains(getString(R.string.grubu_1))
                                            || stage.getName().contains(getString(R.string.grubu_2))
                                            || (stage.isSingleMatch() && stage.isLeagueTable())) {
                                        stagesForStandings.add(stage);
                                        stageNames.add(stage.getName());
                                        if (stage.getId() == defaultStageId) {
                                            currentStageIndex = i;
                                        }
                                        i++;
                                    }
                                }
                                stages = stagesForStandings;

                                isLoading(false);

                                if (stages != null && stages.size() > 0) {
                                    ArrayAdapter<String> adapterStages = new ArrayAdapter<String>(getActivity(),
                                            android.R.layout.simple_list_item_1, stageNames);
                                    spSampiyonlarLigiStandingStages.setAdapter(adapterStages);
                                    spSampiyonlarLigiStandingStages
                                            .setOnItemSelectedListener(spSampiyonlarLigiStandingStagesItemSelectedListener);
                                    spSampiyonlarLigiStandingStages.setSelection(currentStageIndex);
                                    spSampiyonlarLigiStandingStages.setVisibility(View.VISIBLE);
                                    srlSampiyonlarLigiStandingStanding.setVisibility(View.VISIBLE);
                                } else {
                                    srlSampiyonlarLigiStandingStanding.setVisibility(View.GONE);
                                    spSampiyonlarLigiStandingStages.setVisibility(View.GONE);
                                    lvSampiyonlarLigiStandingStanding.setAdapter(null);
                                }
                            } else {
                                // Nothing came back: clear the loading state and show the generic
                                // data error.
                                isLoading(false);
                                giveError();
                            }

                        }
                    });
                    taskGetStages.execute();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        };

        // Loads standings for the chosen stage; spinner positions map straight into stages, which
        // holds the filtered list.
        spSampiyonlarLigiStandingStagesItemSelectedListener = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                final int seasonId = seasons.get(0).getId();
                // The spinner's own position gives the same index as the position argument of a
                // selection event.
                final int stageId = stages.get(spSampiyonlarLigiStandingStages.getSelectedItemPosition()).getId();
                // Same key shape as the refresh path: organization, season, stage and a trailing
                // 0.
                final String key = organizationId + "_" + seasonId + "_" + stageId + "_0";
                standings = app.getStandingsByStandingKey(key);

                // A cache hit shows the table without any request.
                if (standings != null && standings.size() > 0) {
                    isLoading(false);
                    set_standing();
                } else if (!Functions.getConnectivityStatus(activity)) {
                    networkError();
                } else {
                    // Fetches on a miss; the completion runnable re-reads the cache and shows
                    // either the table or the data error.
                    GetStandings taskGetStandings = new GetStandings(activity, organizationId, seasonId, stageId, Constants.TYPE_FOR_STANDINGS_ALL,
                            false, new Runnable() {
                        @Override
                        public void run() {
                            // Clears the loading state before the result is shown.
                            isLoading(false);
                            standings = app.getStandingsByStandingKey(key);
                            if (standings != null && standings.size() > 0) {
                                set_standing();
                            } else {
                                giveError();
                            }
                        }
                    });
                    taskGetStandings.execute();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        };

        // Fills the detail panel from the tapped row and shows it over the list.
        lvSampiyonlarLigiStandingStandingItemClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps are ignored when no adapter is set.
                if (lvSampiyonlarLigiStandingStanding.getAdapter() != null) {
                    Standing standing = (Standing) lvSampiyonlarLigiStandingStanding.getItemAtPosition(position);
                    // Numbers are joined with an empty string because TextView.setText with an int
                    // looks up a string resource instead of printing the number.
                    tvSampiyonlarLigiStandingTeamDetailPosition.setText(standing.getPosition() + "");
                    tvSampiyonlarLigiStandingTeamDetailTeamName.setText(standing.getTeamName());
                    tvSampiyonlarLigiStandingsTeamDetailPlayed.setText(standing.getPlayed() + "");
                    tvSampiyonlarLigiStandingsTeamDetailWon.setText(standing.getWon() + "");
                    tvSampiyonlarLigiStandingsTeamDetailDraw.setText(standing.getDraw() + "");
                    tvSampiyonlarLigiStandingsTeamDetailLost.setText(standing.getLost() + "");
                    tvSampiyonlarLigiStandingsTeamDetailGoalScored.setText(standing.getGoalScored() + "");
                    tvSampiyonlarLigiStandingsTeamDetailGoalAgainst.setText(standing.getGoalAgainst() + "");
                    tvSampiyonlarLigiStandingsTeamDetailAverage.setText(standing.getAverage());
                    tvSampiyonlarLigiStandingsTeamDetailPoints.setText(standing.getPoints());
                    ivSampiyonlarLigiStandingTeamDetailPositionChange
                            .setImageResource(Functions.getImageResourceForPositionChangedIcon(getActivity(),
                                    standing.getPositionChange()));
                    ivSampiyonlarLigiStandingTeamDetailTeamLogo.setImageBitmap(standing.getTeamLogoBitmap());

                    rlSampiyonlarLigiStandingTeamDetail.setVisibility(View.VISIBLE);
                }
            }
        };

        // The chain starts only after every view and listener above exists, since its callbacks
        // use them.
        initSeasons();

        return rootView;
    }

    /**
     * First step of the loading chain; pull to refresh also calls it when nothing is selected yet.
     */
    private void initSeasons() {
        // A cache miss on either the seasons or the organization leads to a fetch when online.
        seasons = app.getSeasonsByOrganizationId(organizationId);
        Organization organization = app.getOrganizationById(organizationId);

        if (seasons != null && organization != null) {
            ArrayList<String> seasonNames = new ArrayList<String>();
            // Only the first season goes into the spinner, so it has one entry and matches the
            // seasons.get(0) calls in the stage listener and the refresh path.
            seasonNames.add(seasons.get(0).getName());
            ArrayAdapter<String> adapterSeasons = new ArrayAdapter<String>(getActivity(),
                    android.R.layout.simple_list_item_1, seasonNames);
            spSampiyonlarLigiStandingSeasons.setAdapter(adapterSeasons);
            // The listener is attached after the adapter; the initial selection it reports starts
            // loading stages.
            spSampiyonlarLigiStandingSeasons.setOnItemSelectedListener(spSampiyonlarLigiStandingSeasonsItemSelectedListener);
            // On the cache-hit path this shows the list and clears the flag at once.
            isLoading(false);
        } else if (!Functions.getConnectivityStatus(activity)) {
            networkError();
        } else {
            // The first runnable turns the progress bar on before the fetch; the second runs after
            // it and reads the cache again.
            GetSeasonsByOrganizationId taskGetSeasonsByOrganizationId = new GetSeasonsByOrganizationId(getActivity(),
                    organizationId, new Runnable() {
                @Override
                public void run() {
                    isLoading(true);
                }
            }, new Runnable() {
                @Override
                public void run() {
                    seasons = app.getSeasonsByOrganizationId(organizationId);
                    // Loading state is left on here; the stage step clears it after the season
                    // selection fires.
                    if (seasons != null && seasons.size() > 0) {
                        ArrayList<String> seasonNames = new ArrayList<String>();
                        seasonNames.add(seasons.get(0).getName());
                        ArrayAdapter<String> adapterSeasons = new ArrayAdapter<String>(getActivity(),
                                android.R.layout.simple_list_item_1, seasonNames);
                        spSampiyonlarLigiStandingSeasons.setAdapter(adapterSeasons);
                        spSampiyonlarLigiStandingSeasons
                                .setOnItemSelectedListener(spSampiyonlarLigiStandingSeasonsItemSelectedListener);
                    } else {
                        isLoading(false);
                        giveError();
                    }
                }
            });
            taskGetSeasonsByOrganizationId.execute();
        }
    }

    /**
     * Binds a fresh adapter over the current standings; the row tap listener is attached here, so
     * it only exists once a table is shown.
     */
    private void set_standing() {
        StandingAdapter adapter = new StandingAdapter(getActivity(), standings);
        lvSampiyonlarLigiStandingStanding.setAdapter(adapter);
        lvSampiyonlarLigiStandingStanding.setOnItemClickListener(lvSampiyonlarLigiStandingStandingItemClickListener);
    }

    /**
     * Switches between the progress bar and the refresh layout that wraps the list, and records
     * the state for isLoading().
     */
    private void isLoading(boolean _isLoading) {
        isLoading = _isLoading;
        srlSampiyonlarLigiStandingStanding.setVisibility(_isLoading ? View.GONE : View.VISIBLE);
        pbSampiyonlarLigiStandingLoading.setVisibility(_isLoading ? View.VISIBLE : View.GONE);
    }

    private boolean isLoading() {
        return isLoading;
    }

    /**
     * Stops a running refresh indicator, then shows a dismissable network error dialog.
     */
    public void networkError() {
        srlSampiyonlarLigiStandingStanding.setRefreshing(false);
        new AlertDialog.Builder(activity).setTitle(getString(R.string.error)).setMessage(getString(R.string.error_network)).setCancelable(true)
                .setPositiveButton(getString(R.string.okay), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Generic data error dialog; unlike networkError it leaves the refresh indicator alone, so the
     * refresh callback stops it itself before calling this.
     */
    private void giveError() {
        new AlertDialog.Builder(activity).setTitle(activity.getString(R.string.error))
                .setMessage(activity.getString(R.string.error_occurred_getting_data_failed)).setCancelable(true)
                .setPositiveButton(activity.getString(R.string.okay), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlSampiyonlarLigiStandingTeamDetailOverlay:
                // The detail panel is hidden only when it is showing; otherwise an overlay tap
                // does nothing.
                if (rlSampiyonlarLigiStandingTeamDetail.getVisibility() == View.VISIBLE) {
                    rlSampiyonlarLigiStandingTeamDetail.setVisibility(View.GONE);
                }
                break;
        }
    }
}
