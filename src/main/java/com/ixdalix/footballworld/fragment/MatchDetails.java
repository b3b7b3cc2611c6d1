/*
 * Shows one match's details in a fragment. onCreate reads the match ID from its arguments and
 * looks the match up on the application object. onCreateView then fills a list through
 * MatchDetailsAdapter and a referee, stadium and weather row. A swipe-to-refresh runs GetMatchById
 * after checking connectivity, and its callback reads the match from the application again,
 * rebuilds the same views and updates the activity's score header. When the match is missing at
 * creation nothing is fetched: the info row is hidden and a toast is shown.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixdalix.footballworld.FootballLoveApplication;
import com.ixdalix.footballworld.R;
import com.ixdalix.footballworld.adapter.MatchDetailsAdapter;
import com.ixdalix.footballworld.objects.Match;
import com.ixdalix.footballworld.task.GetMatchById;
import com.ixdalix.footballworld.util.Functions;

public class MatchDetails extends Fragment {

	Activity activity;
	FootballLoveApplication app;
	/**
	 * Match shown by this fragment. It is set in onCreate and replaced in each refresh callback,
	 * and it is null when the application holds no match for matchId.
	 */
	Match match;
	int matchId;
	ListView lvMatchDetails;
	ImageView ivMatchDetailsWeatherIcon;
	ImageView ivMatchDetailsRefereeIcon;
	ImageView ivMatchDetailsStadiumIcon;
	SwipeRefreshLayout srlMatchDetails;
	RelativeLayout rlMatchDetails;
	LinearLayout llMatchDetailsInfo;
	TextView tvMatchDetailsStadium;
	TextView tvMatchDetailsWeather;
	TextView tvMatchDetailsReferee;

	private final String SCREEN_NAME = "MatchDetailsFragment";

	/**
	 * Use this factory method to create a new instance of this fragment using
	 * the provided parameters.
	 * 
	 * @param matchId
	 *            Match ID.
	 * @return A new instance of fragment {@link MatchDetails}.
	 */
	public static MatchDetails newInstance(int matchId) {
		// Passes the ID through the arguments under "match_id", the key onCreate reads back;
		// unlike constructor parameters, arguments are kept when the system recreates the
		// fragment.
		MatchDetails fragment = new MatchDetails();
		Bundle args = new Bundle();
		args.putInt("match_id", matchId);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * The framework recreates fragments through this no-argument constructor, so any state must
	 * come from the arguments bundle.
	 */
	public MatchDetails() {
		// Required empty public constructor
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = getActivity();
		// Send Screen name
		Functions.sendGoogleAnalyticsData(activity, SCREEN_NAME);
		
		
		// Needs the arguments set by newInstance; if the fragment was built without them,
		// getArguments() returns null and this line throws.
		matchId = getArguments().getInt("match_id");

		// Get application instance for data operations
		app = (FootballLoveApplication) getActivity().getApplication();

		// Retrieve match from application
		match = app.getMatchByMatchId(matchId);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.fragment_match_details,
				container, false);

		// Find views
		lvMatchDetails = (ListView) view.findViewById(R.id.lvMatchDetails);
		ivMatchDetailsWeatherIcon = (ImageView) view
				.findViewById(R.id.ivMatchDetailsWeatherIcon);
		ivMatchDetailsRefereeIcon = (ImageView) view
				.findViewById(R.id.ivMatchDetailsRefereeIcon);
		ivMatchDetailsStadiumIcon = (ImageView) view
				.findViewById(R.id.ivMatchDetailsStadiumIcon);
		srlMatchDetails = (SwipeRefreshLayout) view
				.findViewById(R.id.srlMatchDetails);
		// The listener uses rlMatchDetails, llMatchDetailsInfo and the text views, which are only
		// found further down. It reads them only when the user pulls to refresh, and by then
		// onCreateView has assigned them.
		srlMatchDetails
				.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

					@Override
					public void onRefresh() {
						// When offline, networkError stops the spinner and shows a dialog, and no
						// task is started.
						if (!Functions.getConnectivityStatus(activity))
							networkError();
						else {
							// The callback gets no data passed in; after the task runs, it reads
							// the match from the application again by matchId.
							GetMatchById taskGetMatchById = new GetMatchById(
									getActivity(), matchId, true,
									new Runnable() {

										@Override
										public void run() {
											// Stops the spinner first so it ends whether or not a
											// match is found.
											srlMatchDetails
													.setRefreshing(false);
											com.ixdalix.footballworld.activity.MatchDetails.isDetailsAvailable = true;
											match = app
													.getMatchByMatchId(matchId);
											// The static flag is set to true just before this
											// test, so the branch depends only on whether the
											// lookup returned a match.
											if (com.ixdalix.footballworld.activity.MatchDetails.isDetailsAvailable
													&& match != null) {
												rlMatchDetails
														.setVisibility(View.VISIBLE);
												// A new adapter built from the fresh match replaces
												// the old one instead of updating it.
												MatchDetailsAdapter adapter = new MatchDetailsAdapter(
														getActivity(), match);
												lvMatchDetails
														.setAdapter(adapter);

												// Update match score at header
												String matchScore = match
														.getHomeTeamScore()
														+ " - "
														+ match.getAwayTeamScore();
												// Writes into the static score view on the activity
												// class; for example, home 2 and away 1 give "2 -
												// 1".
												com.ixdalix.footballworld.activity.MatchDetails.tvMatchDetailMatchScore
														.setText(matchScore);

												String referee = match
														.getReferee();
												String stadium = match
														.getStadium();
												String weather = match
														.getWeatherDegree();
												// Same rules as the first display in onCreateView: a
												// value counts as missing when it is null or empty,
												// and the whole row is hidden only when all three
												// are missing.
												if ((referee == null || referee
														.length() <= 0)
														&& (stadium == null || stadium
																.length() <= 0)
														&& (weather == null || weather
																.length() <= 0))
													llMatchDetailsInfo
															.setVisibility(View.GONE);
												else {
													// Set referee
													if (referee == null
															|| referee
																	.length() <= 0) {
														ivMatchDetailsRefereeIcon
																.setVisibility(View.INVISIBLE);
														tvMatchDetailsReferee
																.setVisibility(View.INVISIBLE);
													} else {
														tvMatchDetailsReferee
																.setText(referee);
														ivMatchDetailsRefereeIcon
																.setVisibility(View.VISIBLE);
														tvMatchDetailsReferee
																.setVisibility(View.VISIBLE);
													}

													// Set stadium
													if (stadium == null
															|| stadium
																	.length() <= 0) {
														ivMatchDetailsStadiumIcon
																.setVisibility(View.INVISIBLE);
														tvMatchDetailsStadium
																.setVisibility(View.INVISIBLE);
													} else {
														tvMatchDetailsStadium
																.setText(stadium);
														ivMatchDetailsStadiumIcon
																.setVisibility(View.VISIBLE);
														tvMatchDetailsStadium
																.setVisibility(View.VISIBLE);
													}

													// Set weather
													if (weather == null
															|| weather
																	.length() <= 0) {
														ivMatchDetailsWeatherIcon
																.setVisibility(View.INVISIBLE);
														tvMatchDetailsWeather
																.setVisibility(View.INVISIBLE);
													} else {
														tvMatchDetailsWeather
																.setText(weather
																		+ getString(R.string.degree));
														tvMatchDetailsWeather
																.setVisibility(View.VISIBLE);
														ivMatchDetailsWeatherIcon
																.setVisibility(View.VISIBLE);
													}
													llMatchDetailsInfo
															.setVisibility(View.VISIBLE);
												}
											} else {
												// Neither the list nor the info row is cleared here,
												// so the views from the earlier match stay on screen
												// under the toast.
												Toast
														.makeText(
																getActivity(),
																getString(R.string.match_not_available),
																Toast.LENGTH_LONG)
														.show();
											}
										}
									});
							taskGetMatchById.execute();
						}
					}
				});
		srlMatchDetails.setColorSchemeResources(R.color.refreshing_1,
				R.color.refreshing_2, R.color.refreshing_3,
				R.color.refreshing_4);
		rlMatchDetails = (RelativeLayout) view
				.findViewById(R.id.rlMatchDetails);
		llMatchDetailsInfo = (LinearLayout) view
				.findViewById(R.id.llMatchDetailsInfo);
		tvMatchDetailsStadium = (TextView) view
				.findViewById(R.id.tvMatchDetailsStadium);
		tvMatchDetailsWeather = (TextView) view
				.findViewById(R.id.tvMatchDetailsWeather);
		tvMatchDetailsReferee = (TextView) view
				.findViewById(R.id.tvMatchDetailsReferee);
		// Only the cached match is shown here. Unlike the squads and statistics fragments, a
		// missing match is not fetched on creation, only on a pull-to-refresh.
		if (match != null) {
			rlMatchDetails.setVisibility(View.VISIBLE);
			MatchDetailsAdapter adapter = new MatchDetailsAdapter(
					getActivity(), match);
			lvMatchDetails.setAdapter(adapter);

			String referee = match.getReferee();
			String stadium = match.getStadium();
			String weather = match.getWeatherDegree();
			// Example: referee "A", stadium null and weather "" give a visible row with only the
			// referee shown. The stadium and weather icons and texts become INVISIBLE, which keeps
			// their space so the referee stays in place. Only when all three are missing does the
			// row become GONE and take no space.
			if ((referee == null || referee.length() <= 0)
					&& (stadium == null || stadium.length() <= 0)
					&& (weather == null || weather.length() <= 0))
				llMatchDetailsInfo.setVisibility(View.GONE);
			else {
				// Set referee
				if (referee == null || referee.length() <= 0) {
					ivMatchDetailsRefereeIcon.setVisibility(View.INVISIBLE);
					tvMatchDetailsReferee.setVisibility(View.INVISIBLE);
				} else {
					tvMatchDetailsReferee.setText(referee);
					ivMatchDetailsRefereeIcon.setVisibility(View.VISIBLE);
					tvMatchDetailsReferee.setVisibility(View.VISIBLE);
				}

				// Set stadium
				if (stadium == null || stadium.length() <= 0) {
					ivMatchDetailsStadiumIcon.setVisibility(View.INVISIBLE);
					tvMatchDetailsStadium.setVisibility(View.INVISIBLE);
				} else {
					tvMatchDetailsStadium.setText(stadium);
					ivMatchDetailsStadiumIcon.setVisibility(View.VISIBLE);
					tvMatchDetailsStadium.setVisibility(View.VISIBLE);
				}

				// Set weather
				if (weather == null || weather.length() <= 0) {
					ivMatchDetailsWeatherIcon.setVisibility(View.INVISIBLE);
					tvMatchDetailsWeather.setVisibility(View.INVISIBLE);
				} else {
					// The degree string resource is appended to the raw value, so "18" shows as
					// "18" followed by that string.
					tvMatchDetailsWeather.setText(weather
							+ getString(R.string.degree));
					tvMatchDetailsWeather.setVisibility(View.VISIBLE);
					ivMatchDetailsWeatherIcon.setVisibility(View.VISIBLE);
				}
				llMatchDetailsInfo.setVisibility(View.VISIBLE);
			}
		} else {
			// Hide the info layout if match doesn't exists
			llMatchDetailsInfo.setVisibility(View.GONE);
			Toast.makeText(getActivity(),
					getString(R.string.match_not_available), Toast.LENGTH_LONG)
					.show();

		}
		return view;
	}

	/**
	 * Shown when there is no connectivity. It is also called from the refresh listener, so it
	 * first turns off the spinner the gesture started.
	 */
	public void networkError() {
		srlMatchDetails.setRefreshing(false);
		new AlertDialog.Builder(activity)
				.setTitle(getString(R.string.error))
				.setMessage(getString(R.string.error_network)).setCancelable(true)
				.setPositiveButton(getString(R.string.okay), new DialogInterface.OnClickListener() {
					// Only closes the dialog; no retry is made.
					public void onClick(DialogInterface dialog, int which) {
						// Hide Dialog
						dialog.dismiss();
					}

				}).show();
	}
}
