/*
 * Builds the app's side navigation list from a fixed set of entries, each holding a label, an icon
 * resource and the Intent to launch. The constructor fills the list once through init_menu.
 * getView binds a recycled or newly inflated row and attaches a click listener that starts the
 * entry's Intent from the hosting activity. The order of the add calls in init_menu is both the
 * display order and the position handed to getView.
 */
package com.ixdalix.footballworld.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdalix.footballworld.R;
import com.ixdalix.footballworld.activity.About;
import com.ixdalix.footballworld.activity.Fixture;
import com.ixdalix.footballworld.activity.LiveScores;
import com.ixdalix.footballworld.activity.Settings;
import com.ixdalix.footballworld.activity.TeamFixture;
import com.ixdalix.footballworld.activity.Tournament;
import com.ixdalix.footballworld.objects.NavigationMenuItem;
import com.ixdalix.footballworld.util.Constants;

import java.util.ArrayList;

public class NavigationMenuAdapter extends BaseAdapter {
	
	Activity activity;
	ArrayList<NavigationMenuItem> menu;
	
	SharedPreferences prefs;
	
	/**
	 * Needs the Activity both to read strings and resources and to start the activities behind
	 * each entry.
	 */
	@SuppressLint("InflateParams")
	public NavigationMenuAdapter(Activity _activity) {
		
		activity = _activity;
		
		prefs = activity.getSharedPreferences(activity.getString(R.string.shared_preferences_name), Context.MODE_PRIVATE);
		
		// Created before init_menu runs, which appends to it.
		menu = new ArrayList<NavigationMenuItem>();
		init_menu();
	}
	

	@Override
	public int getCount() {
		return menu.size();
	}

	@Override
	public Object getItem(int position) {
		return menu.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so rows are told apart by position only.
		return 0;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// Copied into a final local so the anonymous click listener below can capture the row's
		// position.
		final int index = position;
		
		ViewHolder holder;
		if(convertView == null){
			
			LayoutInflater layoutInflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = layoutInflater.inflate(R.layout.custom_navigation_menu_item, null);
			
			holder = new ViewHolder();
			holder.llNavigationMenuItem = (LinearLayout) convertView.findViewById(R.id.llNavigationMenuItem);
			holder.ivNavigationMenuIcon = (ImageView) convertView.findViewById(R.id.ivNavigationMenuIcon);
			holder.tvNavigationMenuText = (TextView) convertView.findViewById(R.id.tvNavigationMenuText);
			
			convertView.setTag(holder);
		}
		else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		
		// The listener is replaced on every bind, not just at inflation, because a recycled row
		// would otherwise still launch the Intent of the position it showed before.
		holder.llNavigationMenuItem.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				activity.startActivity(menu.get(index).getIntent());
					
			}
		});
		
		holder.ivNavigationMenuIcon.setImageResource(menu.get(position).getIconResource());
		holder.tvNavigationMenuText.setText(menu.get(position).getText());
		
		return convertView;
	}
	
	static class ViewHolder{
		LinearLayout llNavigationMenuItem;
		ImageView ivNavigationMenuIcon;
		TextView tvNavigationMenuText;	
	}
	
	/**
	 * Adds seven entries in display order. The two tournament entries share the Tournament
	 * activity and differ only in the organization_id integer extra they carry.
	 */
	private void init_menu(){
		
		menu.add(new NavigationMenuItem(activity.getString(R.string.fixture), R.drawable.ic_nav_fixture, new Intent(activity, Fixture.class)));
		menu.add(new NavigationMenuItem(activity.getString(R.string.team_fixture), R.drawable.nav_icon_team_fixture, new Intent(activity, TeamFixture.class)));
		menu.add(new NavigationMenuItem(activity.getString(R.string.live_scores), R.drawable.ic_nav_live_scores, new Intent(activity, LiveScores.class)));
		
		
		Intent intentChampionsLeague = new Intent(activity, Tournament.class);
		intentChampionsLeague.putExtra("organization_id", Constants.ORGANIZATION_ID_SAMPIYONLAR_LIGI);
		menu.add(new NavigationMenuItem(activity.getString(R.string.champions_league), R.drawable.nav_icon_champions_league, intentChampionsLeague));
	
		Intent intentUefaEuropaLeague = new Intent(activity, Tournament.class);
		intentUefaEuropaLeague.putExtra("organization_id", Constants.ORGANIZATION_ID_UEFA_AVRUPA_LIGI);
		menu.add(new NavigationMenuItem(activity.getString(R.string.uefa_europa_league), R.drawable.nav_icon_uefa_europa_league, intentUefaEuropaLeague));
	

		menu.add(new NavigationMenuItem(activity.getString(R.string.settings), R.drawable.ic_nav_settings, new Intent(activity, Settings.class)));
		menu.add(new NavigationMenuItem(activity.getString(R.string.about), R.drawable.ic_nav_about, new Intent(activity, About.class)));
	}
}
