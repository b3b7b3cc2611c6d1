/*
 * Shows the commentary list for one match and keeps it current. onCreate takes the match id from
 * the fragment arguments and reads both the commentaries and the match from the application-wide
 * cache. onCreateView then shows the cached list at once or, when nothing is cached, starts a
 * fetch. The first load, a swipe-down and the refresh menu item each start
 * GetCommentariesByMatchId with a callback that asks the application for the list again, so
 * fetched data reaches this screen only through that cache. Each fetch is preceded by a
 * connectivity check; when the device is offline, an error dialog is shown instead.
 */
package com.ixdalix.footballworld.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.ixdalix.footballworld.FootballLoveApplication;
import com.ixdalix.footballworld.R;
import com.ixdalix.footballworld.activity.MatchDetails;
import com.ixdalix.footballworld.adapter.MatchDetailsCommentaryAdapter;
import com.ixdalix.footballworld.objects.Commentary;
import com.ixdalix.footballworld.objects.Match;
import com.ixdalix.footballworld.task.GetCommentariesByMatchId;
import com.ixdalix.footballworld.util.Constants;
import com.ixdalix.footballworld.util.Functions;

import java.util.ArrayList;

public class MatchCommentary extends Fragment {

    private final String SCREEN_NAME = "MatchCommentaryFragment";
    SharedPreferences app_prefs;
    FootballLoveApplication app;
    Activity activity;
    /**
     * Null until the application's cache holds commentaries for this match; after each fetch the
     * list is replaced, not updated in place.
     */
    ArrayList<Commentary> commentaries;
    int matchId;
    ListView lvMatchDetailsCommentaries;
    SwipeRefreshLayout srlMatchDetailsCommentaries;
    /**
     * Set to true only when the cached match has one of the four statuses checked in onCreate.
     */
    boolean isMatchCompleted = false;

    /**
     * The empty constructor lets the system recreate the fragment; the match id arrives through
     * the arguments instead.
     */
    public MatchCommentary() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        activity = getActivity();
        Functions.sendGoogleAnalyticsData(activity, SCREEN_NAME);
        // The fragment must be created with an arguments Bundle, or this line throws; a Bundle
        // without match_id yields 0.
        matchId = getArguments().getInt("match_id");
        app = (FootballLoveApplication) getActivity().getApplication();

        // Read before any view exists, so that onCreateView can decide whether a fetch is needed.
        commentaries = app.getCommentariesByMatchId(matchId);

        Match match = app.getMatchByMatchId(matchId);

        // A missing match only shows a toast; the fragment continues and can still show and
        // refresh commentaries.
        if (match != null) {
            int matchStatus = match.getStatus();
            //  Setting Match completion status
            if ((matchStatus == Constants.STATUS_FOR_LIVE_MATCH_ERTELENDI) || (matchStatus == Constants.STATUS_FOR_LIVE_MATCH_PENALTILARDA_TAMAMLANDI) || (matchStatus == Constants.STATUS_FOR_LIVE_MATCH_TAMAMLANDI) || (matchStatus == Constants.STATUS_FOR_LIVE_MATCH_UZATMALARDA_TAMAMLANDI)) {
                isMatchCompleted = true;
            }
        } else {
            Toast toast = Toast.makeText(getActivity(), getString(R.string.error_match_commentaries), Toast.LENGTH_LONG);
            toast.show();
        }

