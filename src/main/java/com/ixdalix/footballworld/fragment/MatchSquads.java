/*
 * Shows the two squads of one match in a list. onCreate reads the match ID from the arguments and
 * takes any squads the application object already holds, and onCreateView binds them through
 * MatchDetailsSquadsAdapter. When none are held, it checks connectivity and runs
 * GetSquadsByMatchId once; a pull-to-refresh runs the same task. Both callbacks read the squads
 * from the application again, then either rebind the list or show a toast, and without a network
 * networkError shows a dialog instead.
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
import com.ixdalix.footballworld.adapter.MatchDetailsSquadsAdapter;
import com.ixdalix.footballworld.objects.Player;
import com.ixdalix.footballworld.objects.Squads;
import com.ixdalix.footballworld.task.GetSquadsByMatchId;
import com.ixdalix.footballworld.util.Functions;

import java.util.ArrayList;

public class MatchSquads extends Fragment {

	/**
	 * Squads bound to the list; null until the application holds squads for matchId.
	 */
	Squads squads;
	FootballLoveApplication app;
	int matchId;
	ListView lvMatchSquads;
	ArrayList<Player> HomeTeamSquads, AwayTeamSquads;
	SwipeRefreshLayout srlMatchSquads;
	Activity activity;
	private final String SCREEN_NAME = "MatchSquadsFragment";

	/**
	 * Use this factory method to create a new instance of this fragment using
	 * the provided parameters.
	 * 
	 * @param matchId
	 *            Match ID.
	 * @return A new instance of fragment {@link MatchSquads}.
	 */
	public static MatchSquads newInstance(int matchId) {
		MatchSquads fragment = new MatchSquads();
		Bundle args = new Bundle();
		args.putInt("match_id", matchId);
		fragment.setArguments(args);
		return fragment;
	}

	public MatchSquads() {
		// Required empty public constructor
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = getActivity();
		// Send Screen name
		Functions.sendGoogleAnalyticsData(activity, SCREEN_NAME);

		// Requires the "match_id" argument put there by newInstance.
		matchId = getArguments().getInt("match_id");

		// Get application instance for data operations
		app = (FootballLoveApplication) getActivity().getApplication();

		// Retrieve squads from application
		squads = app.getSquadsByMatchId(matchId);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.fragment_match_squads, container,
				false);
		// Find views
		lvMatchSquads = (ListView) view.findViewById(R.id.lvMatchSquads);
		srlMatchSquads = (SwipeRefreshLayout) view
				.findViewById(R.id.srlMatchSquads);
		// A pull-to-refresh always fetches again, even when squads are already shown.
		srlMatchSquads
				.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

					@Override
					public void onRefresh() {
						if (!Functions.getConnectivityStatus(activity))
							networkError();
						else {
							// Passes true for a refresh, while the first load below passes false.
							GetSquadsByMatchId taskGetSquads = new GetSquadsByMatchId(
									getActivity(), matchId, true,
									new Runnable() {

										@Override
										public void run() {
											// The spinner is stopped before the lookup so it ends
											// on both success and failure.
											srlMatchSquads.setRefreshing(false);
											squads = app.getSquadsByMatchId(matchId);

											// On failure the old adapter stays in place, so the
											// earlier squads remain under the toast.
											if (squads != null) {
												MatchDetailsSquadsAdapter adapter = new MatchDetailsSquadsAdapter(
														getActivity(), squads);
												lvMatchSquads.setAdapter(adapter);
											} else {
												Toast
														.makeText(
																getActivity(),
																getString(R.string.match_not_available),
																Toast.LENGTH_LONG)
														.show();
											}
										}
									});
							taskGetSquads.execute();
						}
					}
				});
		srlMatchSquads.setColorSchemeResources(R.color.refreshing_1,
				R.color.refreshing_2, R.color.refreshing_3,
				R.color.refreshing_4);

		// Check if squads already available else fetch again
		if (squads != null) {
			// Cached squads are shown without any network call.
			MatchDetailsSquadsAdapter adapter = new MatchDetailsSquadsAdapter(
					getActivity(), squads);
			lvMatchSquads.setAdapter(adapter);
		} else {
			// With nothing cached and no network, the list stays empty and a dialog explains why;
			// a later pull-to-refresh can try again.
			if (!Functions.getConnectivityStatus(activity))
				networkError();
			else {
				GetSquadsByMatchId taskGetSquads = new GetSquadsByMatchId(
						getActivity(), matchId, false, new Runnable() {

							@Override
							public void run() {
								// This callback has no spinner to stop, since no refresh gesture
								// started it.
								squads = app.getSquadsByMatchId(matchId);
								if (squads != null) {
									MatchDetailsSquadsAdapter adapter = new MatchDetailsSquadsAdapter(
											getActivity(), squads);
									lvMatchSquads.setAdapter(adapter);
								} else {
									Toast
											.makeText(
													getActivity(),
													getString(R.string.match_not_available),
													Toast.LENGTH_LONG).show();
								}
							}
						});
				taskGetSquads.execute();
			}
		}
		return view;
	}
	/**
	 * Called from both the first load and the refresh listener; setRefreshing(false) covers the
	 * refresh case.
	 */
	public void networkError() {
		srlMatchSquads.setRefreshing(false);
		new AlertDialog.Builder(activity)
				.setTitle(getString(R.string.error))
				.setMessage(getString(R.string.error_network)).setCancelable(true)
				.setPositiveButton(getString(R.string.okay), new DialogInterface.OnClickListener() {
					// Only dismisses; the user tries again by pulling to refresh.
					public void onClick(DialogInterface dialog, int which) {
						// Hide Dialog
						dialog.dismiss();
					}

				}).show();
	}
}
