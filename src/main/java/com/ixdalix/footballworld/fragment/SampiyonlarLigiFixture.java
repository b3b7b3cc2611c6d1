/*
 * Shows a competition's match fixtures through a chain of choices: season spinner, then stage
 * spinner, then an optional round spinner, then a list grouped by date. Each step reads its list
 * from the shared application object under a key built from the ids chosen so far. When nothing is
 * cached, it runs a background task, and that task's completion runnable reads the same key again.
 * Choosing an item in one spinner fills and selects the next, so once init_seasons attaches the
 * season listener the chain runs by itself. A progress bar replaces the list area during the first
 * load, and tapping a match opens its details screen.
 */
package com.ixdalix.footballworld.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;

import com.ixdalix.footballworld.FootballLoveApplication;
import com.ixdalix.footballworld.R;
import com.ixdalix.footballworld.activity.MatchDetails;
import com.ixdalix.footballworld.adapter.FixtureAdapter;
import com.ixdalix.footballworld.objects.Fixture;
import com.ixdalix.footballworld.objects.FixtureItem;
import com.ixdalix.footballworld.objects.FixtureItemInterface;
import com.ixdalix.footballworld.objects.FixtureSection;
import com.ixdalix.footballworld.objects.Organization;
import com.ixdalix.footballworld.objects.Round;
import com.ixdalix.footballworld.objects.Season;
import com.ixdalix.footballworld.objects.Stage;
import com.ixdalix.footballworld.task.GetFixtures;
import com.ixdalix.footballworld.task.GetRoundsByStageId;
import com.ixdalix.footballworld.task.GetSeasonsByOrganizationId;
import com.ixdalix.footballworld.task.GetStages;
import com.ixdalix.footballworld.util.Constants;
import com.ixdalix.footballworld.util.Functions;

import java.util.ArrayList;

/**
 * Loaded lists and current selections live in fields shared by every listener and task callback,
 * which index the lists by spinner position.
 */
public class SampiyonlarLigiFixture extends Fragment
{
	/**
	 * Holds the cached seasons, stages, rounds and fixtures that every step reads by key.
	 */
	FootballLoveApplication app;
	/**
	 * Kept from onCreate for the dialogs and strings built inside later callbacks.
	 */
	Activity activity;
	
	/**
	 * True while the progress bar replaces the list; the stage and round tasks check it so they do
	 * not open a progress dialog on top of that bar.
	 */
	private boolean isLoading;
	
	/**
	 * Set once in onCreate and used as the first part of every cache key.
	 */
	int organizationId;
	
	/**
	 * Each spinner's selected position is an index into the matching list, so a list and its
	 * spinner's adapter are replaced together.
	 */
	ArrayList<Season> seasons;
	ArrayList<Stage> stages;
	/**
	 * A new copy of the stage list, built on each season selection; stages is then pointed at it.
	 */
	ArrayList<Stage> stagesForFixtures;
	ArrayList<Round> rounds;
	/**
	 * Fixtures of the current selection, read from the cache and turned into list rows by
	 * set_fixture_adapter.
	 */
	ArrayList<Fixture> fixtures;
	
	ProgressBar pbSampiyonlarLigiFixtureLoading;
	SwipeRefreshLayout srlSampiyonlarLigiFixture;
	Spinner spSampiyonlarLigiFixtureSeasons, spSampiyonlarLigiFixtureStages, spSampiyonlarLigiFixtureRounds;	
	ListView lvSampiyonlarLigiFixture;
	
	int defaultStageId = 0, defaultStagePosition = -1;
	
	/**
	 * These are built in onCreateView, and each is attached only when its spinner gets an adapter,
	 * so each step starts from the previous step's selection.
	 */
	Spinner.OnItemSelectedListener spSampiyonlarLigiFixtureSeasonsItemSelectedListener;
	Spinner.OnItemSelectedListener spSampiyonlarLigiFixtureStagesItemSelectedListener;
	Spinner.OnItemSelectedListener spSampiyonlarLigiFixtureRoundsItemSelectedListener;
	ListView.OnItemClickListener lvSampiyonlarLigiFixtureItemClickListener;
	