        app_prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_match_commentaries, container, false);

        lvMatchDetailsCommentaries = (ListView) view.findViewById(R.id.lvMatchDetailsCommentaries);
        srlMatchDetailsCommentaries = (SwipeRefreshLayout) view.findViewById(R.id.srlMatchDetailsCommentaries);

        // A swipe starts the refresh indicator by itself, so this listener only has to stop it,
        // either in networkError or in the task's callback.
        srlMatchDetailsCommentaries.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (!Functions.getConnectivityStatus(activity)) {
                    networkError();
                } else {
                    GetCommentariesByMatchId taskGetCommentariesByMatchId = new GetCommentariesByMatchId(getActivity(), matchId, true, new Runnable() {
                        @Override
                        public void run() {
                            // Runs after the task ends; the list is read back from the
                            // application, not taken from the task.
                            srlMatchDetailsCommentaries.setRefreshing(false);
                            commentaries = app.getCommentariesByMatchId(matchId);
                            if (commentaries != null) {
                                MatchDetailsCommentaryAdapter adapter = new MatchDetailsCommentaryAdapter(getActivity(), commentaries);
                                lvMatchDetailsCommentaries.setAdapter(adapter);
                                lvMatchDetailsCommentaries.invalidate();
                                srlMatchDetailsCommentaries.setVisibility(View.VISIBLE);
                                showMatchScore();
                            } else {
                                // Hiding the swipe layout also removes its gesture, which leaves
                                // the menu item as the only way to refresh.
                                srlMatchDetailsCommentaries.setVisibility(View.GONE);
                                Toast.makeText(getActivity(), getString(R.string.no_commentaries_for_this_match), Toast.LENGTH_LONG).show();
                            }
                        }
                    });
                    taskGetCommentariesByMatchId.execute();
                }
            }
        });
        srlMatchDetailsCommentaries.setColorSchemeResources(
                R.color.refreshing_1,
                R.color.refreshing_2,
                R.color.refreshing_3,
                R.color.refreshing_4);

        // Cached commentaries are shown without contacting the server; a later swipe or the menu
        // item fetches newer ones.
        if (commentaries != null) {
            MatchDetailsCommentaryAdapter adapter = new MatchDetailsCommentaryAdapter(getActivity(), commentaries);
            lvMatchDetailsCommentaries.setAdapter(adapter);
        } else {
            //  If Commentaries have not fetched yet then fetch from server
            if (!Functions.getConnectivityStatus(activity)) {
                networkError();
            } else {
                // The first load passes false. Unlike the refresh callbacks, this callback never
                // touches the refresh indicator, which was never turned on.
                GetCommentariesByMatchId taskGetCommentariesByMatchId = new GetCommentariesByMatchId(getActivity(), matchId, false, new Runnable() {
                    @Override
                    public void run() {
                        commentaries = app.getCommentariesByMatchId(matchId);
                        if (commentaries != null) {
                            MatchDetailsCommentaryAdapter adapter = new MatchDetailsCommentaryAdapter(getActivity(), commentaries);
                            lvMatchDetailsCommentaries.setAdapter(adapter);
                            lvMatchDetailsCommentaries.invalidate();
                            srlMatchDetailsCommentaries.setVisibility(View.VISIBLE);
                            showMatchScore();
                        } else {
                            srlMatchDetailsCommentaries.setVisibility(View.GONE);
                            Toast.makeText(getActivity(), getString(R.string.no_commentaries_for_this_match), Toast.LENGTH_LONG).show();
                        }
                    }
                });
                taskGetCommentariesByMatchId.execute();
            }
        }

        return view;
    }

    /**
     * This also updates the score view held statically by MatchDetails, when the match is in the
     * application cache.
     */
    private void showMatchScore() {
        // The match is read again on each call rather than kept from onCreate, so the score
        // reflects what the cache holds at that moment.
        Match match = app.getMatchByMatchId(matchId);
        if (match != null) {
            // For scores 2 and 1 this gives "2 - 1".
            String matchScore = match.getHomeTeamScore() + " - " + match.getAwayTeamScore();
            // Assumes MatchDetails has already set its static score view; this fragment has no
            // other reference to it.
            MatchDetails.tvMatchDetailMatchScore.setText(matchScore);
        }
    }

    public void networkError() {
        // Stops an indicator left running by a swipe or the menu item, because no task will run on
        // this path to stop it.
        srlMatchDetailsCommentaries.setRefreshing(false);
        new AlertDialog.Builder(activity)
                .setTitle(getString(R.string.error))
                .setMessage(getString(R.string.error_network))
                .setCancelable(true)
                .setPositiveButton(getString(R.string.okay),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                            }
                        }).show();
    }

    //  Adding Menus On ActionBar
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_match_commentary, menu);
    }

    //  Setting Listeners on ActionBar Menus and Sub-Menus
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_refresh_match_commentary:
                //  Showing progressBar on top and refreshing Commentary list
                if (!Functions.getConnectivityStatus(activity)) {
                    networkError();
                } else {
                    // Turned on by hand because a menu tap, unlike a swipe, does not start the
                    // indicator.
                    srlMatchDetailsCommentaries.setRefreshing(true);
                    GetCommentariesByMatchId taskGetCommentariesByMatchId = new GetCommentariesByMatchId(getActivity(), matchId, true, new Runnable() {
                        @Override
                        public void run() {
                            // Handles the result the same way as the swipe callback, except that
                            // the score view is not updated here.
                            srlMatchDetailsCommentaries.setRefreshing(false);
                            commentaries = app.getCommentariesByMatchId(matchId);
                            if (commentaries != null) {
                                MatchDetailsCommentaryAdapter adapter = new MatchDetailsCommentaryAdapter(getActivity(), commentaries);
                                lvMatchDetailsCommentaries.setAdapter(adapter);
                                lvMatchDetailsCommentaries.invalidate();
                                srlMatchDetailsCommentaries.setVisibility(View.VISIBLE);
                            } else {
                                srlMatchDetailsCommentaries.setVisibility(View.GONE);
                                Toast.makeText(getActivity(), getString(R.string.no_commentaries_for_this_match), Toast.LENGTH_LONG).show();
                            }
                        }
                    });
                    taskGetCommentariesByMatchId.execute();
                }

                break;
        }
        // The superclass's result is returned even after the refresh item has been handled, rather
        // than true.
        return super.onOptionsItemSelected(item);
    }
}
