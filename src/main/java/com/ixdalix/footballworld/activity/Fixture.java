/*
 * Shows a league's fixtures one round at a time, with a spinner of rounds, previous and next
 * buttons, and pull-to-refresh. onCreate wires the views first. initRoundsSpinner then takes the
 * first season the application holds for the organization id saved in shared preferences, and
 * fills the spinner from cached round data or from a GetRoundsForFixture task. Picking a spinner
 * entry, directly or through the buttons, loads that round's fixtures. They come from the
 * application cache, keyed by organization, season, stage and round, or from a GetFixtures task
 * whose callback rereads that cache. setFixturesAdapter groups the fixtures by match day into list
 * rows, and tapping a match opens MatchDetails with its data.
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
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import com.ixdalix.footballworld.FootballLoveApplication;
import com.ixdalix.footballworld.R;
import com.ixdalix.footballworld.adapter.FixtureAdapter;
import com.ixdalix.footballworld.objects.FixtureItem;
import com.ixdalix.footballworld.objects.FixtureItemInterface;
import com.ixdalix.footballworld.objects.FixtureSection;
import com.ixdalix.footballworld.objects.Round;
import com.ixdalix.footballworld.objects.Season;
import com.ixdalix.footballworld.task.GetFixtures;
import com.ixdalix.footballworld.task.GetRoundsForFixture;
import com.ixdalix.footballworld.util.Functions;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class Fixture extends AppCompatActivity implements View.OnClickListener {
	/**
	 * Name reported to analytics on every resume.
	 */
	private final String SCREEN_NAME = "FixtureActivity";

	Activity activity;
	/**
	 * organizationId is read from shared preferences with -1 as the default when nothing is saved;
	 * every cache key below starts with it.
	 */
	int organizationId, seasonId, activeRound;
	/**
	 * First season returned for the organization, set in initRoundsSpinner; the item click
	 * listener and getFixturesForSelectedRound read it, so both depend on that method having found
	 * a season.
	 */
	Season season;
	FootballLoveApplication app;
	SharedPreferences prefs;
	AdapterView.OnItemClickListener lvFixturesItemClickListener;
	ListView lvFixtures;
	SwipeRefreshLayout srlFixtures;
	Button bFixturesPreviousRound, bFixturesNextRound;
	Spinner spFixturesGoToRound;
	AdapterView.OnItemSelectedListener spFixturesGoToRoundItemSelectedListener;

	ArrayList<Round> roundsBySeasonId;

	/**
	 * The order matters: initialize assigns the spinner, buttons and listeners that
	 * initRoundsSpinner and setWeekSelectionSpinnerAdapter use, so calling them before it would
	 * dereference null fields.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_fixture);

		activity = this;
		app = (FootballLoveApplication) this.getApplication();
		prefs = getSharedPreferences(getString(R.string.shared_preferences_name), Context.MODE_PRIVATE);
		organizationId = prefs.getInt(getString(R.string.prefs_organization_id), -1);

		initialize();
		setAdmob();
		setActionBar();
		initRoundsSpinner();
	}

	/**
	 * Builds a smart banner in code and adds it to the bottom container before requesting an ad,
	 * so the view is attached when loading starts.
	 */
	private void setAdmob() {
		RelativeLayout rlFixtureBottomBanner = (RelativeLayout) findViewById(R.id.rlFixtureBottomBanner);
		AdView adView = new AdView(this.activity);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		rlFixtureBottomBanner.addView(adView);
		adView.loadAd(Functions.getAdmobRequestBuilder().build());
	}

	/**
	 * setSupportActionBar must run first, otherwise getSupportActionBar has no toolbar to return
	 * and the up-arrow call would fail.
	 */
	private void setActionBar() {
		Toolbar toolbar = (Toolbar) findViewById(R.id.tbFixture);
		setSupportActionBar(toolbar);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}

	@Override
	protected void onResume() {
		super.onResume();
		Functions.sendGoogleAnalyticsData(activity, SCREEN_NAME);
	}

	/**
	 * Only the first season in the list is used. If no season exists, or it is null, the user gets
	 * the generic error dialog and the spinner stays empty.
	 */
	private void initRoundsSpinner() {

		ArrayList<Season> seasons = app.getSeasonsByOrganizationId(organizationId);

		if (seasons != null && seasons.size() > 0) {
			season = seasons.get(0);

			if (season != null) {
				final int seasonId = season.getId();
				final int stageId = season.getStageId();

				// Round key has three parts, e.g. organization 3, season 12, stage 7 gives
				// "3_12_7"; fixture keys append the round as a fourth part.
				String key = organizationId + "_" + seasonId + "_" + stageId;

				int roundsCount = app.getRoundsForFixtureByRoundKey(key);
				int activeRound = app.getActiveRoundForFixtureByOrganizationId(organizationId);

				// The cache is used only when both the round count and the active round are
				// positive; otherwise the rounds are fetched, and the callback rereads the cache
				// under the same key.
				if (roundsCount > 0 && activeRound > 0) {
					setWeekSelectionSpinnerAdapter(roundsCount, activeRound);
				} else {
					GetRoundsForFixture taskGetRoundsForFixture = new GetRoundsForFixture(activity,
							organizationId, seasonId, stageId, new Runnable() {
								@Override
								public void run() {

									String key = organizationId + "_" + seasonId + "_" + stageId;

									int roundsCount = app.getRoundsForFixtureByRoundKey(key);
									int activeRound = app.getActiveRoundForFixtureByOrganizationId(organizationId);

									// After the fetch only the round count must be positive; a
									// non-positive active round is tolerated because
									// setWeekSelectionSpinnerAdapter falls back to the first
									// entry.
									if (roundsCount > 0) {
										setWeekSelectionSpinnerAdapter(roundsCount, activeRound);
									} else {
										giveError();
									}
								}
							});
					taskGetRoundsForFixture.execute();
				}
			} else {
				giveError();
			}
		} else {
			giveError();
		}
	}

	/**
	 * Builds one entry per round, numbered from 1. For roundsCount 34 and activeRound 5 the
	 * spinner shows 34 entries formatted with R.string.selected_week and selects index 4, i.e.
	 * round 5.
	 */
	private void setWeekSelectionSpinnerAdapter(int roundsCount, int activeRound) {

		ArrayList<String> roundNames = new ArrayList<String>();

		for (int i = 1; i < roundsCount + 1; i++) {
			roundNames.add(getString(R.string.selected_week, "" + i));
		}

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity,
				android.R.layout.simple_list_item_1, roundNames);
		spFixturesGoToRound.setAdapter(adapter);

		// Spinner positions are zero-based while rounds start at 1, hence the minus one; a
		// non-positive round selects the first entry.
		spFixturesGoToRound.setSelection(activeRound > 0 ? activeRound - 1 : 0);

		// The listener is attached after the adapter and selection are set; from then on each
		// selection change loads that round's fixtures.
		spFixturesGoToRound.setOnItemSelectedListener(spFixturesGoToRoundItemSelectedListener);

	}

	private void initialize() {
		app = (FootballLoveApplication) this.getApplication();
		prefs = getSharedPreferences(getString(R.string.shared_preferences_name), Context.MODE_PRIVATE);

		// Rows that are sections or have isReklam() true are ignored. For a match row, its
		// identifiers, teams, scores and date are copied into the extras for MatchDetails, with
		// the season id taken from the season field.
		lvFixturesItemClickListener = new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				FixtureItemInterface item = (FixtureItemInterface) lvFixtures.getItemAtPosition(position);

				if (!item.isSection() && !item.isReklam()) {
					FixtureItem fixture = (FixtureItem) item;

					Bundle bundle = new Bundle();
					bundle.putInt("organization_id", organizationId);
					bundle.putInt("season_id", season.getId());
					bundle.putInt("stage_id", fixture.getStageId());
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
		};
		lvFixtures = (ListView) findViewById(R.id.lvFixtures);

		srlFixtures = (SwipeRefreshLayout) findViewById(R.id.srlFixtures);
		// Pull-to-refresh reloads the active round stored in the application rather than the round
		// selected in the spinner. GetFixtures is passed true here, where round selection passes
		// false.
		srlFixtures.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				if (Functions.getConnectivityStatus(activity)) {

					ArrayList<Season> seasons = app.getSeasonsByOrganizationId(organizationId);

					if (seasons != null && seasons.size() > 0) {
						Season season = seasons.get(0);

						if (season != null) {
							final int seasonId = season.getId();
							final int stageId = season.getStageId();
							final int activeRound = app.getActiveRoundForFixtureByOrganizationId(organizationId);

							// With a positive active round the key can be built from the captured
							// value. For round 5 with the values above the callback looks up
							// "3_12_7_5".
							if (activeRound > 0) {
								GetFixtures taskGetFixtures = new GetFixtures(activity, organizationId, seasonId, stageId, activeRound, true,
										new Runnable() {
											@Override
											public void run() {
												// The refresh indicator is stopped before the result
												// is checked, so it ends on both success and error.
												srlFixtures.setRefreshing(false);

												String key = organizationId + "_" + seasonId + "_" + stageId + "_" + activeRound;

												ArrayList<com.ixdalix.footballworld.objects.Fixture> fixtures = app.getFixturesByFixtureKey(key);

												if (fixtures != null && fixtures.size() > 0)
													setFixturesAdapter(fixtures, activeRound);
												else
													giveError();
											}
										});
								taskGetFixtures.execute();
							} else {
								GetFixtures taskGetFixtures = new GetFixtures(activity, organizationId, seasonId, stageId, activeRound, true,
										new Runnable() {
											@Override
											public void run() {
												srlFixtures.setRefreshing(false);

												// Reads the active round again after the fetch,
												// because the one captured before it was not
												// positive; GetFixtures stored the fixtures under
												// the round it resolved, so the key uses it.
												int activeRound = app.getActiveRoundForFixtureByOrganizationId(organizationId);
												String key = organizationId + "_" + seasonId + "_" + stageId + "_" + activeRound;

												ArrayList<com.ixdalix.footballworld.objects.Fixture> fixtures = app.getFixturesByFixtureKey(key);

												if (fixtures != null && fixtures.size() > 0)
													setFixturesAdapter(fixtures, activeRound);
												else
													giveError();
											}
										});
								taskGetFixtures.execute();
							}
						} else {
							giveError();
						}
					} else {
						giveError();
					}
				} else {
					networkError();
				}

			}
		});
		// Four colour resources are passed, and the refresh indicator animates through them.
		srlFixtures.setColorSchemeResources(
				R.color.refreshing_1,
				R.color.refreshing_2,
				R.color.refreshing_3,
				R.color.refreshing_4);
		bFixturesPreviousRound = (Button) findViewById(R.id.bFixturesPreviousRound);
		bFixturesPreviousRound.setOnClickListener(this);
		bFixturesNextRound = (Button) findViewById(R.id.bFixturesNextRound);
		bFixturesNextRound.setOnClickListener(this);

		// Hides the previous button on the first entry and the next button on the last one. It
		// then loads position + 1 as the round, e.g. position 0 loads round 1.
		spFixturesGoToRoundItemSelectedListener = new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

				if (position == 0) {
					bFixturesPreviousRound.setVisibility(View.INVISIBLE);
					bFixturesNextRound.setVisibility(View.VISIBLE);
				} else if (position == (spFixturesGoToRound.getCount() - 1)) {
					bFixturesNextRound.setVisibility(View.INVISIBLE);
					bFixturesPreviousRound.setVisibility(View.VISIBLE);
				} else {
					bFixturesNextRound.setVisibility(View.VISIBLE);
					bFixturesPreviousRound.setVisibility(View.VISIBLE);
				}

				getFixturesForSelectedRound(position + 1);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		};
		// The spinner is looked up last, but no adapter is set here; it stays empty until
		// setWeekSelectionSpinnerAdapter runs.
		spFixturesGoToRound = (Spinner) findViewById(R.id.spFixturesGoToRound);
	}

	/**
	 * Connectivity is checked before the cache, so without a network even rounds already cached
	 * show the network error.
	 */
	private void getFixturesForSelectedRound(int round) {
		if (!Functions.getConnectivityStatus(this)) {
			networkError();
		} else if (season != null) {
			final int seasonId = season.getId();
			final int stageId = season.getStageId();
			final int activeRound = round;

			// A positive round is served from the cache when it holds a non-empty list, and
			// GetFixtures runs only when it does not. A non-positive round skips the lookup and is
			// always fetched.
			if (activeRound > 0) {
				String key = organizationId + "_" + seasonId + "_" + stageId + "_" + activeRound;

				ArrayList<com.ixdalix.footballworld.objects.Fixture> fixtures = app.getFixturesByFixtureKey(key);

				if (fixtures != null && fixtures.size() > 0)
					setFixturesAdapter(fixtures, activeRound);
				else {
					GetFixtures taskGetFixtures = new GetFixtures(activity, organizationId, seasonId, stageId, activeRound, false,
							new Runnable() {
								@Override
								public void run() {

									String key = organizationId + "_" + seasonId + "_" + stageId + "_" + activeRound;

									ArrayList<com.ixdalix.footballworld.objects.Fixture> fixtures = app.getFixturesByFixtureKey(key);

									if (fixtures != null && fixtures.size() > 0) {
										Log.w("", "key: " + key);
										setFixturesAdapter(fixtures, activeRound);
									} else
										giveError();
								}
							});
					taskGetFixtures.execute();
				}
			} else {
				GetFixtures taskGetFixtures = new GetFixtures(activity, organizationId, seasonId, stageId, activeRound, false,
						new Runnable() {
							@Override
							public void run() {
								String key = organizationId + "_" + seasonId + "_" + stageId + "_" + activeRound;

								ArrayList<com.ixdalix.footballworld.objects.Fixture> fixtures = app.getFixturesByFixtureKey(key);

								if (fixtures != null && fixtures.size() > 0)
									setFixturesAdapter(fixtures, activeRound);
								else
									giveError();
							}
						});
				taskGetFixtures.execute();
			}
		} else {
			giveError();
		}
	}

	/**
	 * Precondition: fixtures must be non-empty, since the first element is read unguarded; every
	 * caller checks size() > 0 first. Sections are decided by comparing each fixture's formatted
	 * date with the one before it, so same-day matches must be adjacent to share a section.
	 */
	public void setFixturesAdapter(ArrayList<com.ixdalix.footballworld.objects.Fixture> fixtures, int round) {
		ArrayList<FixtureItemInterface> items = new ArrayList<FixtureItemInterface>();

		int sectionPosition = 0;
		String prevDate, currentDate;
		items.clear();

		// The list always opens with a section header for the first fixture's day, followed by
		// that fixture in section 0.
		items.add(new FixtureSection(fixtures.get(0).getMatchDate(), Functions.getDateFromTimestamp(activity, fixtures.get(0).getMatchDate())));
		items.add(new FixtureItem(sectionPosition, fixtures.get(0)));

		for (int i = 1; i < fixtures.size(); i++) {
			com.ixdalix.footballworld.objects.Fixture prevFixture = fixtures.get(i - 1);
			com.ixdalix.footballworld.objects.Fixture currentFixture = fixtures.get(i);

			prevDate = Functions.getDateFromTimestamp(activity, prevFixture.getMatchDate());
			currentDate = Functions.getDateFromTimestamp(activity, currentFixture.getMatchDate());

			// start a new date section whenever the match day changes
			if (!prevDate.equals(currentDate)) {
				// sectionPosition counts headers so each match row knows its section. Example:
				// dates Sat, Sat, Sun give Section(Sat), Item(0), Item(0), Section(Sun), Item(1).
				sectionPosition++;
				items.add(new FixtureSection(currentFixture.getMatchDate(), currentDate));
			}
			items.add(new FixtureItem(sectionPosition, fixtures.get(i)));
		}

		FixtureAdapter adapter = new FixtureAdapter(activity, items, false, 2);

		lvFixtures.setAdapter(adapter);
		// The click listener is set again with each new adapter.
		lvFixtures.setOnItemClickListener(lvFixturesItemClickListener);
	}

	/**
	 * Stops any running refresh indicator and shows a dismissable dialog with the generic
	 * data-failure message; network problems use networkError instead.
	 */
	public void giveError() {
		srlFixtures.setRefreshing(false);

		new AlertDialog.Builder(this.activity)
				.setTitle(getString(R.string.error))
				.setMessage(getString(R.string.error_occurred_getting_data_failed))
				.setCancelable(true)
				.setPositiveButton(getString(R.string.okay), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.dismiss();
					}
				})
				.show();
	}

	public void networkError() {
		srlFixtures.setRefreshing(false);

		new AlertDialog.Builder(this.activity)
				.setTitle(getString(R.string.error))
				.setMessage(getString(R.string.error_network))
				.setCancelable(true)
				.setPositiveButton(getString(R.string.okay), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.dismiss();
					}
				})
				.show();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_fixtures, menu);
		return true;
	}

	/**
	 * Home acts as back, and the warning action shows a dismissable dialog. Both still fall
	 * through to the superclass call, whose result is returned.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				onBackPressed();
				break;
			case R.id.actionFixturesWarning:
				new AlertDialog.Builder(activity)
						.setTitle(getString(R.string.warning))
						.setMessage(getString(R.string.warning_fixture_message))
						.setCancelable(true)
						.setPositiveButton(getString(R.string.okay), new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
								dialog.dismiss();
							}
						})
						.show();
				break;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * The buttons only move the spinner selection one step within its bounds; the spinner listener
	 * then loads the round and updates the buttons' visibility.
	 */
	@Override
	public void onClick(View v) {
		int selectedRoundPosition = 0;

		switch (v.getId()) {
			case R.id.bFixturesPreviousRound:
				selectedRoundPosition = spFixturesGoToRound.getSelectedItemPosition();
				if (selectedRoundPosition > 0)
					spFixturesGoToRound.setSelection(selectedRoundPosition - 1);
				break;

			case R.id.bFixturesNextRound:
				selectedRoundPosition = spFixturesGoToRound.getSelectedItemPosition();
				if (selectedRoundPosition < spFixturesGoToRound.getCount() - 1)
					spFixturesGoToRound.setSelection(selectedRoundPosition + 1);
				break;
		}
	}
}