	/* The newInstance constructor */
	public static SampiyonlarLigiFixture newInstance(int _organizationId)
	{
		// Stores the id under the same key that onCreate reads back.
		SampiyonlarLigiFixture fragment = new SampiyonlarLigiFixture();
		Bundle bundle = new Bundle();
		bundle.putInt("organization_id", _organizationId);
		fragment.setArguments(bundle);
		return fragment;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		/* Assign values to objects */
		activity = getActivity();
		app = (FootballLoveApplication) getActivity().getApplication();
		
		Bundle bundle = getArguments();
		// With no argument, the fragment falls back to the Champions League.
		if(bundle != null && bundle.containsKey("organization_id"))
			organizationId = bundle.getInt("organization_id");		
		else
			organizationId = Constants.ORGANIZATION_ID_SAMPIYONLAR_LIGI;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_sampiyonlar_ligi_fixture, container, false);
		lvSampiyonlarLigiFixture = (ListView) view.findViewById(R.id.lvSampiyonlarLigiFixture);

		spSampiyonlarLigiFixtureSeasons = (Spinner) view.findViewById(R.id.spSampiyonlarLigiFixtureSeasons);
		spSampiyonlarLigiFixtureStages = (Spinner) view.findViewById(R.id.spSampiyonlarLigiFixtureStages);
		spSampiyonlarLigiFixtureRounds = (Spinner) view.findViewById(R.id.spSampiyonlarLigiFixtureRounds);
		
		
		
		pbSampiyonlarLigiFixtureLoading = (ProgressBar) view.findViewById(R.id.pbSampiyonlarLigiFixtureLoading);
		
