/*
 * Shows league standings for the organization id stored in shared preferences, with one spinner
 * choosing a season and another a standing type. Seasons come from the application's cache or, if
 * none are cached, from a GetSeasons task that fills the season spinner when it finishes. A
 * selection on either spinner calls refreshStandings, which reads cached standings under a key
 * built from organization, season, stage and type, and starts GetStandings only when that lookup
 * comes back empty. Pull-to-refresh skips the cache and starts GetStandings whenever a season is
 * selected and the device is online. Tapping a row opens TeamFixture with that team's ids, and
 * throughout, the season spinner position doubles as the index into the cached season list.
 */
package com.ixdalix.footballworld.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import com.ixdalix.footballworld.FootballLoveApplication;
import com.ixdalix.footballworld.R;
import com.ixdalix.footballworld.activity.TeamFixture;
import com.ixdalix.footballworld.adapter.StandingAdapter;
import com.ixdalix.footballworld.objects.Season;
import com.ixdalix.footballworld.task.GetSeasons;
import com.ixdalix.footballworld.task.GetStandings;
import com.ixdalix.footballworld.util.Functions;

import java.util.ArrayList;

public class Standing extends Fragment {
	/**
	 * Static, so the standings list and both spinners are shared by every instance of this
	 * fragment and reassigned by each onCreateView.
	 */
	public static ListView lvStandings;
	public static int selectedStageId;
	public static int selectedTeamId;
	
	AdapterView.OnItemSelectedListener spStandingSeasonsItemSelectedListener;
	public static Spinner spStandingSeasons;

	AdapterView.OnItemSelectedListener spStandingTypesItemSelectedListener;
	public static Spinner spStandingTypes;
	
	AdapterView.OnItemClickListener lvStandingsItemClickListener;
	
	/**
	 * Read from shared preferences in onCreate; it is -1 when the preference is missing, and that
	 * value is passed to the season lookup as is.
	 */
	private int organizationId;
	/**
	 * Id of the first cached season, or -1 when no seasons are cached at onCreate time.
	 */
	private int currentSeasonId;
	/**
	 * Set by the first Runnable given to GetSeasons and dismissed by the second, so this field
	 * carries the progress dialog between the two callbacks.
	 */
	ProgressDialog dialog;
	FootballLoveApplication app;
	private int selectedRound;
	String selectedTeamRewriteId;
	
	private Activity activity;
	
	SwipeRefreshLayout srlStandings;
	
	private final String SCREEN_NAME = "StandingFragment";
	
	SharedPreferences prefs;
	
	// Swallows the first selection event so the initial spinner setup does not trigger a refresh
    private int selectedListenerTrickCounter = 1;
	
	public Standing() {
		// Required empty public constructor
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		activity = getActivity();
		Functions.sendGoogleAnalyticsData(activity, SCREEN_NAME);
		
		app = (FootballLoveApplication) getActivity().getApplication();
		prefs = getActivity().getSharedPreferences(getString(R.string.shared_preferences_name), Context.MODE_PRIVATE);
		
		organizationId = prefs.getInt(getString(R.string.prefs_organization_id), -1); 

		ArrayList<Season> seasons = app.getSeasonsByOrganizationId(organizationId);
		
		// Index 0 is treated as the current season, the same position showSeasons selects.
		if (seasons != null && seasons.size() > 0) {
			currentSeasonId = seasons.get(0).getId();
		}
		else {
			currentSeasonId = -1;
		}
		
		getActivity().setTitle(getString(R.string.standings));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_standing, null);
		
