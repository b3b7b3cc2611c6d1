/*
 * Shows a fixed list of match statistic rows. Each row pairs the home team's value, a localized
 * title and the away team's value for the same row index. The constructor loads the titles once
 * from a string array resource. getView reuses inflated rows through a ViewHolder stored as the
 * view tag, so findViewById runs only when a row is first inflated.
 */
package com.ixdalix.footballworld.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixdalix.footballworld.R;
import com.ixdalix.footballworld.objects.MatchStatistics;

public class MatchDetailsStatisticsAdapter extends BaseAdapter {
	
	Context context;
	/**
	 * Fixed row count returned by getCount. The statistic_titles array must hold at least this
	 * many entries, since getView indexes it directly by position.
	 */
	private final int COUNT_FOR_MATCH_STATISTICS = 8;
	MatchStatistics statistics;
	String[] statisticTitles;
	
	public MatchDetailsStatisticsAdapter(Context _context, MatchStatistics _statistics) {
		
		context = _context;
		statistics = _statistics;
		statisticTitles = context.getResources().getStringArray(R.array.statistic_titles);
	}
	

	@Override
	public int getCount() {
		return COUNT_FOR_MATCH_STATISTICS;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		if(convertView == null){
			
			LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			
			convertView = layoutInflater.inflate(R.layout.custom_match_detail_statistic_item, null);
			
			holder = new ViewHolder();
			
			holder.tvMatchDetailsStatisticsHomeTeam = (TextView) convertView.findViewById(R.id.tvMatchDetailsStatisticsHomeTeam);
			holder.tvMatchDetailsStatisticsTitle = (TextView) convertView.findViewById(R.id.tvMatchDetailsStatisticsTitle);
			holder.tvMatchDetailsStatisticsAwayTeam = (TextView) convertView.findViewById(R.id.tvMatchDetailsStatisticsAwayTeam);
			
			convertView.setTag(holder);
		}
		else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		
		// The row position selects both the title and each team's value, so position 2 shows title
		// entry 2 between the home and away values for position 2.
		holder.tvMatchDetailsStatisticsHomeTeam.setText(statistics.getHomeTeam().getValueForStatisticPosition(position));
		holder.tvMatchDetailsStatisticsTitle.setText(statisticTitles[position]);
		holder.tvMatchDetailsStatisticsAwayTeam.setText(statistics.getAwayTeam().getValueForStatisticPosition(position));
		
		
		
		return convertView;
	}
	
	static class ViewHolder{
		TextView tvMatchDetailsStatisticsHomeTeam;
		TextView tvMatchDetailsStatisticsTitle;
		TextView tvMatchDetailsStatisticsAwayTeam;

	}
}
