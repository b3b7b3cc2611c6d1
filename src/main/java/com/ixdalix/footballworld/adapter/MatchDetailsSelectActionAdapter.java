/*
 * Supplies the entries of a spinner for switching between match detail screens, each entry pairing
 * an icon name, a label and a fragment instance. The constructor builds the list once from the
 * organization id. getView inflates or recycles a row and resolves the icon name to a drawable
 * each time the row is drawn.
 */
package com.ixdalix.footballworld.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdalix.footballworld.R;
import com.ixdalix.footballworld.fragment.MatchCommentary;
import com.ixdalix.footballworld.fragment.MatchDetails;
import com.ixdalix.footballworld.fragment.MatchSquads;
import com.ixdalix.footballworld.fragment.MatchStatistics;
import com.ixdalix.footballworld.objects.MatchDetailsSpinnerSelectItem;
import com.ixdalix.footballworld.util.Constants;

import java.util.ArrayList;

public class MatchDetailsSelectActionAdapter extends BaseAdapter{

	Context context;
	ArrayList<MatchDetailsSpinnerSelectItem> items;
	SharedPreferences prefs;
	/**
	 * init_items uses this to decide whether the commentary entry is included.
	 */
	int organizationId;

	public MatchDetailsSelectActionAdapter(Context _context, int _organizationId) {
		this.context = _context;
		this.organizationId = _organizationId;
		this.prefs = context.getSharedPreferences(context.getString(R.string.shared_preferences_name), Context.MODE_PRIVATE);
		init_items();
	}

	/**
	 * The fragments are created here, once per adapter. Without the commentary entry every later
	 * entry moves up one place, so statistics is at position 1 instead of 2 and squads at 2
	 * instead of 3.
	 */
	private void init_items(){
		this.items = new ArrayList<MatchDetailsSpinnerSelectItem>();
		items.add(new MatchDetailsSpinnerSelectItem("ic_action_match_details", context.getString(R.string.match_details), new MatchDetails()));
		// commentary is only offered for these organizations
		if (organizationId==Constants.ORGANIZATION_ID_SUPER_LIG || organizationId==Constants.ORGANIZATION_ID_PTT_1_LIG || organizationId==Constants.ORGANIZATION_ID_PTT_2_LIG)
			items.add(new MatchDetailsSpinnerSelectItem("ic_action_match_commentary", context.getString(R.string.match_commentary), new MatchCommentary()));
		items.add(new MatchDetailsSpinnerSelectItem("ic_action_match_statistics", context.getString(R.string.match_statistics), new MatchStatistics()));
		items.add(new MatchDetailsSpinnerSelectItem("ic_action_match_squads", context.getString(R.string.match_squads), new MatchSquads()));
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

		if (convertView == null){

			LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = mInflater.inflate(R.layout.custom_spinner_item_with_icon, null);	         

			holder = new ViewHolder();
			holder.ivIcon = (ImageView) convertView.findViewById(R.id.ivCustomSpinnerIcon);
			holder.tvText = (TextView) convertView.findViewById(R.id.tvCustomSpinnerText);

			// Set only on freshly inflated rows; a recycled row keeps the value from its first
			// inflation.
			holder.ivIcon.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;

			convertView.setTag(holder);
		}
		else{
			holder = (ViewHolder) convertView.getTag();
		}

		// The icon is looked up by name as a drawable in the package given by the package_name
		// string. getIdentifier returns 0 when no such drawable exists.
		holder.ivIcon.setImageResource(context.getResources().getIdentifier(items.get(position).getItemIcon(), "drawable", context.getResources().getString(R.string.package_name)));		
		holder.tvText.setText(items.get(position).getItemText());		

		return convertView;
	}

	static class ViewHolder{
		ImageView ivIcon;
		TextView tvText;
	}
}
