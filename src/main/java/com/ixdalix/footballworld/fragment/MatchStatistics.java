/*
 * Shows match statistics in a list. onCreate reads the match ID from the arguments and takes any
 * statistics the application object already holds. onCreateView binds them through
 * MatchDetailsStatisticsAdapter or, when none are held and the device is online, runs
 * GetMatchStatistics once. A pull-to-refresh runs the same task, and its callback rebinds the list
 * from the application and copies the match's current score into the activity's header. Without a
 * network, networkError stops the spinner and shows a dialog.
 */
package com.ixdalix.footballworld.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.ixdalix.footballworld.FootballLoveApplication;
import com.ixdalix.footballworld.R;
import com.ixdalix.footballworld.adapter.MatchDetailsStatisticsAdapter;
import com.ixdalix.footballworld.objects.Match;
import com.ixdalix.footballworld.task.GetMatchStatistics;
import com.ixdalix.footballworld.util.Functions;

public class MatchStatistics extends Fragment {

	/**
	 * Fully qualified because this fragment class has the same simple name as the data class.
	 */
	com.ixdalix.footballworld.objects.MatchStatistics statistics;
	FootballLoveApplication app;
	int matchId;
	ListView lvMatchStatistics;
	SwipeRefreshLayout srlMatchStatistics;
	Activity activity;
	private final String SCREEN_NAME = "MatchStatisticsFragment";

	/**
	 * Use this factory method to create a new instance of this fragment using
	 * the provided parameters.
	 * 
	 * @param matchId
	 *            Match ID.
	 * @return A new instance of fragment {@link MatchStatistics}.
	 */
	public static MatchStatistics newInstance(int matchId) {
		MatchStatistics fragment = new MatchStatistics();
		Bundle args = new Bundle();
		args.putInt("match_id", matchId);
		fragment.setArguments(args);
		return fragment;
	}

	public MatchStatistics() {
		// Required empty public constructor
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = getActivity();
		// Send Screen name
		Functions.sendGoogleAnalyticsData(getActivity(), SCREEN_NAME);

		// Uses the same "match_id" key as newInstance; without those arguments getArguments() is
		// null and this line throws.
		matchId = getArguments().getInt("match_id");

		// Get application instance for data operations
		app = (FootballLoveApplication) getActivity().getApplication();

		// Retrieve statistics from application
		statistics = app.getStatisticsByMatchId(matchId);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.fragment_match_statistics,
				container, false);

		// Find views
		lvMatchStatistics = (ListView) view
				.findViewById(R.id.lvMatchStatistics);
		srlMatchStatistics = (SwipeRefreshLayout) view
				.findViewById(R.id.srlMatchStatistics);
		srlMatchStatistics
				.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

					@Override
					public void onRefresh() {
						if (!Functions.getConnectivityStatus(activity))
							networkError();
						else {
							// A refresh passes true; the first load below passes false.
							GetMatchStatistics taskGetStatistics = new GetMatchStatistics(
									getActivity(), matchId, true,
									new Runnable() {

										@Override
										public void run() {
											srlMatchStatistics
													.setRefreshing(false);
											// The statistics come back through the application,
											// not through the callback, so they are looked up
											// again by matchId.
											statistics = app
													.getStatisticsByMatchId(matchId);
											if (statistics != null) {
												MatchDetailsStatisticsAdapter adapter = new MatchDetailsStatisticsAdapter(
														getActivity(),
														statistics);
												lvMatchStatistics
														.setAdapter(adapter);
											} else {
												// A failed lookup leaves any earlier adapter bound,
												// so the old statistics stay visible beneath the
												// toast.
												Toast
														.makeText(
																getActivity(),
																getString(R.string.statistics_not_found),
																Toast.LENGTH_LONG)
														.show();
											}

											// Update match score at header

											Match m = app
													.getMatchByMatchId(matchId);
											// The header is updated from the match the application
											// holds, whether or not statistics were found, and
											// skipped when that match is null; scores 3 and 0 show
											// "3 - 0".
											if (m != null) {
												String matchScore = m
														.getHomeTeamScore()
														+ " - "
														+ m.getAwayTeamScore();
												com.ixdalix.footballworld.activity.MatchDetails.tvMatchDetailMatchScore
														.setText(matchScore);
											}
										}
									});
							taskGetStatistics.execute();
						}
					}
				});
		srlMatchStatistics.setColorSchemeResources(R.color.refreshing_1,
				R.color.refreshing_2, R.color.refreshing_3,
				R.color.refreshing_4);

		// Check if statistics already available else fetch again
		if (statistics != null) {
			// Cached statistics are shown without a network call.
			MatchDetailsStatisticsAdapter adapter = new MatchDetailsStatisticsAdapter(
					getActivity(), statistics);
			lvMatchStatistics.setAdapter(adapter);
		} else {
			// With no cache and no network, the list stays empty and the dialog is shown; a
			// pull-to-refresh can try again.
			if (!Functions.getConnectivityStatus(activity))
				networkError();
			else {
				GetMatchStatistics taskGetStatistics = new GetMatchStatistics(
						getActivity(), matchId, false, new Runnable() {

							@Override
							public void run() {
								// Unlike the refresh callback, this first load does not touch the
								// score header.
								statistics = app
										.getStatisticsByMatchId(matchId);
								if (statistics != null) {
									MatchDetailsStatisticsAdapter adapter = new MatchDetailsStatisticsAdapter(
											getActivity(), statistics);
									lvMatchStatistics.setAdapter(adapter);
								} else {
									Toast
											.makeText(
													getActivity(),
													getString(R.string.statistics_not_found),
													Toast.LENGTH_LONG).show();
								}
							}
						});
				taskGetStatistics.execute();
			}
		}

		return view;
	}

	/**
	 * Stops the spinner for the refresh path before showing the error dialog; the first load calls
	 * this method too.
	 */
	public void networkError() {
		srlMatchStatistics.setRefreshing(false);
		new AlertDialog.Builder(activity)
				.setTitle(getString(R.string.error))
				.setMessage(getString(R.string.error_network)).setCancelable(true)
				.setPositiveButton(getString(R.string.okay), new DialogInterface.OnClickListener() {
					// Only dismisses the dialog.
					public void onClick(DialogInterface dialog, int which) {
						// Hide Dialog
						dialog.dismiss();
					}

				}).show();
	}
}
