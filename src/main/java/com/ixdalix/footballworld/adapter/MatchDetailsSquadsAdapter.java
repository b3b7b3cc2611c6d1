/*
 * Lays out the home and away squads side by side in a fixed list of 20 rows, two of which are
 * section headers. Row 0 carries the first title from squads_section_titles, and rows 1 to 11 show
 * the Ilk11 lists. Row 12 carries the second title, and rows 13 to 19 show the Yedekler lists.
 * getView maps each position to an index in that section's home and away lists and fills or hides
 * each side separately, reusing recycled rows.
 */
package com.ixdalix.footballworld.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixdalix.footballworld.R;
import com.ixdalix.footballworld.objects.Player;
import com.ixdalix.footballworld.objects.Squads;

import java.util.ArrayList;

public class MatchDetailsSquadsAdapter extends BaseAdapter{
	
	Context context;
	Squads squads;
	
	/**
	 * Taken from the Squads once in the constructor; any of them may be null, which getView checks
	 * before use.
	 */
	private ArrayList<Player> HomeTeamIlk11;
	private ArrayList<Player> HomeTeamYedekler;
	private ArrayList<Player> AwayTeamIlk11;
	private ArrayList<Player> AwayTeamYedekler;
	
	/**
	 * Needs at least two entries: index 0 heads row 0 and index 1 heads row 12.
	 */
	String[] section_titles;
	
	public MatchDetailsSquadsAdapter(Context _context, Squads _squads){
		
		this.context = _context;
		this.squads = _squads;		
		
		section_titles = context.getResources().getStringArray(R.array.squads_section_titles);
		
		this.HomeTeamIlk11 = squads.getHomeTeamIlk11();
		this.HomeTeamYedekler = squads.getHomeTeamYedekler();
		this.AwayTeamIlk11 = squads.getAwayTeamIlk11();
		this.AwayTeamYedekler = squads.getAwayTeamYedekler();
		
	}

	@Override
	public int getCount() {
		// Fixed whatever the list sizes, so at most 11 Ilk11 players and 7 Yedekler players per
		// team are shown, and longer lists are cut off.
		return 20;
	}