		spStandingSeasonsItemSelectedListener = new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            	// The counter is shared with the types listener: whichever spinner reports a
            	// selection first only decrements it, and every later selection on either spinner
            	// refreshes.
            	if(selectedListenerTrickCounter == 0) {
            		// The types spinner's current position is passed along so a season change
            		// keeps the chosen standing type.
            		refreshStandings(position, spStandingTypes.getSelectedItemPosition());
            	}
            	else {
            		selectedListenerTrickCounter--;
            	}
			}
		
			public void onNothingSelected(AdapterView<?> parent) {
			}
		};
		
		spStandingTypesItemSelectedListener = new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            	if(selectedListenerTrickCounter == 0) {
            		refreshStandings(spStandingSeasons.getSelectedItemPosition(), position);
            	}
            	else {
            		selectedListenerTrickCounter--;
            	}
			}
		
			public void onNothingSelected(AdapterView<?> parent) {
			}
		};

		spStandingSeasons = (Spinner) view.findViewById(R.id.spStandingSeasons);
		spStandingTypes = (Spinner) view.findViewById(R.id.spStandingTypes);
		// The types listener is attached here, while the seasons listener is attached only in
		// showSeasons once the season spinner has an adapter.
		spStandingTypes.setOnItemSelectedListener(spStandingTypesItemSelectedListener);

		lvStandings = (ListView) view.findViewById(R.id.lvStandings);
		srlStandings = (SwipeRefreshLayout) view.findViewById(R.id.srlStandings);
		
	    srlStandings.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
	        @Override
			public void onRefresh() {
	            if (app != null) {
	            	// Spinner positions are used directly as indices into the app's season list,
	            	// so the spinner must be filled from that list in the same order. With no
	            	// seasons loaded yet, season stays null.
	            	ArrayList<Season> seasons = app.getSeasonsByOrganizationId(organizationId);
	            	// A negative selected position, meaning the spinner has no selection, also
	            	// yields null and so leads to the error dialog.
	            	Season season = seasons == null || spStandingSeasons.getSelectedItemPosition() < 0 ? null
	            			: seasons.get(spStandingSeasons.getSelectedItemPosition());
	            	
		            if (season != null) {
	            		final int seasonId = season.getId();
	            		final int stageId = season.getStageId();
	            		// The standing type is the spinner position itself, so the entries of the
	            		// types spinner line up with the type numbers used in the cache key.
	            		final int standingType = spStandingTypes.getSelectedItemPosition();
	            		
	            		if (!Functions.getConnectivityStatus(activity)) {
						    networkError();
				    	} else {
			            	// Passes true where refreshStandings passes false for the same
			            	// argument; the Runnable reads the result back from the application
			            	// cache rather than receiving it from the task.
			            	GetStandings taskGetStandings = new GetStandings(activity, organizationId, seasonId, 
			            			stageId, standingType, true, new Runnable() {
							    	public void run() {
							    		// The swipe indicator is stopped before the result check,
							    		// so both the success and the error branch leave it idle.
							    		srlStandings.setRefreshing(false);
							    		
							    		// Same key format as refreshStandings: for organization 5,
							    		// season 12, stage 3 and type 0 it is "5_12_3_0", so the
							    		// lookup only finds data stored under exactly this string.
							    		String key = organizationId + "_" + seasonId + "_" + stageId + "_" + standingType;
							    		ArrayList<com.ixdalix.footballworld.objects.Standing> standings = app.getStandingsByStandingKey(key);
							    		
							    		if (standings != null && standings.size() > 0) {
							    			StandingAdapter adapter = new StandingAdapter(activity, standings);
							    			lvStandings.setAdapter(adapter);
							    			// The click listener is set again with each new
							    			// adapter; it is assigned later in onCreateView, but a
							    			// refresh can only happen after that.
							    			lvStandings.setOnItemClickListener(lvStandingsItemClickListener);
							    		}
							    		else {
							    			giveError();
							    		}
							    	}
							    });
							    taskGetStandings.execute();
				    	}
		            }
		            else {
		            	giveError();
		            }
	            }
	            else {
	            	giveError();
	            }
	        }
	        
	        // Stops the refresh indicator and shows a dismissable error dialog; used when the
	        // application is null, when no season is selected, and when the result is empty.
	        private void giveError() {
	        	srlStandings.setRefreshing(false);
				new AlertDialog.Builder(activity).setTitle(activity.getString(R.string.error))
					.setMessage(activity.getString(R.string.error_occurred_getting_data_failed)).setCancelable(true)
					.setPositiveButton(activity.getString(R.string.okay), new DialogInterface.OnClickListener() {
						   public void onClick(DialogInterface dialog, int which) {
							   dialog.dismiss();
						   }
					   }).show();
	        }
	    });
	    
	    srlStandings.setColorSchemeResources(R.color.refreshing_1,
	            R.color.refreshing_2,
	            R.color.refreshing_3,
	            R.color.refreshing_4);
		
		lvStandingsItemClickListener = new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Exact class comparison, so an adapter of any other class, subclasses included,
				// is ignored.
				if (lvStandings.getAdapter() != null && lvStandings.getAdapter().getClass().equals(StandingAdapter.class)) {
					StandingAdapter adapter = (StandingAdapter) lvStandings.getAdapter();
					com.ixdalix.footballworld.objects.Standing standing = (com.ixdalix.footballworld.objects.Standing) adapter.getItem(position);
					
					// Rows whose isReklam() is true do nothing when tapped.
					if (standing != null && !standing.isReklam()) {
						selectedTeamRewriteId = standing.getTeamRewriteId();
						// The season id comes from the cached list at the spinner's position,
						// while the stage id and round come from the tapped row.
						int selectedSeasonId = app.getSeasonsByOrganizationId(organizationId).get(spStandingSeasons.getSelectedItemPosition()).getId();
						
						Bundle bundle = new Bundle();
						bundle.putInt("organization_id", organizationId);
						bundle.putInt("team_id", standing.getTeamId());
						bundle.putInt("season_id", selectedSeasonId);
						bundle.putInt("stage_id", standing.getStageId());
						bundle.putInt("round", standing.getRound());
						// The title passed on is the spinner's displayed text, which showSeasons
						// fills from Season.getName().
						bundle.putString("season_title", spStandingSeasons.getSelectedItem().toString());
						
						Intent intent = new Intent(activity, TeamFixture.class);
						intent.putExtras(bundle);
						
						activity.startActivity(intent);
					}
				}
			}
		};
		
		// Runs last, so every listener above is assigned before seasons can be shown and the
		// seasons listener attached.
		initTasks();
		
		return view;
	}
	
	/**
	 * Shows standings for the season at seasonPosition in the cached list and the given type. It
	 * checks the application cache first and fetches with GetStandings only when the cached list
	 * under the key is missing or empty. Offline with nothing cached, it shows the network error;
	 * a fetch that still yields nothing shows the generic error dialog.
	 */
	private void refreshStandings(int seasonPosition, int standingType) {
		Season season = app.getSeasonsByOrganizationId(organizationId).get(seasonPosition);
        if (season != null) {
    		final int seasonId = season.getId();
    		final int stageId = season.getStageId();
    		
    		String key = organizationId + "_" + seasonId + "_" + stageId + "_" + standingType;
    		
    		ArrayList<com.ixdalix.footballworld.objects.Standing> standings = app.getStandingsByStandingKey(key);
    		if (standings != null && standings.size() > 0) {
    			StandingAdapter adapter = new StandingAdapter(activity, standings);
    			lvStandings.setAdapter(adapter);
    			lvStandings.setOnItemClickListener(lvStandingsItemClickListener);
    		}
    		else {
    	    	if (!Functions.getConnectivityStatus(activity)) {
				    networkError();
		    	}
    			else {
    				// A final copy so the Runnable can rebuild the key, since the parameter itself
    				// is not final.
    				final int finalStandingType = standingType;
    				
                	GetStandings taskGetStandings = new GetStandings(activity, organizationId, seasonId, 
                			stageId, standingType, false, new Runnable() {
    			    	public void run() {
    			    		// Rebuilt inside the Runnable because the outer key is not final; it
    			    		// has the same value.
    			    		String key = organizationId + "_" + seasonId + "_" + stageId + "_" + finalStandingType;
    			    		ArrayList<com.ixdalix.footballworld.objects.Standing> standings = app.getStandingsByStandingKey(key);
    			    		
    			    		if (standings != null && standings.size() > 0) {
    			    			StandingAdapter adapter = new StandingAdapter(activity, standings);
    			    			lvStandings.setAdapter(adapter);
    			    			lvStandings.setOnItemClickListener(lvStandingsItemClickListener);
    			    		}
    			    		else {
    							new AlertDialog.Builder(activity).setTitle(activity.getString(R.string.error))
    								.setMessage(activity.getString(R.string.error_occurred_getting_data_failed)).setCancelable(true)
    								.setPositiveButton(activity.getString(R.string.okay), new DialogInterface.OnClickListener() {
    									   public void onClick(DialogInterface dialog, int which) {
    										   dialog.dismiss();
    									   }
    								   }).show();
    			    		}
    			    	}
    			    });
				    taskGetStandings.execute();
    			}
    		}
        }
        else {
			new AlertDialog.Builder(activity).setTitle(getString(R.string.error))
				.setMessage(getString(R.string.error_occurred_getting_data_failed)).setCancelable(true)
				.setPositiveButton(getString(R.string.okay), new DialogInterface.OnClickListener() {
					   public void onClick(DialogInterface dialog, int which) {
						   dialog.dismiss();
					   }
				   }).show();
        }
	}
	
	/**
	 * Fills the season spinner from the cache when it holds any seasons. Otherwise, when online,
	 * it fetches them with GetSeasons, whose first Runnable opens a progress dialog and whose
	 * second closes it and shows the seasons or an error.
	 */
	private void initTasks() {
		ArrayList<Season> seasons = app.getSeasonsByOrganizationId(organizationId);
		
		if (seasons != null && seasons.size() > 0) {
			showSeasons(seasons);
		}
		else {
	    	if (!Functions.getConnectivityStatus(activity)) {
			    networkError();
	    	}
			else {
				GetSeasons taskGetSeasons = new GetSeasons(activity, organizationId, 
					new Runnable() {
					    	public void run() {
					    		dialog = new ProgressDialog(activity);
							    dialog.setTitle(activity.getString(R.string.loading));
							    dialog.setMessage(activity.getString(R.string.please_wait));
							    dialog.setCancelable(true);
							    dialog.show();
							}
					    	}, 
					    	new Runnable() {
							    public void run() {
							    	// Dismissal failures are only printed, so the season list is
							    	// still processed below.
							    	try {
								    	if (dialog != null && dialog.isShowing()) {
								    		dialog.dismiss();
								    	}
							    	}
							    	catch (Exception ex) {
							    		ex.printStackTrace();
							    	}
									        	
						    	   	// Seasons are read back from the application cache, not handed
						    	   	// over by the task; if none are found, the error dialog is
						    	   	// shown.
						    	   	ArrayList<Season> seasons = app.getSeasonsByOrganizationId(organizationId);
							    		
						    	   	if (seasons != null && seasons.size() > 0) {
										showSeasons(seasons);
						    	   	}	
									else {
						    	   		new AlertDialog.Builder(activity).setTitle(activity.getString(R.string.error))
											.setMessage(activity.getString(R.string.error_occurred_getting_data_failed)).setCancelable(true)
											.setPositiveButton(activity.getString(R.string.okay), new DialogInterface.OnClickListener() {
												   public void onClick(DialogInterface dialog, int which) {
													   dialog.dismiss();
												   }
											   }).show();
									}
							    }
							}
				);
			    taskGetSeasons.execute();
			}
	    }
	}
	
	/**
	 * Offers every season, so a spinner position matches the same index of seasons in the click
	 * and refresh handlers.
	 */
	private void showSeasons(ArrayList<Season> seasons) {
		ArrayList<String> seasonNames = new ArrayList<String>();

		for (Season season : seasons) {
			seasonNames.add(season.getName());
		}
		
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity,
				android.R.layout.simple_list_item_1, seasonNames);
		
		spStandingSeasons.setAdapter(adapter);
		// Selects the first season, the same index onCreate treats as current; the listener is
		// attached only afterwards.
		spStandingSeasons.setSelection(0);
		spStandingSeasons.setOnItemSelectedListener(spStandingSeasonsItemSelectedListener);
	}
	
	/**
	 * Also stops the swipe indicator, so it can be used on every offline path, including those not
	 * started by a swipe.
	 */
	public void networkError() {
		srlStandings.setRefreshing(false);
		new AlertDialog.Builder(activity).setTitle(getString(R.string.error))
			.setMessage(getString(R.string.error_network)).setCancelable(true)
			.setPositiveButton(getString(R.string.okay), new DialogInterface.OnClickListener() {
			   public void onClick(DialogInterface dialog, int which) {
				   dialog.dismiss();
			   }
		   }).show();
	}
}