		srlSampiyonlarLigiFixture = (SwipeRefreshLayout) view.findViewById(R.id.srlSampiyonlarLigiFixture);
		// A pull reloads the fixtures of the current season, stage and round by running the fetch
		// even when the cache already has them, passing true where get_fixtures passes false.
		srlSampiyonlarLigiFixture.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
		{
			@Override
			public void onRefresh()
			{
				// networkError also stops the pull indicator.
				if (!Functions.getConnectivityStatus(activity))
					networkError();
				else if (seasons == null || stages == null || spSampiyonlarLigiFixtureStages.getSelectedItemPosition() < 0
						|| (spSampiyonlarLigiFixtureRounds.getVisibility() == View.VISIBLE
							&& (rounds == null || spSampiyonlarLigiFixtureRounds.getSelectedItemPosition() < 0)))
				{
					// Nothing is selected yet, so the pull loads the selection as the start does.
					srlSampiyonlarLigiFixture.setRefreshing(false);
					init_seasons();
				}
				else
				{
					final int seasonId = seasons.get(spSampiyonlarLigiFixtureSeasons.getSelectedItemPosition()).getId();
					final int stageId = stages.get(spSampiyonlarLigiFixtureStages.getSelectedItemPosition()).getId();
					// Round 0 is used when the rounds spinner is hidden, which happens for a stage
					// whose only round is numbered 0.
					int round = 0;
					if (spSampiyonlarLigiFixtureRounds.getVisibility() == View.VISIBLE)
						round = rounds.get(spSampiyonlarLigiFixtureRounds.getSelectedItemPosition()).getRound();
					
					// Same four-part key as get_fixtures; organization 5, season 12, stage 30 with
					// the spinner hidden gives 5_12_30_0.
					final String key = organizationId + "_" + seasonId + "_" + stageId + "_" + round;

					GetFixtures taskGetFixture = new GetFixtures(getActivity(), organizationId, seasonId, stageId, round, true,
						new Runnable()
						{
							@Override
							public void run()
							{			
								// The pull indicator is stopped whatever the result, and the list
								// is read back from the cache rather than from the task, so a
								// missing or empty entry ends in the data error dialog.
								srlSampiyonlarLigiFixture.setRefreshing(false);
								
								fixtures = app.getFixturesByFixtureKey(key);

								isLoading(false);
								
								if(fixtures != null && fixtures.size() > 0)
									set_fixture_adapter();
								else
									giveError();
							}
						}
					);
					taskGetFixture.execute();
				}
			}
		});
		srlSampiyonlarLigiFixture.setColorSchemeResources(R.color.refreshing_1, R.color.refreshing_2, R.color.refreshing_3, R.color.refreshing_4);
		
		// Fills the stage spinner for the chosen season, first fetching the stage list when the
		// organizationId_seasonId entry is missing or empty.
		spSampiyonlarLigiFixtureSeasonsItemSelectedListener = new Spinner.OnItemSelectedListener()
		{
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
			{
				final int seasonId = seasons.get(position).getId();
				
				// For organization 5 and season 12 the key is 5_12.
				stages = app.getStagesByStageKey(organizationId + "_" + seasonId);
				if(stages == null || stages.size() <= 0)
				{
					if (!Functions.getConnectivityStatus(activity))
						networkError();
					else
					{
						// Created before the task so both runnables share it: the first shows it,
						// the second dismisses it.
						final ProgressDialog dialog = new ProgressDialog(getActivity());
						
						GetStages taskGetStages = new GetStages(getActivity(), organizationId, seasonId,
							new Runnable()
							{
								@Override
								public void run()
								{
									// Skipped while the progress bar is up or the activity is
									// closing, so no dialog is stacked on that bar or shown on a
									// closing screen.
									if (!getActivity().isFinishing() && !isLoading())
									{
										dialog.setTitle(activity.getString(R.string.loading));
										dialog.setMessage(activity.getString(R.string.please_wait));
										dialog.setCancelable(true);
										dialog.show();
									}							
								}
							},
							new Runnable()
							{
								@Override
								public void run()
								{	
									if (dialog != null && dialog.isShowing())
										dialog.dismiss();
									
									final String key = organizationId + "_" + seasonId;
									// The stage list is read back from the cache, not taken from
									// the task.
									stages = app.getStagesByStageKey(key);
									if(stages != null && stages.size() > 0)
									{
										stagesForFixtures = new ArrayList<Stage>();
										ArrayList<String> stageNames = new ArrayList<String>();
										Organization organization = app.getOrganizationById(organizationId);
										
										// The default is the first stage whose id equals the
										// organization's default stage id, or position 0 if none
										// does or the organization is unknown; for stage ids 7, 9,
										// 11 and default 9, position 1 is selected. This local,
										// not the field of the same name, gets the result.
										int i = 0, defaultStagePosition = -1;
										for(Stage stage : stages)
										{
											stagesForFixtures.add(stage);
											stageNames.add(stage.getName());
											if(defaultStagePosition == -1 && organization != null && organization.getDefaultStageId() == stage.getId())
												defaultStagePosition = i;
											i++;
										}
										if(defaultStagePosition == -1)
											defaultStagePosition = 0;
										
										stages = stagesForFixtures;
										
										// Clears the progress bar that the season fetch left on.
										isLoading(false);
										if(stages != null && stages.size() > 0)
										{
											ArrayAdapter<String> adapterStages = new ArrayAdapter<String>(getActivity(), 
												android.R.layout.simple_list_item_1, stageNames);
											spSampiyonlarLigiFixtureStages.setAdapter(adapterStages);
											spSampiyonlarLigiFixtureStages.setOnItemSelectedListener(spSampiyonlarLigiFixtureStagesItemSelectedListener);
											// Selecting the default makes the stage listener load
											// that stage's rounds.
											spSampiyonlarLigiFixtureStages.setSelection(defaultStagePosition);
											
											// The round spinner is shown again here because an
											// earlier stage may have hidden it.
											spSampiyonlarLigiFixtureStages.setVisibility(View.VISIBLE);
											spSampiyonlarLigiFixtureRounds.setVisibility(View.VISIBLE);
										}
										else
										{
											spSampiyonlarLigiFixtureStages.setVisibility(View.GONE);
											spSampiyonlarLigiFixtureRounds.setVisibility(View.GONE);																						
											lvSampiyonlarLigiFixture.setAdapter(null);
										}
									}
									else
									{
										isLoading(false);
										giveError();
									}
								}
							}
						);
						taskGetStages.execute();
					}
				}
				else
				{
					// The stages are cached, so the same list build as in the fetch path runs at
					// once.
					stagesForFixtures = new ArrayList<Stage>();
					ArrayList<String> stageNames = new ArrayList<String>();
					Organization organization = app.getOrganizationById(organizationId);
					
					int i = 0, defaultStagePosition = -1;
					for(Stage stage : stages)
					{
						stagesForFixtures.add(stage);
						stageNames.add(stage.getName());
						if(defaultStagePosition == -1 && organization != null && organization.getDefaultStageId() == stage.getId())
							defaultStagePosition = i;
						i++;
					}
					if(defaultStagePosition == -1)
						defaultStagePosition = 0;
					
					stages = stagesForFixtures;
					
					isLoading(false);
					if(stages != null && stages.size() > 0)
					{
						ArrayAdapter<String> adapterStages = new ArrayAdapter<String>(getActivity(), 
							android.R.layout.simple_list_item_1, stageNames);
						spSampiyonlarLigiFixtureStages.setAdapter(adapterStages);
						spSampiyonlarLigiFixtureStages.setOnItemSelectedListener(spSampiyonlarLigiFixtureStagesItemSelectedListener);
						spSampiyonlarLigiFixtureStages.setSelection(defaultStagePosition);
						
						spSampiyonlarLigiFixtureStages.setVisibility(View.VISIBLE);
						spSampiyonlarLigiFixtureRounds.setVisibility(View.VISIBLE);
					}
					else
					{
						spSampiyonlarLigiFixtureStages.setVisibility(View.GONE);
						spSampiyonlarLigiFixtureRounds.setVisibility(View.GONE);																							
						lvSampiyonlarLigiFixture.setAdapter(null);
					}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) { }
		};
		
		// Loads the rounds of the chosen stage under organizationId_seasonId_stageId. It then
		// either loads fixtures directly or fills the round spinner starting on the active round.
		spSampiyonlarLigiFixtureStagesItemSelectedListener = new Spinner.OnItemSelectedListener()
		{
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
			{
				final int seasonId = seasons.get(spSampiyonlarLigiFixtureSeasons.getSelectedItemPosition()).getId();
				final int stageId = stages.get(position).getId();
				
				final String key = organizationId + "_" + seasonId + "_" + stageId;
				
				rounds = app.getRoundsByRoundKey(key);
				// Read with the list so the spinner can start on the active round.
				final int activeRound = app.getActiveRoundByRoundKey(key);
				
				if(rounds == null || rounds.size() <= 0)
				{
					if (!Functions.getConnectivityStatus(activity))
						networkError();
					else
					{
						final ProgressDialog dialog = new ProgressDialog(getActivity());
						GetRoundsByStageId taskGetRoundsByStageId = new GetRoundsByStageId (getActivity(), organizationId, seasonId, stageId,
							new Runnable()
							{
								@Override
								public void run()
								{
									if (!getActivity().isFinishing() && !isLoading())
									{
										dialog.setTitle(activity.getString(R.string.loading));
										dialog.setMessage(activity.getString(R.string.please_wait));
										dialog.setCancelable(true);
										dialog.show();
									}
								}
							},
							new Runnable()
							{
								@Override
								public void run()
								{
									if (dialog != null && dialog.isShowing())
										dialog.dismiss();
									
									// Both values are read again, since the ones captured before
									// the fetch came from an empty cache.
									rounds = app.getRoundsByRoundKey(key);
									int activeRound = app.getActiveRoundByRoundKey(key);
																								
									// The start position is the index of the round equal to the
									// active round, or 0 when none matches; for rounds 1 to 6 with
									// active round 4 it is 3. The loop does not stop at a match,
									// so a later equal round would win.
									int i = 0, defaultRoundPosition = 0;
									if(rounds != null && rounds.size() > 0)
									{
										ArrayList<String> roundNames = new ArrayList<String>();
										for(Round round : rounds)
										{
											roundNames.add(round.getRound() + ". " + getString(R.string.week));
											if(round.getRound() == activeRound)
												defaultRoundPosition = i;
											i++;
										}
										
										// A stage whose only round is numbered 0 gets no round
										// spinner; its fixtures load at once under round 0, the
										// value the refresh uses when this spinner is hidden.
										if(rounds.size() == 1 && rounds.get(0).getRound() == 0)
										{
											spSampiyonlarLigiFixtureRounds.setVisibility(View.GONE);
											get_fixtures(0);
										}
										else
										{
											spSampiyonlarLigiFixtureRounds.setVisibility(View.VISIBLE);	
											ArrayAdapter<String> adapterRounds = new ArrayAdapter<String>(getActivity(), 
												android.R.layout.simple_list_item_1, roundNames);
											spSampiyonlarLigiFixtureRounds.setAdapter(adapterRounds);
											spSampiyonlarLigiFixtureRounds.setOnItemSelectedListener(spSampiyonlarLigiFixtureRoundsItemSelectedListener);
											// Selecting the start position fires the round
											// listener, which loads the fixtures.
											spSampiyonlarLigiFixtureRounds.setSelection(defaultRoundPosition);
										}
									}
									else
									{
										isLoading(false);
										giveError();
									}
								}
							}
						);
						taskGetRoundsByStageId.execute();
					}
				}
				else
				{
					// The rounds are cached, so the same round handling as after the fetch runs at
					// once.
					ArrayList<String> roundNames = new ArrayList<String>();
					int i = 0, defaultRoundPosition = 0;
					for(Round round : rounds)
					{
						roundNames.add(round.getRound() + ". " + getString(R.string.week));
						if(round.getRound() == activeRound)
							defaultRoundPosition = i;
						i++;
					}
					
					if(rounds.size() == 1 && rounds.get(0).getRound() == 0)
					{
						spSampiyonlarLigiFixtureRounds.setVisibility(View.GONE);
						get_fixtures(0);
					}
					else
					{
						spSampiyonlarLigiFixtureRounds.setVisibility(View.VISIBLE);	
						ArrayAdapter<String> adapterRounds = new ArrayAdapter<String>(getActivity(), 
							android.R.layout.simple_list_item_1, roundNames);
						spSampiyonlarLigiFixtureRounds.setAdapter(adapterRounds);
						spSampiyonlarLigiFixtureRounds.setOnItemSelectedListener(spSampiyonlarLigiFixtureRoundsItemSelectedListener);
						spSampiyonlarLigiFixtureRounds.setSelection(defaultRoundPosition);
					}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) { }
		};
		
		spSampiyonlarLigiFixtureRoundsItemSelectedListener = new Spinner.OnItemSelectedListener()
		{
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
			{
				// Passes the round number stored at that index, not the index, because round
				// numbers and positions differ; position 0 may hold round 1.
				int round = rounds.get(spSampiyonlarLigiFixtureRounds.getSelectedItemPosition()).getRound();
				get_fixtures(round);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) { }
		};
		
		lvSampiyonlarLigiFixtureItemClickListener = new ListView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// Section header rows and isReklam rows are not matches, so taps on them do
				// nothing.
				FixtureItemInterface item = (FixtureItemInterface) lvSampiyonlarLigiFixture.getItemAtPosition(position);
				if(!item.isSection() && !item.isReklam())
				{
					FixtureItem fixture = (FixtureItem) item;
					
					// Copies the match's ids, date, team names, full and half-time scores and
					// rewrite ids into extras under fixed keys for the MatchDetails activity.
					Bundle bundle = new Bundle();
					bundle.putInt("organization_id", organizationId);
					bundle.putInt("season_id", fixture.getSeasonId());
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

					Intent intent = new Intent(getActivity(), MatchDetails.class);
					intent.putExtras(bundle);
					startActivity(intent);
				}
			}
		};

		// Runs last, after every listener exists, because it attaches the season listener and so
		// starts the whole chain.
		init_seasons();

		return view;
	}
	
	private void get_fixtures(int round)
	{
		// Both ids come from the current spinner positions, so the season and stage spinners must
		// already hold a selection.
		int seasonId = seasons.get(spSampiyonlarLigiFixtureSeasons.getSelectedItemPosition()).getId();
		int stageId = stages.get(spSampiyonlarLigiFixtureStages.getSelectedItemPosition()).getId();
		
		// Key is organizationId_seasonId_stageId_round. Callers pass 0 for a stage without a round
		// spinner.
		final String key = organizationId + "_" + seasonId + "_" + stageId + "_" + round;
		fixtures = app.getFixturesByFixtureKey(key);
		// Cached fixtures are shown at once; otherwise they are fetched if there is a connection.
		// An empty result after the fetch shows the data error dialog.
		if(fixtures != null && fixtures.size() > 0)
		{
			isLoading(false);
			set_fixture_adapter();
		}
		else
		{
			if (!Functions.getConnectivityStatus(activity))
				networkError();
			else
			{
				// Passes false here where the refresh passes true.
				GetFixtures taskGetFixture = new GetFixtures(activity, organizationId, seasonId, stageId, round, false, 
					new Runnable()
					{
						@Override
						public void run()
						{
							fixtures = app.getFixturesByFixtureKey(key);
							
							isLoading(false);
							if(fixtures != null && fixtures.size() > 0)
								set_fixture_adapter();
							else
								giveError();
						}
					}
				);
				taskGetFixture.execute();
			}
		}
	}
	
	/* Sets the adapter for the fixture list */
	private void set_fixture_adapter()
	{
		// Callers call this only with at least one fixture. A header row goes before the first
		// fixture and wherever the formatted date differs from the previous fixture's, and each
		// match row carries its header's index; dates A, A, B give header A, match 0, match 0,
		// header B, match 1.
		ArrayList<FixtureItemInterface> items = new ArrayList<FixtureItemInterface>();
		items.clear();
		
		int sectionPosition = 0;
		
		items.add(new FixtureSection(fixtures.get(0).getMatchDate(), Functions.getDateFromTimestamp(activity, fixtures.get(0).getMatchDate())));
		items.add(new FixtureItem(sectionPosition, fixtures.get(0)));
		
		// Only neighbours are compared, so a date split by another date in the list gets two
		// headers.
		for(int i = 1; i < fixtures.size(); i++)
		{
			Fixture prevFixture = fixtures.get(i - 1);
			Fixture currentFixture = fixtures.get(i);
			
			String prevDate = Functions.getDateFromTimestamp(activity, prevFixture.getMatchDate());
			String currentDate = Functions.getDateFromTimestamp(activity, currentFixture.getMatchDate());
			
			if(!prevDate.equals(currentDate))
			{
				sectionPosition++;
				items.add(new FixtureSection(currentFixture.getMatchDate(), currentDate));
			}
			
			items.add(new FixtureItem(sectionPosition, fixtures.get(i)));
		}

		FixtureAdapter adapter = new FixtureAdapter(getActivity(), items, false, 2);
		lvSampiyonlarLigiFixture.setAdapter(adapter);
		// The same click listener object is set again with every new adapter.
		lvSampiyonlarLigiFixture.setOnItemClickListener(lvSampiyonlarLigiFixtureItemClickListener);
	}
	
	private void init_seasons()
	{
		// Only the first season's name goes into the spinner, so the first season is the only
		// choice. Setting the adapter and listener lets the spinner report that selection, which
		// starts the stage step.
		seasons = app.getSeasonsByOrganizationId(organizationId);
		if(seasons != null)
		{
			ArrayList<String> seasonNames = new ArrayList<String>();
			seasonNames.add(seasons.get(0).getName());
			ArrayAdapter<String> adapterSeasons = new ArrayAdapter<String>(getActivity(), 
				android.R.layout.simple_list_item_1, seasonNames);	
			spSampiyonlarLigiFixtureSeasons.setAdapter(adapterSeasons);
			spSampiyonlarLigiFixtureSeasons.setOnItemSelectedListener(spSampiyonlarLigiFixtureSeasonsItemSelectedListener);
			
			// On a cache hit the list area is shown at once.
			isLoading(false);
		}
		else
		{
			if (!Functions.getConnectivityStatus(activity))
				networkError();
			else
			{
				// On a miss the task's first runnable turns the progress bar on. Its completion
				// fills the spinner and leaves the bar on for the stage step to clear, and only a
				// failed load clears it here.
				GetSeasonsByOrganizationId taskGetSeasonsByOrganizationId = new GetSeasonsByOrganizationId(getActivity(), organizationId,
					new Runnable()
					{
						@Override
						public void run()
						{
							// Turns on the progress bar; the stage and round dialogs check this
							// flag and stay hidden while it is set.
							isLoading(true);
						}
					},
					new Runnable()
					{
						@Override
						public void run()
						{
							seasons = app.getSeasonsByOrganizationId(organizationId);
							if(seasons != null && seasons.size() > 0)
							{
								ArrayList<String> seasonNames = new ArrayList<String>();
								seasonNames.add(seasons.get(0).getName());
								ArrayAdapter<String> adapterSeasons = new ArrayAdapter<String>(getActivity(), 
									android.R.layout.simple_list_item_1, seasonNames);	
								spSampiyonlarLigiFixtureSeasons.setAdapter(adapterSeasons);
								spSampiyonlarLigiFixtureSeasons.setOnItemSelectedListener(spSampiyonlarLigiFixtureSeasonsItemSelectedListener);
							}
							else
							{
								isLoading(false);
								giveError();
							}
						}
					}
				);
				taskGetSeasonsByOrganizationId.execute();
			}
		}
	}

	/*  Function for showing a network error */
	public void networkError()
	{
		// Stops the pull indicator because this is also the pull's offline path.
		srlSampiyonlarLigiFixture.setRefreshing(false);
		new AlertDialog.Builder(activity)
			.setTitle(getString(R.string.error))
			.setMessage(getString(R.string.error_network))
			.setCancelable(true)
			.setPositiveButton(getString(R.string.okay), new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int which)
				{
					dialog.dismiss();
				}
			}
		).show();
	}
	

	/*  Function for invoking a pop-up with a message */
	private void giveError()
	{
		// Unlike networkError, this leaves the pull indicator alone; the refresh callback stops it
		// before calling here.
		new AlertDialog.Builder(activity)
			.setTitle(activity.getString(R.string.error))
			.setMessage(activity.getString(R.string.error_occurred_getting_data_failed))
			.setCancelable(true)
			.setPositiveButton(activity.getString(R.string.okay), new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int which)
				{
					dialog.dismiss();
				}
			}
		).show();
	}
	
	/* Switches between the loading indicator and the fixture list */
	private void isLoading(boolean _isLoading)
	{
		// True hides the refresh layout and shows the progress bar; false does the reverse. The
		// flag is stored first so the task runnables see the current state.
		isLoading = _isLoading;
		srlSampiyonlarLigiFixture.setVisibility(_isLoading ? View.GONE : View.VISIBLE);
		pbSampiyonlarLigiFixtureLoading.setVisibility(_isLoading ? View.VISIBLE : View.GONE);
	}
	
	private boolean isLoading()
	{
		return this.isLoading;
	}
}
