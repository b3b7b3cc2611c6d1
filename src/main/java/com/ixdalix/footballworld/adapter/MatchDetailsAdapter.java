/*
 * Turns a match's home and away event lists into one timeline of rows for a list view, ordered
 * from the latest minute to the earliest. The constructor reads both lists from the Match and
 * calls init_events. init_events wraps each event in a MatchDetailEventItem tagged with its side
 * and the minute from Functions.getMinuteFromString, then sorts the combined list in place.
 * getView reads that list by position and fills one recycled row, showing the home or the away
 * half and a minute label.
 */
package com.ixdalix.footballworld.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixdalix.footballworld.R;
import com.ixdalix.footballworld.objects.Event;
import com.ixdalix.footballworld.objects.Match;
import com.ixdalix.footballworld.objects.MatchDetailEventItem;
import com.ixdalix.footballworld.util.Constants;
import com.ixdalix.footballworld.util.Functions;

import java.util.ArrayList;
import java.util.List;

public class MatchDetailsAdapter extends BaseAdapter{
	
	/**
	 * Used to inflate rows and to resolve event icons in getView.
	 */
	Context context;
	Match match;
	ArrayList<Event> homeTeamEvents;
	ArrayList<Event> awayTeamEvents;
	/**
	 * Rows in display order. init_events builds it once, and getCount and getView both index into
	 * it afterwards.
	 */
	List<MatchDetailEventItem> items;

	public MatchDetailsAdapter(Context _context, Match _match) {
		this.context = _context;
		this.match = _match;
		
		this.items = new ArrayList<MatchDetailEventItem>();
		
		this.homeTeamEvents = match.getHomeTeamEvents();		
		this.awayTeamEvents = match.getAwayTeamEvents();
		
		init_events();
	}
	
