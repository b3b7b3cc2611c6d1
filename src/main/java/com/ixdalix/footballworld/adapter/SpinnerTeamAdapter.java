/*
 * Adapts a caller-supplied list of teams for a spinner, showing each team's name beside its logo
 * bitmap. getView builds the closed spinner's view and getDropDownView builds each row of the open
 * list. Both inflate the same layout and differ only in the logo height they set. Views are
 * recycled through a ViewHolder held in the tag. The list is kept by reference, so getCount and
 * the bind code read whatever the caller's list holds at that moment.
 */
package com.ixdalix.footballworld.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdalix.footballworld.R;
import com.ixdalix.footballworld.objects.Team;
import com.ixdalix.footballworld.util.Functions;

import java.util.ArrayList;

public class SpinnerTeamAdapter extends BaseAdapter {

	Context context;
	ArrayList<Team> teams;

	public SpinnerTeamAdapter(Context _context, ArrayList<Team> _teams) {

		context = _context;
		teams = _teams;
	}

	@Override
	public int getCount() {
		return teams.size();
	}

	@Override
	public Object getItem(int position) {
		return teams.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder;
		if (convertView == null) {

			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.custom_spinner_item_with_icon, null);

			viewHolder = new ViewHolder();
			viewHolder.ivSpinnerTeamLogo = (ImageView) convertView.findViewById(R.id.ivCustomSpinnerIcon);
			viewHolder.tvSpinnerTeamName = (TextView) convertView.findViewById(R.id.tvCustomSpinnerText);

			// The height is set only when the row is inflated, so a recycled view keeps it.
			// getDimension returns pixels for the current screen, and the cast drops any fraction.
			viewHolder.ivSpinnerTeamLogo.getLayoutParams().height = (int) context.getResources().getDimension(R.dimen._50dp);

			convertView.setTag(viewHolder);
		} else {

			viewHolder = (ViewHolder) convertView.getTag();
		}

		viewHolder.tvSpinnerTeamName.setText(teams.get(position).getName());
		// The logo bitmap comes from Functions.getTeamLogo for the team's id on every bind,
		// including binds of recycled rows.
		viewHolder.ivSpinnerTeamLogo.setImageBitmap(Functions.getTeamLogo(context, teams.get(position).getId()));

		return convertView;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder;
		if (convertView == null) {

			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.custom_spinner_item_with_icon, null);

			viewHolder = new ViewHolder();
			viewHolder.ivSpinnerTeamLogo = (ImageView) convertView.findViewById(R.id.ivCustomSpinnerIcon);
			viewHolder.tvSpinnerTeamName = (TextView) convertView.findViewById(R.id.tvCustomSpinnerText);

			// Drop-down rows use a smaller logo than the closed spinner's selected view.
			viewHolder.ivSpinnerTeamLogo.getLayoutParams().height = (int) context.getResources().getDimension(R.dimen._40dp);

			convertView.setTag(viewHolder);
		} else {

			viewHolder = (ViewHolder) convertView.getTag();
		}

		viewHolder.tvSpinnerTeamName.setText(teams.get(position).getName());
		viewHolder.ivSpinnerTeamLogo.setImageBitmap(Functions.getTeamLogo(context, teams.get(position).getId()));

		return convertView;
	}

	public class ViewHolder {
		ImageView ivSpinnerTeamLogo;
		TextView tvSpinnerTeamName;
	}
}
