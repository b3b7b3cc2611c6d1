/*
 * Shows live football matches in a list grouped under a header per organization, with
 * pull-to-refresh, a refresh button, a text filter and optional timed reloads. Every reload path
 * runs a GetLiveScores task. Its completion callback reads the match list back from the
 * application object and passes it to setAdapter, which sorts it, inserts section headers and
 * rebuilds the list adapter. The liveMatches field holds the latest full list, and the search
 * filter copies matching entries from it into arraySortedMatches. Tapping a match opens
 * MatchDetails with that match's ids, names and scores.
 */
package com.ixdalix.footballworld.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.SearchView.OnQueryTextListener;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.ixdalix.footballworld.FootballLoveApplication;
import com.ixdalix.footballworld.R;
import com.ixdalix.footballworld.adapter.LiveMatchAdapter;
import com.ixdalix.footballworld.objects.FixtureItemInterface;
import com.ixdalix.footballworld.objects.FixtureSection;
import com.ixdalix.footballworld.objects.LiveMatch;
import com.ixdalix.footballworld.task.GetLiveScores;
import com.ixdalix.footballworld.util.Constants;
import com.ixdalix.footballworld.util.Functions;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class LiveScores extends AppCompatActivity implements OnClickListener
{
	/**
	 * Points at this screen; listeners, dialogs and tasks use it as their Context.
	 */
	Activity activity;
	FootballLoveApplication app;
	
	/**
	 * app_prefs supplies the auto-refresh switch and interval read in setRefreshing.
	 */
	SharedPreferences prefs, app_prefs;
	
	RelativeLayout rlLiveMatchesAdContainer;
	
	SwipeRefreshLayout srlLiveMatches;
	SearchView svSearchLiveMatch;
	
	ListView lvLiveMatches;
	OnItemClickListener lvLiveMatchesItemClickListener;
	/**
	 * liveMatches is the last full list read from the application object; arraySortedMatches is
	 * reused by the search filter and cleared on every query.
	 */
	ArrayList<LiveMatch> liveMatches, arraySortedMatches;
	/**
	 * Created only when auto refresh starts, so it stays null otherwise; onDestroy checks for that
	 * before shutting it down.
	 */
	ScheduledExecutorService scheduler;
	
	
	/**
	 * Sent with the analytics call on every resume, not just on creation.
	 */
	private final String SCREEN_NAME = "LiveScoresActivity";

	
	public LiveScores()
	{
		arraySortedMatches = new ArrayList<LiveMatch>();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.layout_live_scores);
		
		activity 			= this;
		
		// setActionBar runs first so the search view exists. initialize must come before initTask
		// and initAd because it sets app, the list views and the ad container that those two use.
		setActionBar();
		
	    initialize();
	    initTask();
	    
	    initAd();
	}
	
	@Override
	protected void onResume()
	{
	    super.onResume();

	    Functions.sendGoogleAnalyticsData(activity, SCREEN_NAME);
	}
	
	private void initAd()
	{
		// Builds a smart-size banner in code and loads it with the shared request builder into the
		// container found in initialize.
		AdView adView = new AdView(activity);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		
		rlLiveMatchesAdContainer.addView(adView);
		
		AdRequest request = Functions.getAdmobRequestBuilder().build();
	    adView.loadAd(request);
	}
	
	private void setActionBar()
	{
		Toolbar toolbar = findViewById(R.id.tbLiveScores);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		final ImageButton bRefreshLiveMatches 	= findViewById(R.id.bActionbarLiveMatchesRefresh);
		
		bRefreshLiveMatches.setOnClickListener(this);

		svSearchLiveMatch 	= findViewById(R.id.svActionbarLiveMatchesSearch);
		svSearchLiveMatch.setOnQueryTextListener(new OnQueryTextListener()
		{
			
			@Override
			public boolean onQueryTextSubmit(String query)
			{
				// Submitting filters the same way as typing, then hides the keyboard; returning
				// false leaves the search view's default submit handling in place.
				searchInListView(query);
				
				InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(svSearchLiveMatch.getWindowToken(), 0);
				
				return false;
			}
			
			@Override
			public boolean onQueryTextChange(String newText)
			{
				// Filters on every keystroke, so clearing the text gives an empty query and every
				// match qualifies again.
				searchInListView(newText);
				
				return false;
			}
		});

		RelativeLayout rlActionbarLiveMatchesSearchContainer = findViewById(R.id.rlActionbarLiveMatchesSearchContainer);
		
		// Tapping anywhere in the container, not only the search icon, expands the search view and
		// gives it focus.
		rlActionbarLiveMatchesSearchContainer.setOnClickListener(new OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				svSearchLiveMatch.setFocusable(true);
				svSearchLiveMatch.setIconified(false);
				svSearchLiveMatch.requestFocusFromTouch();
			}
		});

	}
	
	private void initialize()
	{
		app          		= (FootballLoveApplication) getApplication();
	    prefs        		= getSharedPreferences(getString(R.string.shared_preferences_name), Context.MODE_PRIVATE);
	    app_prefs    		= PreferenceManager.getDefaultSharedPreferences(activity);
		
	    lvLiveMatches 		= findViewById(R.id.lvLiveMatches);
		srlLiveMatches 		= findViewById(R.id.srlLiveMatches);

		arraySortedMatches  = new ArrayList<LiveMatch>();
		
		srlLiveMatches.setOnRefreshListener(new OnRefreshListener()
		{
			@Override
			public void onRefresh()
			{
				// A swipe while offline shows the error dialog, which also stops the spinner.
				if (!Functions.getConnectivityStatus(activity))
				{
					networkError();
				}
				else
				{
					// The callback stops the spinner and redraws from the application's freshly
					// loaded list.
					GetLiveScores taskGetLiveMatches = new GetLiveScores(activity, Constants.DEFAULT_HOURS_FOR_LIVE_MATCHES, true, new Runnable()
					{
						@Override
						public void run()
						{
							srlLiveMatches.setRefreshing(false);
							
							liveMatches = app.getLiveMatches();
							setAdapter(liveMatches);
						}
					});
					taskGetLiveMatches.execute();	
					
				}
			}
		});

		srlLiveMatches.setColorSchemeResources(R.color.refreshing_1, R.color.refreshing_2, R.color.refreshing_3, R.color.refreshing_4);
		
		rlLiveMatchesAdContainer = findViewById(R.id.rlLiveMatchesAdContainer);
		
		lvLiveMatchesItemClickListener = new OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
		        FixtureItemInterface item = (FixtureItemInterface) lvLiveMatches.getItemAtPosition(position);
		        
		        // Section headers and items for which isReklam is true are ignored; only the
		        // remaining items are cast to LiveMatch.
		        if (item == null || item.isSection() || item.isReklam())
		        	return;
		        
		        LiveMatch fixture = (LiveMatch) item;
		        
		        if (fixture != null)
		        {
		        	// MatchDetails reads these keys; from this screen stage_id is always passed as
		        	// -1.
		        	Bundle bundle = new Bundle();
		        	bundle.putInt("organization_id", fixture.getOrganizationId());
		        	bundle.putInt("season_id", fixture.getSeasonId());
		        	bundle.putInt("stage_id", -1);
		        	bundle.putInt("round", fixture.getRound());
		        	bundle.putInt("match_id", fixture.getMatchId());
		        	bundle.putInt("home_team_id", fixture.getHomeTeamId());
		        	bundle.putInt("away_team_id", fixture.getAwayTeamId());
		        	bundle.putLong("match_date", fixture.getDate());
		        	bundle.putString("home_team_name", fixture.getHomeTeamName());
		        	bundle.putString("home_team_score", fixture.getHomeScore());
		        	bundle.putString("home_team_score_half_time", fixture.getHomeScoreHalf());
		        	bundle.putString("away_team_name", fixture.getAwayTeamName());
		        	bundle.putString("away_team_score", fixture.getAwayScore());
		        	bundle.putString("away_team_score_half_time", fixture.getAwayScoreHalf());

		        	Intent intent = new Intent(activity, MatchDetails.class);
		        	intent.putExtras(bundle);
		        	startActivity(intent);
		        }
			}
		};		
	}
	
	private void initTask()
	{
		// Matches already held by the application are shown at once without a network call; the
		// timed refresh is started only on the path where a first fetch is needed.
		liveMatches  = app.getLiveMatches();

		if (liveMatches != null && liveMatches.size() > 0)
		{
			setAdapter(liveMatches);
		}
		else
	    {
	        if (!Functions.getConnectivityStatus(activity))
	        {
	        	networkError();
	        }
	        else
	        {
	        	// After this first load lands, its callback sets up the timed refresh.
	        	GetLiveScores taskGetLiveMatches = new GetLiveScores(activity, Constants.DEFAULT_HOURS_FOR_LIVE_MATCHES, false, new Runnable()
				{
					@Override
					public void run()
					{
						liveMatches = app.getLiveMatches();
						setAdapter(liveMatches);
					
						setRefreshing();
					}
				});
	        	taskGetLiveMatches.execute();		
	        }	
	    }

	}

	public void networkError()
	{
		// Stops any spinner a refresh started before telling the user the network is unavailable.
		srlLiveMatches.setRefreshing(false);
		
		new AlertDialog.Builder(activity)
		.setTitle(getString(R.string.error))
		.setMessage(getString(R.string.error_network))
		.setCancelable(true)
		.setPositiveButton(getString(R.string.okay), new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				dialog.dismiss();
			}
		})
		.show();		
	}
	
	// Periodically reloads live matches while no search query is entered
	private void setRefreshing()
	{
        // Auto refresh defaults to on, and the interval defaults to the constant, when the
        // settings were never saved. The interval is in seconds and serves both as the first delay
        // and as the period.
        boolean isAutoRefreshEnabled = app_prefs.getBoolean(getString(R.string.app_prefs_live_matches_auto_refresh), true);
        
        if (isAutoRefreshEnabled)
        {
	        int autoRefreshTime = app_prefs.getInt(getString(R.string.app_prefs_live_matches_auto_refresh_time), Constants.DEFAULT_LIVE_SCORE_AUTO_REFRESH_TIME);
	        
	        // The single background thread only ticks the timer; the work itself is posted to the
	        // UI thread below.
	        scheduler = Executors.newSingleThreadScheduledExecutor();
	        
			scheduler.scheduleAtFixedRate(new Runnable()
			{
				public void run()
				{
				// The reload touches views and starts a task, so the timer hands it to the UI
				// thread.
				runOnUiThread(new Runnable()
				{
				public void run()
				{
					if (Functions.getConnectivityStatus(activity))
					{
						String searchQuery = svSearchLiveMatch.getQuery().toString();
						
						// A non-empty query skips the tick, because setAdapter with the full list
						// would replace the filtered list the user is looking at.
						if (searchQuery != null && searchQuery.length() == 0)
						{
							srlLiveMatches.setRefreshing(true);
		
							GetLiveScores taskGetLiveMatches = new GetLiveScores(activity, Constants.DEFAULT_HOURS_FOR_LIVE_MATCHES, true, new Runnable()
							{
								@Override
								public void run()
								{
									srlLiveMatches.setRefreshing(false);
									
									liveMatches  = app.getLiveMatches();
					
									setAdapter(liveMatches);
								}
							});
				        	taskGetLiveMatches.execute();		
						}
					}
				}
				});
				}
			}, autoRefreshTime, autoRefreshTime, TimeUnit.SECONDS);
        }		
	}

	@Override
	protected void onDestroy()
	{
		// The timer ends with the screen.
		if (scheduler != null)
			scheduler.shutdownNow();
		super.onDestroy();
	}
		
	private void searchInListView(String query)
	{
		int textlength = query.length();
	    // Cleared first so results from the previous query never mix in.
	    arraySortedMatches.clear();
	    
	    // With no matches loaded, the list is left exactly as it is.
	    if (liveMatches != null && liveMatches.size() > 0)
	    {
	    	for (int i = 0; i < liveMatches.size(); i++)
	    	{
	    		// The searchable text joins home team, away team and organization name, plus the
	    		// getIddaaId value when it is non-zero. For example, the query "cup" matches "Reds
	    		// Blues City Cup 123".
	    		String titleOfThisMatch = liveMatches.get(i).getHomeTeamName() + " " + liveMatches.get(i).getAwayTeamName() + " " + liveMatches.get(i).getOrganizationName();
	    		titleOfThisMatch += liveMatches.get(i).getIddaaId() != 0 ? " " + liveMatches.get(i).getIddaaId() : "";
	    		
	    		int lengthOfThisMatchTitle = titleOfThisMatch.length();
	    		
	    		// A query longer than the text cannot be contained in it, so this check only saves
	    		// the contains call.
	    		if (textlength <= lengthOfThisMatchTitle)
	    		{
	    			// Both sides are lowercased, so matching ignores case; an empty query is
	    			// contained in every text and keeps all matches.
	    			if (titleOfThisMatch.toLowerCase(Locale.getDefault()).contains(query.toLowerCase()))
	    			{
						arraySortedMatches.add(liveMatches.get(i));
					}
	    		}
	    	}
	    	
	    	if (arraySortedMatches != null && arraySortedMatches.size() > 0)
	    	{
	    		setAdapter(arraySortedMatches);
	    	}
	    	else
	    	{
	    		// When nothing matches, the list is emptied directly, since setAdapter returns
	    		// early on an empty list.
	    		lvLiveMatches.setAdapter(null);
	    	}
	    }
	}
	
	private void setAdapter(ArrayList<LiveMatch> matchItems)
	{
		// A null or empty list returns before touching the view, so the list keeps showing its old
		// rows.
		if (matchItems == null || matchItems.isEmpty())
			return;
		
		ArrayList<FixtureItemInterface> items = new ArrayList<FixtureItemInterface>();
		
		// Sort matches by organization name so they can be grouped into sections
		for (int i = 0; i < matchItems.size() - 1; i++)
		{
			// The list passed in is reordered in place. For each i, any later entry whose name
			// sorts before entry i, ignoring case, is swapped into slot i, so slot i ends with the
			// smallest remaining name. For example, B, A, B becomes A, B, B.
			for (int j = i; j < matchItems.size(); j++)
			{
				if (matchItems.get(i).getOrganizationName().compareToIgnoreCase(matchItems.get(j).getOrganizationName()) > 0)
				{
					LiveMatch currentMatch = matchItems.get(i);
					LiveMatch nextMatch = matchItems.get(j);
					matchItems.set(j, currentMatch);
					matchItems.set(i, nextMatch);
				}
			}
		}
		
		int sectionPosition = 0;
		
		items.clear();
		// The first match always opens a section; matchItems is known to be non-empty here.
		items.add(new FixtureSection(matchItems.get(0).getDate(), matchItems.get(0).getOrganizationName()));
		items.add(new LiveMatch(0, matchItems.get(0)));
		
		for (int i = 1; i < matchItems.size(); i++)
		{
			LiveMatch prevLiveMatch 					=  matchItems.get(i - 1);
			LiveMatch currentLiveMatch 					=  matchItems.get(i);
			
			String prevOrganizationName 				=  prevLiveMatch.getOrganizationName();
			String currentOrganizationName 				=  currentLiveMatch.getOrganizationName();

			// A new header is added only when the name differs from the previous one by equals,
			// which is case-sensitive. Sorted A, B, B yields header A, match(0), header B,
			// match(1), match(1).
			if (!prevOrganizationName.equals(currentOrganizationName))
			{
				sectionPosition ++;
				items.add(new FixtureSection(currentLiveMatch.getDate(), currentOrganizationName));
			}
			
			// Each match is wrapped in a new LiveMatch tagged with the index of its section,
			// counted from 0.
			items.add(new LiveMatch(sectionPosition, matchItems.get(i)));
		}
		
		LiveMatchAdapter adapter = new LiveMatchAdapter(activity, items);
		
		// The scroll position is read before the adapter swap and restored after it, so a refresh
		// does not jump back to the top.
		int currentVisiblePosition = lvLiveMatches.getFirstVisiblePosition();
		
		lvLiveMatches.setAdapter(adapter);
		
		lvLiveMatches.setSelection(currentVisiblePosition);
		// The click listener built in initialize is attached again after each adapter change.
		lvLiveMatches.setOnItemClickListener(lvLiveMatchesItemClickListener);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
			case android.R.id.home:
				// The up arrow acts as back; the method still returns the superclass result
				// afterwards.
				onBackPressed();
				break;
	
			default:
				break;
		}
		
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.bActionbarLiveMatchesRefresh:
				// The spinner is turned on before the connectivity check; networkError turns it
				// off again when offline.
				srlLiveMatches.setRefreshing(true);
				
				if (!Functions.getConnectivityStatus(activity))
				{
					networkError();
				}
				else
				{
					GetLiveScores taskGetLiveMatches = new GetLiveScores(activity, Constants.DEFAULT_HOURS_FOR_LIVE_MATCHES, true, new Runnable()
					{
						@Override
						public void run()
						{
							srlLiveMatches.setRefreshing(false);
							
							liveMatches = app.getLiveMatches();
							
							// This callback checks for an empty result before calling setAdapter,
							// which would return early on one anyway.
							if (liveMatches != null && liveMatches.size() > 0)
							{						
								setAdapter(liveMatches);
							}
						}
					});
		        	taskGetLiveMatches.execute();		
				}
				break;

			default:
				break;
		}
	}
}
