/*
 * Binds a league table from a caller-supplied list of Standing objects. Each row shows one team's
 * position, position-change icon, logo, name, played, won, drawn and lost counts, goals for and
 * against, average and points. Rows are recycled through a ViewHolder kept in the view tag, so
 * every field is rewritten on each bind and no value from an earlier position stays in a reused
 * row. Logos come from Functions.getTeamLogo, and a default team icon is used when none is
 * available.
 */
package com.ixdalix.footballworld.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixdalix.footballworld.R;
import com.ixdalix.footballworld.objects.Standing;
import com.ixdalix.footballworld.util.Functions;

import java.util.ArrayList;

public class StandingAdapter extends BaseAdapter {

	Activity activity;
	ArrayList<Standing> standings;

	public StandingAdapter(Activity _activity, ArrayList<Standing> _standings) {

		activity = _activity;
		standings = _standings;
	}
	
	@Override
	public int getCount() {
		return standings.size();
	}

	@Override
	public Object getItem(int position) {
		return standings.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = new ViewHolder();
		if (convertView == null) {

			LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			convertView = layoutInflater.inflate(R.layout.custom_standing_item, null);

			holder = new ViewHolder();

			holder.llStandingItem = (LinearLayout) convertView.findViewById(R.id.llStandingItem);
			holder.rlStandingReklam = (RelativeLayout) convertView.findViewById(R.id.rlStandingReklam);

			holder.tvStandingPosition = (TextView) convertView.findViewById(R.id.tvStandingPosition);
			holder.ivStandingPositionChange = (ImageView) convertView.findViewById(R.id.ivStandingPositionChange);
			holder.ivStandingTeamLogo = (ImageView) convertView.findViewById(R.id.ivStandingTeamLogo);
			holder.tvStandingTeamName = (TextView) convertView.findViewById(R.id.tvStandingTeamName);
			holder.tvStandingPlayed = (TextView) convertView.findViewById(R.id.tvStandingPlayed);
			holder.tvStandingWon = (TextView) convertView.findViewById(R.id.tvStandingWon);
			holder.tvStandingDraw = (TextView) convertView.findViewById(R.id.tvStandingDraw);
			holder.tvStandingLost = (TextView) convertView.findViewById(R.id.tvStandingLost);
			holder.tvStandingGoalScored = (TextView) convertView.findViewById(R.id.tvStandingGoalScored);
			holder.tvStandingGoalAgainst = (TextView) convertView.findViewById(R.id.tvStandingGoalAgainst);
			holder.tvStandingAverage = (TextView) convertView.findViewById(R.id.tvStandingAverage);
			holder.tvStandingPoints = (TextView) convertView.findViewById(R.id.tvStandingPoints);
			

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Visibility is reset on every bind, so a row always shows the standing content and hides
		// the rlStandingReklam container, whatever state the recycled view was in.
		holder.llStandingItem.setVisibility(View.VISIBLE);
		holder.rlStandingReklam.setVisibility(View.GONE);

				Standing item = standings.get(position);

				// A null bitmap, or an exception while setting it, falls back to the default team
				// icon. Every path sets an image, so a row never keeps the logo of the team it
				// showed before.
				Bitmap homeLogo = Functions.getTeamLogo(activity, item.getTeamId());
				if (homeLogo != null) {
					try {
						holder.ivStandingTeamLogo.setImageBitmap(homeLogo);
					} catch (Exception e) {
						holder.ivStandingTeamLogo.setImageResource(R.drawable.ic_default_team_icon);
					}
				} else {
					holder.ivStandingTeamLogo.setImageResource(R.drawable.ic_default_team_icon);
				}

				// Numbers are concatenated with an empty string so setText gets text, because an
				// int passed directly would be taken as a string resource id.
				holder.tvStandingPosition.setText("" + item.getPosition());
				
				// Functions.getImageResourceForPositionChangedIcon maps the position change to a
				// drawable, which is set as the view's background rather than its image source.
				holder.ivStandingPositionChange.setBackgroundResource(Functions.getImageResourceForPositionChangedIcon(activity, item.getPositionChange()));
				holder.tvStandingTeamName.setText(standings.get(position).getTeamName());
				holder.tvStandingPlayed.setText("" + item.getPlayed());
				
				holder.tvStandingWon.setText("" + item.getWon());
				holder.tvStandingDraw.setText("" + item.getDraw());
				holder.tvStandingLost.setText("" + item.getLost());
				holder.tvStandingGoalScored.setText("" + item.getGoalScored());
				
				holder.tvStandingGoalAgainst.setText("" + item.getGoalAgainst());
				// Average and points go to setText as returned, without the empty-string
				// conversion used for the other numbers.
				holder.tvStandingAverage.setText(item.getAverage());
				holder.tvStandingPoints.setText(item.getPoints());
				
		return convertView;
	}

	static class ViewHolder {

		LinearLayout llStandingItem;
		RelativeLayout rlStandingReklam;

		TextView tvStandingPosition;
		ImageView ivStandingPositionChange;
		ImageView ivStandingTeamLogo;
		TextView tvStandingTeamName;
		TextView tvStandingPlayed;
		TextView tvStandingWon;
		TextView tvStandingDraw;
		TextView tvStandingLost;
		TextView tvStandingGoalScored;
		TextView tvStandingGoalAgainst;
		TextView tvStandingAverage;
		TextView tvStandingPoints;
	}
}
