/*
 * Shows one football match: a header built from the launching intent's extras (team names,
 * full-time and half-time score, kickoff time, team logos), a banner ad, and swipeable tabs for
 * the match's screens. The match is first looked up in the application's cache. If it is there,
 * the tabs are built at once. If not, a GetMatchById task is run when the device is online, and
 * its callback builds the tabs; when offline, only an error dialog is shown. The static match and
 * isDetailsAvailable fields hold the last match this screen loaded.
 */
package com.ixdalix.footballworld.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixdalix.footballworld.FootballLoveApplication;
import com.ixdalix.footballworld.R;
import com.ixdalix.footballworld.adapter.MatchDetailsSelectActionAdapter;
import com.ixdalix.footballworld.objects.Match;
import com.ixdalix.footballworld.objects.MatchDetailsSpinnerSelectItem;
import com.ixdalix.footballworld.task.GetMatchById;
import com.ixdalix.footballworld.util.Functions;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.Locale;

public class MatchDetails extends AppCompatActivity {

	FootballLoveApplication app;
	Activity activity;
	
	SharedPreferences prefs;
	
	int MatchId;
	int HomeTeamId;
	int AwayTeamId;
	
	/**
	 * Filled from extras in onCreate; organizationId picks which tabs initialize offers, and
	 * stageId is replaced by the cached match's stage when one is found.
	 */
	int organizationId;
	int seasonId;
	int stageId;
	int round;
	
	long MatchStartingTimestamp;
	String MatchStartingTime;
	String HomeTeamName;
	String AwayTeamName;
	String HomeTeamScore;
	String AwayTeamScore;
	String HomeTeamScoreHalfTime;
	String AwayTeamScoreHalfTime;
	
	/**
	 * Public static, so they are reachable without an instance; every onCreate overwrites them, so
	 * they reflect the most recently opened match.
	 */
	public static boolean isDetailsAvailable;
	public static Match match;
	
	TextView tvMatchDetailHomeTeamName;
	TextView tvMatchDetailAwayTeamName;
	
	/**
	 * Static view references are reassigned by each onCreate to the views of the newest layout.
	 */
	public static TextView tvMatchDetailMatchScore;
	public static TextView tvMatchDetailsNewsReadTitle; 
	public static TextView tvMatchDetailsNewsReadSummary;
	public static TextView tvMatchDetailsNewsReadDate; 
	public static TextView tvMatchDetailsNewsReadBody;
	
	TextView tvMatchDetailsStartingTime;

	TextView tvMatchDetailMatchScoreHalfTime;
	