	@Override
	public Object getItem(int position) {
		// Rows are built from positions rather than stored items, so no object is returned.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
    /**
     * Header rows; these two values also fix the index offsets used in getView, position - 1 and
     * position - 13.
     */
    private final int POSITION_FOR_ILK_11 = 0;
    private final int POSITION_FOR_YEDEKLER = 12;
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder;

		if (convertView == null){

			LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = mInflater.inflate(R.layout.custom_match_detail_squad_item, null);	         

			holder = new ViewHolder();						
			holder.rlSquadSection = (RelativeLayout) convertView.findViewById(R.id.rlSquadSection);
			holder.tvSquadSectionTitle = (TextView) convertView.findViewById(R.id.tvSquadSectionTitle);
			holder.llSquadItem = (LinearLayout) convertView.findViewById(R.id.llSquadItem);
			holder.tvSquadHomeTeamPlayerNo = (TextView) convertView.findViewById(R.id.tvSquadHomeTeamPlayerNo);
			holder.tvSquadHomeTeamPlayerName = (TextView) convertView.findViewById(R.id.tvSquadHomeTeamPlayerName);
			holder.tvSquadAwayTeamPlayerName = (TextView) convertView.findViewById(R.id.tvSquadAwayTeamPlayerName);
			holder.tvSquadAwayTeamPlayerNo = (TextView) convertView.findViewById(R.id.tvSquadAwayTeamPlayerNo);
			
			convertView.setTag(holder);
		}
		else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		// A header row shows only its title and a player row only the player layout. Both set both
		// visibilities, because rows are recycled.
		if (position == POSITION_FOR_ILK_11 || position == POSITION_FOR_YEDEKLER){
			
			holder.tvSquadSectionTitle.setText((position==POSITION_FOR_ILK_11 ? section_titles[0] : section_titles[1]));
			holder.rlSquadSection.setVisibility(View.VISIBLE);
			holder.llSquadItem.setVisibility(View.GONE);
		}
		else {
			// Position 5, for example, reads index 4 from both Ilk11 lists.
			if (position > 0 && position < 12){
				// A list shorter than the position throws IndexOutOfBoundsException, and the catch
				// then hides the number and name for that side only. A null player is hidden the
				// same way. When a list is null or empty, the fields are left as the inflated or
				// recycled row already holds them.
				try {				
					if (this.HomeTeamIlk11 != null && this.HomeTeamIlk11.size()>0){					
						if (this.HomeTeamIlk11.get(position - 1)!=null){
							holder.tvSquadHomeTeamPlayerNo.setText(this.HomeTeamIlk11.get(position - 1).getNo() + "");
							holder.tvSquadHomeTeamPlayerName.setText(this.HomeTeamIlk11.get(position - 1).getName());
							holder.tvSquadHomeTeamPlayerNo.setVisibility(View.VISIBLE);
							holder.tvSquadHomeTeamPlayerName.setVisibility(View.VISIBLE);
						}
						else {
							holder.tvSquadHomeTeamPlayerNo.setVisibility(View.INVISIBLE);
							holder.tvSquadHomeTeamPlayerName.setVisibility(View.INVISIBLE);
						}
					}
				}
				catch(Exception e){
					e.printStackTrace();
					holder.tvSquadHomeTeamPlayerNo.setVisibility(View.INVISIBLE);
					holder.tvSquadHomeTeamPlayerName.setVisibility(View.INVISIBLE);
				}
				
				// The away side has its own try, so a missing home player does not hide the away
				// player.
				try {								
					if (this.AwayTeamIlk11 != null && this.AwayTeamIlk11.size()>0){
						if (this.AwayTeamIlk11.get(position - 1)!=null){
							holder.tvSquadAwayTeamPlayerNo.setText(this.AwayTeamIlk11.get(position - 1).getNo() + "");
							holder.tvSquadAwayTeamPlayerName.setText(this.AwayTeamIlk11.get(position - 1).getName());
							holder.tvSquadAwayTeamPlayerNo.setVisibility(View.VISIBLE);
							holder.tvSquadAwayTeamPlayerName.setVisibility(View.VISIBLE);
						}
						else {
							holder.tvSquadAwayTeamPlayerNo.setVisibility(View.INVISIBLE);
							holder.tvSquadAwayTeamPlayerName.setVisibility(View.INVISIBLE);
						}
					}
				}
				catch(Exception e){
					e.printStackTrace();
					holder.tvSquadAwayTeamPlayerNo.setVisibility(View.INVISIBLE);
					holder.tvSquadAwayTeamPlayerName.setVisibility(View.INVISIBLE);
				}
			}
			else if (position > 12){
								
				// Position 15, for example, reads index 2 from both Yedekler lists.
				try {				
					if (this.HomeTeamYedekler != null && this.HomeTeamYedekler.size()>0){				
						if (this.HomeTeamYedekler.get(position - 13) != null){
							holder.tvSquadHomeTeamPlayerNo.setText(this.HomeTeamYedekler.get(position - 13).getNo() + "");
							holder.tvSquadHomeTeamPlayerName.setText(this.HomeTeamYedekler.get(position -13 ).getName());
							holder.tvSquadHomeTeamPlayerNo.setVisibility(View.VISIBLE);
							holder.tvSquadHomeTeamPlayerName.setVisibility(View.VISIBLE);
						}
						else {
							holder.tvSquadHomeTeamPlayerNo.setVisibility(View.INVISIBLE);
							holder.tvSquadHomeTeamPlayerName.setVisibility(View.INVISIBLE);
						}
					}
				}
				catch(Exception e){
					e.printStackTrace();
					holder.tvSquadHomeTeamPlayerNo.setVisibility(View.INVISIBLE);
					holder.tvSquadHomeTeamPlayerName.setVisibility(View.INVISIBLE);
				}
				try {				
					if (this.AwayTeamYedekler != null && this.AwayTeamYedekler.size()>0){
						if (this.AwayTeamYedekler.get(position - 13) != null){
							holder.tvSquadAwayTeamPlayerNo.setText(this.AwayTeamYedekler.get(position - 13).getNo() + "");
							holder.tvSquadAwayTeamPlayerName.setText(this.AwayTeamYedekler.get(position - 13).getName());
							holder.tvSquadAwayTeamPlayerNo.setVisibility(View.VISIBLE);
							holder.tvSquadAwayTeamPlayerName.setVisibility(View.VISIBLE);
						}
						else {
							holder.tvSquadAwayTeamPlayerNo.setVisibility(View.INVISIBLE);
							holder.tvSquadAwayTeamPlayerName.setVisibility(View.INVISIBLE);
						}
					}
				}
				catch(Exception e){
					e.printStackTrace();
					holder.tvSquadAwayTeamPlayerNo.setVisibility(View.INVISIBLE);
					holder.tvSquadAwayTeamPlayerName.setVisibility(View.INVISIBLE);
				}
			}
			
			// Reached for every non-header position in both sections.
			holder.rlSquadSection.setVisibility(View.GONE);
			holder.llSquadItem.setVisibility(View.VISIBLE);
		}
		
		return convertView;
	}
	
	/**
	 * Caches the header and player views of a row, so recycled rows skip findViewById.
	 */
	static class ViewHolder{
		
		RelativeLayout rlSquadSection;
		TextView tvSquadSectionTitle;
		
		LinearLayout llSquadItem;
		TextView tvSquadHomeTeamPlayerNo;
		TextView tvSquadHomeTeamPlayerName;
		TextView tvSquadAwayTeamPlayerName;
		TextView tvSquadAwayTeamPlayerNo;
	}

}
