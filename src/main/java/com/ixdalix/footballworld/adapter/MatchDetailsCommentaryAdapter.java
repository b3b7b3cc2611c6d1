/*
 * Prepares a match's commentary entries for a list view and splices placeholder ad rows in among
 * them. The constructor copies the caller's entries into its own list and adds Commentary objects
 * flagged with setReklam(true) at fixed positions that depend on the list size. getView then fills
 * a recycled row either with a minute, icon and comment, or with a banner ad inside the row's ad
 * container.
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
import com.ixdalix.footballworld.objects.Commentary;
import com.ixdalix.footballworld.util.Functions;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class MatchDetailsCommentaryAdapter extends BaseAdapter{

	/**
	 * Used for inflation, icon lookup and creating the AdView.
	 */
	Context context;
	ArrayList<Commentary> commentaries;

	/**
	 * _commentaries must not be null, since its size is read first. With fewer than 3 entries no
	 * ads are added, and the field then refers to the caller's own list rather than a copy, so
	 * later changes to that list show up here.
	 */
	public MatchDetailsCommentaryAdapter(Context _context, ArrayList<Commentary> _commentaries) {
		this.context = _context;
		this.commentaries = new ArrayList<Commentary>();
		
		// insert ad rows at positions 3, 12 and 21
		if (_commentaries.size()>=3){
			// Three ads when there are at least 21 entries. Rows 0-2 are entries 0-2 and row 3 is
			// an ad. Rows 4-11 are entries 3-10 and row 12 is an ad. Rows 13-20 are entries 11-18
			// and row 21 is an ad, after which row i holds entry i-3. With 21 entries that makes
			// 24 rows, the last holding entry 20.
			if (_commentaries.size()>=21){
				for (int i = 0; i<_commentaries.size()+3; i++){
					if (i > 21){
						this.commentaries.add(_commentaries.get(i-3));
					}
					else if(i > 12 && i < 21){
						this.commentaries.add(_commentaries.get(i-2));
					}
					else if(i > 3 && i < 12){
						this.commentaries.add(_commentaries.get(i-1));
					}
					else if (i < 3){
						this.commentaries.add(_commentaries.get(i));
					}
					else {
						Commentary commentaryReklam = new Commentary();
						commentaryReklam.setReklam(true);
						this.commentaries.add(commentaryReklam);
					}
				}
			}
			else if (_commentaries.size()>=12){
				// Two ads for 12 to 20 entries, giving size+2 rows; with 12 entries, row 13 holds
				// entry 11.
				for (int i = 0; i<_commentaries.size()+2; i++){
					if (i > 12){
						this.commentaries.add(_commentaries.get(i-2));
					}
					else if(i > 3 && i < 12){
						this.commentaries.add(_commentaries.get(i-1));
					}
					else if (i < 3){
						this.commentaries.add(_commentaries.get(i));
					}
					else {
						Commentary commentaryReklam = new Commentary();
						commentaryReklam.setReklam(true);
						this.commentaries.add(commentaryReklam);
					}
				}
			}
			else if (_commentaries.size()>=3){
				// One ad for 3 to 11 entries; with exactly 3 entries, the ad is the last of the 4
				// rows.
				for (int i = 0; i<_commentaries.size()+1; i++){
					if(i > 3){
						this.commentaries.add(_commentaries.get(i-1));
					}
					else if (i < 3){
						this.commentaries.add(_commentaries.get(i));
					}
					else {
						Commentary commentaryReklam = new Commentary();
						commentaryReklam.setReklam(true);
						this.commentaries.add(commentaryReklam);
					}
				}
			}
		}
		else 
			this.commentaries = _commentaries;
	}

	@Override
	public int getCount() {
		return commentaries.size();
	}

	@Override
	public Object getItem(int position) {
		return commentaries.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder;

		if (convertView == null){

			LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = mInflater.inflate(R.layout.custom_match_detail_commentary_item, null);	         

			holder = new ViewHolder();
			holder.tvMatchDetailsCommentaryMinute = (TextView) convertView.findViewById(R.id.tvMatchDetailsCommentaryMinute);
			holder.ivMatchDetailsCommentaryIcon = (ImageView) convertView.findViewById(R.id.ivMatchDetailsCommentaryIcon);
			holder.tvMatchDetailsCommentaryComment = (TextView) convertView.findViewById(R.id.tvMatchDetailsCommentaryComment);
			holder.llMatchDetailCommentaryItemContainer = (LinearLayout) convertView.findViewById(R.id.llMatchDetailCommentaryItemContainer);
			holder.rlMatchDetailCommentaryReklam = (RelativeLayout) convertView.findViewById(R.id.rlMatchDetailCommentaryReklam);
			
			convertView.setTag(holder);
		}
		else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Each row sets both containers, because a recycled view may last have been a commentary
		// row or an ad row.
		if (!commentaries.get(position).isReklam()){
			
			holder.llMatchDetailCommentaryItemContainer.setVisibility(View.VISIBLE);
			holder.rlMatchDetailCommentaryReklam.setVisibility(View.GONE);
			
			holder.tvMatchDetailsCommentaryMinute.setText(commentaries.get(position).getMinute() + "'");
			
			int commentartTypeResource = Functions.getImageResourceForCommentaryEventType(context, commentaries.get(position).getType());
			
			// -1 means the type has no icon; clearing the image stops a recycled row from keeping
			// its earlier icon.
			if (commentartTypeResource!=-1)
				holder.ivMatchDetailsCommentaryIcon.setImageResource(commentartTypeResource);
			else
				holder.ivMatchDetailsCommentaryIcon.setImageBitmap(null);
			
			holder.tvMatchDetailsCommentaryComment.setText(commentaries.get(position).getComment());
		}
		else {
			
			holder.llMatchDetailCommentaryItemContainer.setVisibility(View.GONE);
			holder.rlMatchDetailCommentaryReklam.setVisibility(View.VISIBLE);
			
			//load rlMatchDetailCommentaryReklam, once per row view; a recycled ad row keeps its ad
			if (holder.rlMatchDetailCommentaryReklam.getChildCount() == 0) {
				// Create an ad.
				AdView mAdView = new AdView(this.context);			
				mAdView.setAdSize(AdSize.SMART_BANNER);			
				mAdView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
						
				// The AdView is added before its request is sent. It stays in the container when
				// the row is later reused for commentary, hidden along with the container.
				holder.rlMatchDetailCommentaryReklam.addView(mAdView);
				        	
		        // Create an ad request.
		        AdRequest adRequest = new AdRequest.Builder().build();
		        		
		        // Start loading the ad.
		        mAdView.loadAd(adRequest);
			}
			
		}
		
		return convertView;
	}

	static class ViewHolder{
		TextView tvMatchDetailsCommentaryMinute;
		ImageView ivMatchDetailsCommentaryIcon;	
		TextView tvMatchDetailsCommentaryComment;
		LinearLayout llMatchDetailCommentaryItemContainer;
		RelativeLayout rlMatchDetailCommentaryReklam;
	}
}