	ImageView ivMatchDetailHomeTeamLogo;
	ImageView ivMatchDetailAwayTeamLogo;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_new_match_details);
		setActionBar();
		
		setTitle(getString(R.string.match_details));
		
		activity = this;
		app = ((FootballLoveApplication) getApplication());
		
		// The activity must be launched with extras; a null bundle makes the getInt calls below
		// throw, while missing int or long keys simply read as 0.
		Bundle bundle = getIntent().getExtras();
		
		organizationId = bundle.getInt("organization_id");
		seasonId = bundle.getInt("season_id");
		stageId = bundle.getInt("stage_id");
		round = bundle.getInt("round");
		
		MatchId = bundle.getInt("match_id");
		HomeTeamId = bundle.getInt("home_team_id");
		AwayTeamId = bundle.getInt("away_team_id");
		
		// A timestamp of 0 means no kickoff time was passed; MatchStartingTime stays null and the
		// time view is hidden further down.
		MatchStartingTimestamp = bundle.getLong("match_date");
		MatchStartingTime = MatchStartingTimestamp != 0 
				? Functions.getTimeFromTimestamp(activity, MatchStartingTimestamp) : null;
		
		HomeTeamName = bundle.getString("home_team_name");
		HomeTeamScore = bundle.getString("home_team_score");
		HomeTeamScoreHalfTime = bundle.getString("home_team_score_half_time");
		AwayTeamName = bundle.getString("away_team_name");
		AwayTeamScore = bundle.getString("away_team_score");
		AwayTeamScoreHalfTime = bundle.getString("away_team_score_half_time");
		
		tvMatchDetailsStartingTime = (TextView) findViewById(R.id.tvMatchDetailsStartingTime);

		tvMatchDetailMatchScoreHalfTime = (TextView) findViewById(R.id.tvMatchDetailMatchScoreHalfTime);
		
		tvMatchDetailMatchScore = (TextView) findViewById(R.id.tvMatchDetailMatchScore);
		ivMatchDetailHomeTeamLogo = (ImageView) findViewById(R.id.ivMatchDetailHomeTeamLogo);
		ivMatchDetailAwayTeamLogo = (ImageView) findViewById(R.id.ivMatchDetailAwayTeamLogo);
		
		tvMatchDetailHomeTeamName = (TextView) findViewById(R.id.tvMatchDetailHomeTeamName);
		tvMatchDetailAwayTeamName = (TextView) findViewById(R.id.tvMatchDetailAwayTeamName);
		
		tvMatchDetailHomeTeamName.setText(HomeTeamName);
		tvMatchDetailAwayTeamName.setText(AwayTeamName);
		
		// The score is written only when both sides are non-null and non-empty, e.g. "2" and "1"
		// gives "2 - 1"; otherwise the view keeps whatever text the layout gives it.
		if (!(HomeTeamScore == null || HomeTeamScore.length() <= 0) 
				&& !(AwayTeamScore == null || AwayTeamScore.length() <= 0))
			tvMatchDetailMatchScore.setText(HomeTeamScore + " - " + AwayTeamScore);

		// Unlike the full score, the half-time line is removed with GONE when either half-time
		// value is missing, so it takes no space.
		if (!(HomeTeamScoreHalfTime == null || HomeTeamScoreHalfTime.length() <= 0) 
				&& !(AwayTeamScoreHalfTime == null || AwayTeamScoreHalfTime.length() <= 0)) {
			tvMatchDetailMatchScoreHalfTime.setText(HomeTeamScoreHalfTime + " - " + AwayTeamScoreHalfTime);
			tvMatchDetailMatchScoreHalfTime.setVisibility(View.VISIBLE);
		} else {
			tvMatchDetailMatchScoreHalfTime.setVisibility(View.GONE);
		}
		
		if(MatchStartingTime != null && MatchStartingTime.length() > 0){
			tvMatchDetailsStartingTime.setText(MatchStartingTime);
			tvMatchDetailsStartingTime.setVisibility(View.VISIBLE);
		} else {
			tvMatchDetailsStartingTime.setVisibility(View.GONE);
		}
		
		setTeamLogos();
		
		setAdmob();
		
		// A cached match skips the network entirely and builds the tabs immediately.
		match = app.getMatchByMatchId(MatchId);
		
		if(match != null){
			isDetailsAvailable = true;
			stageId = match.getStageId();
			initialize();
		} else {
			// Offline with no cached match, only the dialog is shown and the tabs are never built
			// on this screen.
			if(!Functions.getConnectivityStatus(activity)){
				networkError();
			} else {
				// This Runnable is what GetMatchById is given to run afterwards; it builds the
				// tabs first, then re-reads the match from the application and shows the
				// not-available toast when it is still missing.
				GetMatchById task = new GetMatchById(activity, MatchId, false, new Runnable() {
					@Override
					public void run() {
						initialize();
						isDetailsAvailable = true;
						match = app.getMatchByMatchId(MatchId);
						if(match != null){
							// Logos are looked up again by the same team ids taken from the
							// extras, replacing the ones set earlier in onCreate.
							setTeamLogos();
							if(!isDetailsAvailable){
								Toast.makeText(activity, getString(R.string.match_not_available), 
										Toast.LENGTH_LONG).show();
							}
						} else {
							Toast.makeText(activity, getString(R.string.match_not_available), 
									Toast.LENGTH_LONG).show();
						}	
					}
				});
				task.execute();
			}
		}
		
	}
	
	/**
	 * The AdView is created in code and added to the banner container, with its request built by
	 * Functions.getAdmobRequestBuilder.
	 */
	private void setAdmob() {
		RelativeLayout rlMatchDetailsBanner = (RelativeLayout) findViewById(R.id.rlMatchDetailsBanner);
		AdView mAdView = new AdView(activity);
		mAdView.setAdSize(AdSize.SMART_BANNER);
		mAdView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		rlMatchDetailsBanner.addView(mAdView);
		AdRequest adRequest = Functions.getAdmobRequestBuilder().build();
		mAdView.loadAd(adRequest);
	}

	/**
	 * For each side, the default team icon is used both when no bitmap is found for the team id
	 * and when setting the bitmap throws.
	 */
	private void setTeamLogos() {
		Bitmap homeLogo = Functions.getTeamLogo(activity, HomeTeamId);
		if(homeLogo != null){
			try{
				ivMatchDetailHomeTeamLogo.setImageBitmap(homeLogo);
			}catch(Exception ex){
				ivMatchDetailHomeTeamLogo.setImageResource(R.drawable.ic_default_team_icon);
			}
		} else {
			ivMatchDetailHomeTeamLogo.setImageResource(R.drawable.ic_default_team_icon);
		}
		Bitmap awayLogo = Functions.getTeamLogo(activity, AwayTeamId);
		if(awayLogo != null){
			try{
				ivMatchDetailAwayTeamLogo.setImageBitmap(awayLogo);
			}catch(Exception ex){
				ivMatchDetailAwayTeamLogo.setImageResource(R.drawable.ic_default_team_icon);
			}
		} else {
			ivMatchDetailAwayTeamLogo.setImageResource(R.drawable.ic_default_team_icon);
		}
	}
	
	/**
	 * The dialog only dismisses itself; it offers no retry.
	 */
	public void networkError(){
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		
		builder
		.setTitle(getString(R.string.error))
		.setMessage(getString(R.string.error_network))
		.setCancelable(true)
		.setPositiveButton(getString(R.string.okay), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		}).show();
	}
	
	/**
	 * The tabs are the match screens that MatchDetailsSelectActionAdapter offers for the
	 * organization: details, commentary (organizations 1, 4 and 80 only), statistics, squads. Every
	 * tab is keyed by MatchId; titles are upper-cased in the device locale.
	 */
	private void initialize(){
		prefs = getSharedPreferences(getString(R.string.shared_preferences_name), Context.MODE_PRIVATE);
		
		ViewPager vpMatchDetailsPager = (ViewPager) findViewById(R.id.vpMatchDetailsPager);
		TabLayout stlMatchDetailsTabs = (TabLayout) findViewById(R.id.stlMatchDetailsTabs);
		Main.ViewPagerAdapter pagerAdapter = new Main.ViewPagerAdapter(getSupportFragmentManager());

		MatchDetailsSelectActionAdapter actions = new MatchDetailsSelectActionAdapter(activity, organizationId);
		// One tab is added per adapter entry, in the adapter's order, and each fragment gets a
		// fresh arguments bundle holding this match's id.
		for (int i = 0; i < actions.getCount(); i++) {
			MatchDetailsSpinnerSelectItem item = (MatchDetailsSpinnerSelectItem) actions.getItem(i);
			Bundle arguments = new Bundle();
			arguments.putInt("match_id", MatchId);
			item.getItemFragment().setArguments(arguments);
			pagerAdapter.addFragment(item.getItemFragment(), item.getItemText().toUpperCase(Locale.getDefault()));
		}
		
		// The pager needs its adapter before the TabLayout is linked to it, so the tabs can take
		// their titles from the added pages.
		vpMatchDetailsPager.setAdapter(pagerAdapter);
		
		stlMatchDetailsTabs.setupWithViewPager(vpMatchDetailsPager);
		
	}

	private void setActionBar(){
		Toolbar toolbar = (Toolbar) findViewById(R.id.tbMatchDetails);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}
	
	/**
	 * The toolbar's up arrow acts like the back button; the call still falls through to super,
	 * whose result is returned.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			onBackPressed();
			break;
		}
		return super.onOptionsItemSelected(item);
	}
	
}