	/**
	 * A null or empty event list adds no rows, so a match with no events gives an empty adapter.
	 * Home events are added before away events.
	 */
	private void init_events(){
		
		items.clear();

		if (this.homeTeamEvents!=null && this.homeTeamEvents.size()>0){			
			for (int i=0; i<homeTeamEvents.size(); i++){				
				// Orders by the minute's leading digits, so stoppage time such as "45+2" sorts as 45.
				items.add(new MatchDetailEventItem(Functions.getMinuteFromString(homeTeamEvents.get(i).getMinute()), true, homeTeamEvents.get(i)));
			}						
		}

		if (this.awayTeamEvents!=null && this.awayTeamEvents.size()>0){			
			for (int i=0; i<awayTeamEvents.size(); i++){
				items.add(new MatchDetailEventItem(Functions.getMinuteFromString(awayTeamEvents.get(i).getMinute()), false, awayTeamEvents.get(i)));
			}						
		}
		
		//order items by minute, latest first
		MatchDetailEventItem temp1, temp2;
		// Each pass walks every slot x and swaps it with the first later item whose minute is
		// higher, and the outer loop repeats this once per item. Trace for minutes [1,2,3]: the
		// first pass gives [2,1,3], then [2,3,1]; the second pass gives [3,2,1]. Equal minutes
		// never swap, because the test is strict.
		for (int y=0; y<items.size(); y++){			
			for (int x=0; x<items.size(); x++){			
				temp1 = items.get(x);
				for (int z=x+1; z<items.size(); z++){
					temp2 = items.get(z);
					if (temp1.getMinute()<temp2.getMinute()){
						items.set(x, temp2);
						items.set(z, temp1);
						// Pushing z to the end stops the scan for this slot, so temp1, which still
						// holds the item that moved away, is not compared again after the swap.
						z = items.size();
					}
				}
			}		
		}
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder;

		// A row is inflated once and its child views are cached in a ViewHolder stored as the tag.
		// A recycled convertView reuses that holder, so every branch below must reset each
		// visibility it depends on.
		if (convertView == null){

			LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = mInflater.inflate(R.layout.custom_match_detail_item, null);	         

			holder = new ViewHolder();
			
			holder.rlMatchDetailHomeTeamEvent = (RelativeLayout) convertView.findViewById(R.id.rlMatchDetailHomeTeamEvent);
			holder.llMatchDetailHomeTeamPlayerIn = (LinearLayout) convertView.findViewById(R.id.llMatchDetailHomeTeamPlayerIn);
			holder.tvMatchDetailHomeTeamEvent = (TextView) convertView.findViewById(R.id.tvMatchDetailHomeTeamEvent);
			holder.ivMatchDetailHomeTeamEvent = (ImageView) convertView.findViewById(R.id.ivMatchDetailHomeTeamEvent);
			holder.llMatchDetailHomeTeamPlayerOut = (LinearLayout) convertView.findViewById(R.id.llMatchDetailHomeTeamPlayerOut);
			holder.tvMatchDetailHomeTeamEvent2 = (TextView) convertView.findViewById(R.id.tvMatchDetailHomeTeamEvent2);
			holder.ivMatchDetailHomeTeamEvent2 = (ImageView) convertView.findViewById(R.id.ivMatchDetailHomeTeamEvent2);
			holder.tvMatchDetailMinute = (TextView) convertView.findViewById(R.id.tvMatchDetailMinute);
			holder.rlMatchDetailAwayTeamEvent = (RelativeLayout) convertView.findViewById(R.id.rlMatchDetailAwayTeamEvent);
			holder.llMatchDetailAwayTeamPlayerIn = (LinearLayout) convertView.findViewById(R.id.llMatchDetailAwayTeamPlayerIn);
			holder.tvMatchDetailAwayTeamEvent = (TextView) convertView.findViewById(R.id.tvMatchDetailAwayTeamEvent);
			holder.ivMatchDetailAwayTeamEvent = (ImageView) convertView.findViewById(R.id.ivMatchDetailAwayTeamEvent);
			holder.llMatchDetailAwayTeamPlayerOut = (LinearLayout) convertView.findViewById(R.id.llMatchDetailAwayTeamPlayerOut);
			holder.tvMatchDetailAwayTeamEvent2 = (TextView) convertView.findViewById(R.id.tvMatchDetailAwayTeamEvent2);
			holder.ivMatchDetailAwayTeamEvent2 = (ImageView) convertView.findViewById(R.id.ivMatchDetailAwayTeamEvent2);
			
			convertView.setTag(holder);
		}
		else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		MatchDetailEventItem item = items.get(position);
		
		// The unused half is made INVISIBLE rather than GONE, so it keeps its space in the layout.
		if (item.isHomeTeamEvent()){
			
			holder.rlMatchDetailHomeTeamEvent.setVisibility(View.VISIBLE);
			holder.rlMatchDetailAwayTeamEvent.setVisibility(View.INVISIBLE);
			// a substitution shows both the incoming and the outgoing player
			if (item.getType()!=Constants.TYPE_FOR_MATCH_EVENT_OYUNCU_DEGISIKLIGI){
				// Hidden here because a recycled row may last have shown a substitution.
				holder.llMatchDetailHomeTeamPlayerOut.setVisibility(View.GONE);
				// Falls back to the item's own player name when it carries no Event.
				if (item.getEvent()!=null)
					holder.tvMatchDetailHomeTeamEvent.setText(item.getEvent().getPlayerName());
				else
					holder.tvMatchDetailHomeTeamEvent.setText(item.getPlayerName());
			}
			else {
				// A substitution dereferences getEvent() without a check, so a substitution item
				// must carry a non-null event.
				holder.llMatchDetailHomeTeamPlayerOut.setVisibility(View.VISIBLE);
				holder.tvMatchDetailHomeTeamEvent.setText(item.getEvent().getPlayerIn());
				holder.tvMatchDetailHomeTeamEvent2.setText(item.getEvent().getPlayerOut());
			}
			// The icon comes from the Event's type when there is one, otherwise from the item's
			// type.
			if (item.getEvent()!=null)
				holder.ivMatchDetailHomeTeamEvent.setImageResource(Functions.getImageResourceForMatchEventType(context, item.getEvent().getType()));
			else
				holder.ivMatchDetailHomeTeamEvent.setImageResource(Functions.getImageResourceForMatchEventType(context, item.getType()));
		}
		else {
			holder.rlMatchDetailHomeTeamEvent.setVisibility(View.INVISIBLE);
			holder.rlMatchDetailAwayTeamEvent.setVisibility(View.VISIBLE);
			// Mirrors the home branch for the away half.
			if (item.getType()!=Constants.TYPE_FOR_MATCH_EVENT_OYUNCU_DEGISIKLIGI){
				holder.llMatchDetailAwayTeamPlayerOut.setVisibility(View.GONE);
				if (item.getEvent()!=null)
					holder.tvMatchDetailAwayTeamEvent.setText(item.getEvent().getPlayerName());
				else
					holder.tvMatchDetailAwayTeamEvent.setText(item.getPlayerName());
			}
			else {
				holder.llMatchDetailAwayTeamPlayerOut.setVisibility(View.VISIBLE);
				holder.tvMatchDetailAwayTeamEvent.setText(item.getEvent().getPlayerIn());
				holder.tvMatchDetailAwayTeamEvent2.setText(item.getEvent().getPlayerOut());
			}
			
			if (item.getEvent()!=null)
				holder.ivMatchDetailAwayTeamEvent.setImageResource(Functions.getImageResourceForMatchEventType(context, item.getEvent().getType()));
			else
				holder.ivMatchDetailAwayTeamEvent.setImageResource(Functions.getImageResourceForMatchEventType(context, item.getType()));
		}
		
		// The label is the item's integer minute; for example, 67 shows as 67'.
		holder.tvMatchDetailMinute.setText(item.getMinute() + "'");
		
		return convertView;
	}

	static class ViewHolder{
		
		RelativeLayout rlMatchDetailHomeTeamEvent;
		LinearLayout llMatchDetailHomeTeamPlayerIn;
		TextView tvMatchDetailHomeTeamEvent;
		ImageView ivMatchDetailHomeTeamEvent;
		LinearLayout llMatchDetailHomeTeamPlayerOut;
		TextView tvMatchDetailHomeTeamEvent2;
		ImageView ivMatchDetailHomeTeamEvent2;
		TextView tvMatchDetailMinute;
		RelativeLayout rlMatchDetailAwayTeamEvent;
		LinearLayout llMatchDetailAwayTeamPlayerIn;
		TextView tvMatchDetailAwayTeamEvent;
		ImageView ivMatchDetailAwayTeamEvent;
		LinearLayout llMatchDetailAwayTeamPlayerOut;
		TextView tvMatchDetailAwayTeamEvent2;
		ImageView ivMatchDetailAwayTeamEvent2;
	}

}
