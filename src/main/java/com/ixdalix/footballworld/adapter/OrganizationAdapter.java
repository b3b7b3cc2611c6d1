/*
 * Lists the organizations defined in resources. The constructor builds the Organization objects
 * once by pairing a name array with an id array by index. Each row's icon is found at bind time by
 * a resource name derived from the organization id, and rows are recycled through a ViewHolder
 * kept in the view tag.
 */
package com.ixdalix.footballworld.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixdalix.footballworld.R;
import com.ixdalix.footballworld.objects.Organization;

import java.util.ArrayList;

public class OrganizationAdapter extends BaseAdapter {

	Context context;
	ArrayList<Organization> items;

	public OrganizationAdapter(Context _context) {

		context = _context;
		setItems();
	}

	private void setItems() {

		items = new ArrayList<Organization>();
		String[] organizationNames = context.getResources().getStringArray(R.array.organizations_names);
		int[] organizationIds = context.getResources().getIntArray(R.array.organizations_ids);

		// The names array sets the loop bound, so the ids array must be at least as long, and
		// entry i of each array describes the same organization.
		for (int i = 0; i < organizationNames.length; i++) {

			items.add(new Organization(organizationIds[i], organizationNames[i]));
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

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		if (convertView == null) {

			LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = layoutInflater.inflate(R.layout.custom_organization_item, null);

			holder = new ViewHolder();
			holder.rlOrganizationItem = (RelativeLayout) convertView.findViewById(R.id.rlOrganizationItem);
			holder.ivOrganizationIcon = (ImageView) convertView.findViewById(R.id.ivOrganizationIcon);
			holder.tvOrganizationName = (TextView) convertView.findViewById(R.id.tvOrganizationName);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		Organization organization = items.get(position);
		// Looks up a drawable named org_ followed by the id, in the package given by the
		// package_name string. An organization with id 5 therefore needs a drawable named org_5,
		// and getIdentifier yields 0 when no such drawable exists.
		int iconResource = context.getResources().getIdentifier("org_" + organization.getId(), "drawable", context.getResources().getString(R.string.package_name));
		holder.ivOrganizationIcon.setImageResource(iconResource);
		holder.tvOrganizationName.setText(organization.getName());

		return convertView;
	}

	static class ViewHolder {
		RelativeLayout rlOrganizationItem;
		ImageView ivOrganizationIcon;
		TextView tvOrganizationName;
	}
}
